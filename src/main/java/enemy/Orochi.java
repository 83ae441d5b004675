package enemy;

import java.awt.image.BufferedImage;

import meldaLix.Player;
import meldaLix.Stage;

public class Orochi extends meldaLix.Object{
	private BufferedImage img0;
	private BufferedImage img1;
	private boolean attack;
	private boolean once;

	public Orochi(int x, int y, int d, Stage map){
		//hpを設定する
		super(x,y,128,32,(byte)2,150,map,"");
		this.img0=this.setimage("/object_and_enemy/orochi.png");
		this.img1=this.setimage("/object_and_enemy/orochi_attack.png");
		this.attack=false;
		this.once=true;
		this.hp=1;
		this.dir=d;
		this.img=this.img0;
	}

	//playerとの当たり判定のすべてを行う。
	public int hit(Player player){
		return orochihitcheck(player,1,1);
	}

	public void update(){
		// once makes the reset of count and anime happen a single time per attack, even though hit
		// sets attack again on every overlapping call.
		if(attack==true&&once==true){
			once=false;
			count=0;
			anime=7;
		}
		// update itself never advances count; when count equals 6 it restores img0 and anime 2 and
		// rearms once.
		if(attack==true&&count==6){
			img=img0;
			count=0;
			anime=2;
			attack=false;
			once=true;
		}
	}

	private int orochihitcheck(Player player,int pdamage,int mydamage){
		calc_rxry();
		if(hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),rx,ry,(WIDTH-(mr+ml)),HEIGHT-mu)){
			attack=true;
			img=img1;
			if(dir==LEFT){
				if(hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),rx+64,ry,(WIDTH-(mr+ml))-64,HEIGHT-mu)){
					if((player.getRy()+ player.getHEIGHT()/3 <= y + mu ) && (player.getVy()>0)){
						this.hp-=mydamage;
						player.on_enemy();
						if(hp<=0) this.killme();
						return 0;
					}
				}
			}else if(dir==RIGHT){
				if(hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),rx,ry,(WIDTH-(mr+ml))-64,HEIGHT-mu)){
					if((player.getRy()+player.getHEIGHT()/3 <= y + mu) && (player.getVy()>0)){
						this.hp-=mydamage;
						player.on_enemy();
						if(hp<=0) this.killme();
						return 0;
					}
				}
			}
			// Any overlap that is not a stomp on the weak part returns pdamage, even while the
			// attack animation is running.
			return pdamage;
		}else{
			if(dir==LEFT){
				if(player.tech_agressive(rx+64,ry,rdx-64,rdy)){
					this.hp-=mydamage;
					if(hp<=0) this.killme();
				}
			}else if(dir==RIGHT){
				if(player.tech_agressive(rx,ry,rdx-64,rdy)){
					this.hp-=mydamage;
					if(hp<=0) this.killme();
				}
			}
			return 0;
		}
	}
}
