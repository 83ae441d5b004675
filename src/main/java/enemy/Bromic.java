/*
 * A mimic that sits still until the player enters a widened zone around it, then hops along the
 * floor, turning at walls and turning toward the player when grounded. hit wakes it and update
 * moves it.
 */
package enemy;

import java.awt.image.BufferedImage;

import meldaLix.Player;
import meldaLix.Stage;

public class Bromic extends meldaLix.Object{
	private int pdamege,mydamage;
	private int vx=2;
	private int vy=-15;
	private int vdropdef;
	private boolean mimic;
	private int landing;
	private int time;
	
	private int[] re_x=new int[3];
	private int[] re_y=new int[3];
	
	private BufferedImage img0;
	private BufferedImage img1;
	BufferedImage img2;
	
	public Bromic(int x,int y, Stage map) {
		super(x,y,32,64,(byte)4,10,map,"blomic3.png");
		img0=setimage("/object_and_enemy/blomic3.png");
		this.hp =1;
		pdamege=1;
		mydamage=1;
		mimic=true;
		landing=0;
		time=0;
	}
	
	public int hit(Player player){
		if(player.tech_agressive(x,y,WIDTH,HEIGHT)) {
			// An attack hurts it only when the player's Ry lies below its bottom edge; with hp and
			// mydamage both 1, one such hit kills it.
			if(player.getRy()<=y+HEIGHT) {
				return 0;
			}else {
				this.hp-=mydamage;
				if(hp>0) {
					return 0;
				}
				this.killme();
			}
		}
		if(mimic) {
			// The wake zone reaches 192 px past each side and 96 px above the body.
			mimic=!hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),x+ml-192,y+mu-96,WIDTH-(mr+ml)+384,HEIGHT-mu+96);
			return 0;
		}else {
			re_y=stage.hitcheck(x,y+vdrop,WIDTH,HEIGHT,mr,mu,ml,(byte)BOTTOM);
			switch(count) {
			case 1:
				mu=32;
				break;
			case 3:
				mu=21;
				break;
			case 5:
				mu=19;
				break;
			case 7:
				mu=16;
				break;
			}
			if(hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),x+ml,y+mu,WIDTH-(mr+ml),HEIGHT-mu)){
				return pdamege;
			}
			if(re_y[2]==1) {
				if(player.getRx()+16>x) {
					dir=RIGHT;
				}else {
					dir=LEFT;
				}
			}
		}
		return 0;
	}
	public void update() {
		if(mimic) {
			goLR(0,1);
		}else {
			vdropdef=vy;
			re_y=stage.hitcheck(x,y+vdrop,WIDTH,HEIGHT,mr,mu,ml,(byte)BOTTOM);
			switch(dir) {
			case LEFT:
				x-=vx;
				re_x=stage.hitcheck(x-vx,y,WIDTH,HEIGHT,mr,mu,ml,(byte)LEFT);		
				if(re_x[2]==0){
					x-=vx;
				}else {
					x=re_x[0];
					dir=RIGHT;
				}
				break;
			case RIGHT:
				// x moves by vx before the probe and again when the probe is clear, so a clear
				// step covers 2*vx.
				x+=vx;
				re_x=stage.hitcheck(x+vx,y,WIDTH,HEIGHT,mr,mu,ml,(byte)RIGHT);
				if(re_x[2]==0){
					x+=vx;
				}else {
					x=re_x[0];
					dir=LEFT;
				}
				break;
			}
			if(re_y[2]==0) {
					y+=vdrop;
					img=img1;
					if(vdrop<20) {
						vdrop++;
					}
			}else{
				img=img0;
				// landing is never reset, so the first two landings after spawning launch it again
				// and the third puts it back to sleep. Any later wake ends at its first landing.
				if(landing>1) {
					mimic=true;
				}
				// vdropdef holds vy, so each landing restarts with an upward velocity of 15.
				vdrop=vdropdef;
				landing++;
			}
		}
	}

	protected void animation() {
		if(mimic) {
			count=1;
		}else{
			img=img0;
			time++;
			if(re_y[2]==1) {
				time=0;
			}
			if(time>=1&&time<=5){
				count=3;
			}else {
				if(time>=25&&time<=30) {
					count=3;
				}else {
					if(time<6&&time>10) {
						if(time>=20&&time<=24) {
							count=5;
						}else {
							count=7;
						}
					}else {
					count=5;
					}
				}
			}
		}
	}
}
