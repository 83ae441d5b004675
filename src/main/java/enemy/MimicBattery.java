package enemy;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import meldaLix.Player;
import meldaLix.Stage;

public class MimicBattery extends meldaLix.Object {
	private BufferedImage img0;
	
	private int pdamege;
	private int mydamage;
	
	private boolean mimic;
	private boolean biribiri;		//プレイヤーに触れている時のimg
	private boolean mawaru;		//一定の範囲内にキャラがいる時のimg
	
	public MimicBattery(int x, int y, int d, Stage map){
		//hpを設定する
		super(x,y,32,32,(byte)4,10,map,"battery_fake.png");
		this.hp=1;
		this.dir=d;
		this.pdamege=1;
		this.mydamage=1;
		
		this.mimic=true;
		this.biribiri=false;
		this.mawaru=false;
		
		try{
			img0 = ImageIO.read(getClass().getResource(
					"/object_and_enemy/battery_fake.png"
					));
		}catch(Exception e){
			System.out.println("Resource Error!");
			img0=null;
		}
	}

	//playerとの当たり判定のすべてを行う。
	public int hit(Player player){
		// The wake zone is the body widened by 96 px on each side and raised by 96 px with no
		// extension below, so it is 192 px wider than the body.
		if(hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),this.x+this.ml-96,this.y+this.mu-96,this.WIDTH-(ml+mr)+192,this.HEIGHT-mu+96)){
			mimic=false;
		}else{
			mimic=true;
			mawaru=false;
		}
		if(mimic==false){
			//攻撃されたらHPを減らす
			if(player.tech_agressive(this.x,this.y,this.WIDTH,this.HEIGHT)){
				this.hp-=mydamage;
				// A hit returns at once, killing or not, so it deals no contact damage that update.
				if(hp>0) return 0;
				this.killme();
				return 0;
			}
			
			if(hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),this.x+this.ml,this.y+this.mu,this.WIDTH-(ml+mr),this.HEIGHT-mu)){
			//エネミーの当たり判定矩形と重なっていた場合、エネミーの攻撃力を返す。
				biribiri=true;
				return pdamege;
			}
			biribiri=false;
			
			// The 16 px offset means the player counts as being to the right once getRx() exceeds
			// x-16.
			if(player.getRx()+16>this.x) this.dir=RIGHT;
			else{
				// This runs only on the left-facing path: a player inside the 80 px column just
				// above the body sends it back to mimic, so update stops moving it.
				if(hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),this.x+this.ml,this.y+this.mu-80,this.WIDTH-(ml+mr),80)){
					mimic=true;
				}
				else this.dir=LEFT;
			}
		}
		return 0;
	}

	//移動などオブジェクトの自己処理を行う。
	public void update(){				//左右の速さ
		if(this.mimic==false) this.goLR(2);
	}
	
	protected void animation(){
		if(this.mimic==true){
			this.img=this.img0;
			// While dormant, the frame index is held at 4.
			this.count=4;
		}else{
			this.img=this.img0;
			this.anime=11;
			this.animetime=110;
			this.count++;
			// Once count passes 11 the spin block takes over and wraps count to 0 whenever it
			// exceeds 3. biribiri is tested last, so frame 16 wins while the player touches it.
			if(this.count>this.anime){
				mawaru=true;
			}
		}
		if(this.mawaru==true){
			this.img=this.img0;
			this.anime=4;
			this.animetime=40;
			this.count++;
			if(this.count>this.anime-1) this.count=0;
		}
		if(this.biribiri==true){
			this.img=this.img0;
			count=16;
		}
	}
}
