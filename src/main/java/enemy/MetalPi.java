package enemy;

import meldaLix.Player;
import meldaLix.SePlayer;
import meldaLix.Stage;

public class MetalPi extends meldaLix.Object {
	
	private int mutekitime=0;		//無敵時間
	
	private SePlayer damagese;
	private SePlayer kin;

	public MetalPi(int x, int y, int d, Stage map){
		//ppから与えられる変数の個数を分けてコンストラクタを作ることができる。
		super(x,y,32,32,(byte)35,10,map,"metalpi.png");
		this.hp=3;
		this.damagese=setse("teQ_enedama.wav");
		this.kin=setse("kin.wav");
		this.dir=d;
	}

	//playerとの当たり判定のすべてを行う。
	public int hit(Player player){
		//重なり判定後の処理はmetalpihitcheck()が行う。
		return metalpihitcheck(player,1,1);
	}

	//移動などオブジェクトの自己処理を行う。
	public void update(){
		this.goLR(1,1);
		if(mutekitime>0) mutekitime--;
	}

	//独自の当たり判定方法
	private int metalpihitcheck(Player player,int pdamage,int mydamage){
		 //当たり判定用矩形を計算
		calc_rxry();
		
		if(hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),rx,ry,WIDTH-(mr+ml),HEIGHT-mu)){
			//上から踏まれた時はダメージを受けずにキィンっと音がなります
			if((player.getRy()+ player.getHEIGHT()/3 <= y + mu ) && (player.getVy()>0)){
				// A stomp needs the player's top plus a third of its height at or above y+mu, and
				// a positive vy.
				player.on_enemy();
				kin.seplay();
				return 0;
			}
			//エネミーの当たり判定矩形と重なっていた場合、エネミーの攻撃力を返す。
			return pdamage;
		}
		
		//攻撃されたらダメージ音を鳴らし、無敵時間を設定する
		if(player.tech_agressive(rx,ry,rdx,rdy)){
			if(mutekitime==0){
				//エネミーのHPを減らす。
				this.hp=hp-mydamage;
				damagese.seplay();
				// Counting down by one per update from 60, the three hits needed to kill it must
				// come at least 60 updates apart.
				mutekitime=60;
			}
			//エネミーのHPが0以下 -> 死亡
			if(hp<=0) killme();
		}
		return 0;
	}
}
