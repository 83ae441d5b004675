package enemy;

import java.awt.image.BufferedImage;

import meldaLix.Player;
import meldaLix.SePlayer;
import meldaLix.Stage;

public class Nejitobashi extends meldaLix.Object {
	//攻撃間隔
	private final int FIRE_INTERVAL = 80;
	private int ccount = 0;
	
	private SePlayer se;
	private BufferedImage walk;
	private BufferedImage shot;
	
	private SePlayer shotse;

	public Nejitobashi(int x,int y,Stage stage){
		//ppから与えられる変数の個数を分けてコンストラクタを作ることができる。
		super(x,y,32,32,(byte)4,100,stage,"");
		this.hp=1;
		
		this.walk = setimage("/object_and_enemy/nezitobashi_walk.png");
		this.shot = setimage("/object_and_enemy/nezitobashi_shot.png");
		this.img = walk;
		this.se = setse("kin.wav");
		this.shotse = setse("shot.wav");
		this.dir = LEFT;
	}

	//playerとの当たり判定のすべてを行う。
	public int hit(Player player){
		//重なり判定後の表の処理はsimplehitcheck()が行う。
		return simplehitcheck(player,1,1);
	}

	//移動などオブジェクトの自己処理を行う。
	public void update(){
		
		if(this.ccount < FIRE_INTERVAL){
			this.goLR(1);
			ccount++;
		}else if(ccount == FIRE_INTERVAL){
			// count restarts so the wait for frame 3 begins at 0; ccount is now 81, which keeps
			// the walk branch off until the shot.
			this.count = 0;
			ccount++;
			this.img = shot;
			if(stage.player.getRx() < this.x){
				this.dir = LEFT;
			}else{
				this.dir = RIGHT;
			}
		}else if(this.count == 3){
			//画像保存枚数3枚
			int bullet_vx;
			if(this.dir == LEFT){	//打つ弾の方向
				bullet_vx = - 3;
			}else{
				bullet_vx = 3;
			}
			
			this.shotse.seplay();
			
			// The screw starts 3 px ahead in the firing direction and keeps vx ±3 for its whole
			// flight.
			this.stage.objects.add(new Neji(
					this.x + bullet_vx,
					this.y,
					bullet_vx,
					this.dir,
					this.stage
					));
		
			this.img = walk;
			this.ccount = 0;
			this.count = 0;
			if(stage.player.getRx() < this.x){
				this.dir = LEFT;
			}else{
				this.dir = RIGHT;
			}
		}
			
	}

	//オーバーライド
	protected int simplehitcheck(Player player,int pdamage,int mydamage){
		//当たり判定用矩形を計算
		calc_rxry();
		
		//重なり判定をする
		if(hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),rx,ry,rdx,rdy)){
			// A stomp bounces the player with a sound but costs no hp; only technique hits made
			// without overlap hurt it.
			if((player.getRy()+ player.getHEIGHT()/3 <= y + mu ) && (player.getVy()>0)){
				player.on_enemy();
				se.seplay();
				return 0;}
			return pdamage;
		}else if(player.tech_agressive(rx,ry,rdx,rdy)){
			this.hp-=mydamage;
			if(hp<=0) this.killme();
			return 0;
		}else return 0;
	}

	//打ち出されたネジの内部クラス
	class Neji extends meldaLix.Object{
		private int vx;
		Neji(int x,int y,int vx,int dir,Stage stage){
			super(x,y,32,32,0,0,12,12,(byte)2,100,stage,"nezi.png");
			this.out_loading=true;
			this.vx=vx;
			this.hp=1;
			this.dir=dir;
		}

		public int hit(Player player){
			// Inside Neji, simplehitcheck resolves to the method Neji inherits, not Nejitobashi's
			// override, because the lookup checks Neji's own members before the enclosing class.
			return simplehitcheck(player,1,1);
		}

		public void update(){
			this.x+=this.vx;
			// A screw more than 700 px horizontally from the player is removed.
			if(Math.abs(this.x - stage.player.getXofbg()) > 700){
				this.killme();
			}
		}
	}
}
