/*
 * Runs a boss as a frame-counted state machine in update(): action 0 paces via urouro and spawns a
 * Materin, then hands over to nextaction, which the attack cases advance 1, 2, 3, 1, so each
 * attack (korokoro, dosun, nyoki) is followed by a pause. framesuu is the shared clock each phase
 * reads and resets when it ends, and it stops advancing while yararetime counts down after a hit.
 * hit() can damage the boss only late in nyoki; at zero hp it removes itself, its minions and
 * spikes, and places a Goal.
 */
package enemy;

import java.awt.image.BufferedImage;

import mapobject.Goal;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.SePlayer;
import meldaLix.Stage;

public class Materan extends Object {
	private int action=0;
	private int mutekitime=0;
	private int vx=-2;
	int kaisuu=100;
	private int framesuu=0;
	private int x0;
	private int y0;
	private int nextaction=1;
	private int damagecount=0;
	private int yararetime=0;
	private BufferedImage img0;//normal
	private BufferedImage img1;//yoko kaiten
	private BufferedImage img2;//tate kaiten
	private BufferedImage img3;
	private BufferedImage img4;
	private BufferedImage img5;//damage
	private SePlayer damagese;
	public Materan(int x, int y,Stage m) {
		super(x, y, 256, 256, 0, 128, 128, (byte)2, 100, m, "");
		hp=3;
		dir=LEFT;
		x0=x;
		y0=y;
		img0=setimage("/enemy/materan.png");
		img1=setimage("/enemy/materan_dash.png");
		img2=setimage("/enemy/materan_jump.png");
		img3=setimage("/enemy/materan_needle2red.png");
		img4=setimage("/enemy/materan_shikaku.png");
		img5=setimage("/enemy/materan_yarare.png");
		img=img0;

		damagese=setse("teQ_enedama.wav");
	}

	public int hit(Player player) {
		return materanhitcheck(player,2,1);
	}

	public void update() {
		switch (action){
		case 0:
			urouro(2);
			// The Materin speed 7-hp-hp is 1 at 3 hp, 3 at 2 hp and 5 at 1 hp, so minions speed up
			// as the boss weakens.
			if(framesuu==100){
				if(dir==RIGHT) stage.objects.add(new Materin(x+128,y+128,RIGHT,7-hp-hp,stage));
				else stage.objects.add(new Materin(x+96,y+128,LEFT,7-hp-hp,stage));
			}
			else if (framesuu==200){
				framesuu=0;
				action=nextaction;
			}
			break;
		case 1:
			korokoro();
			if (framesuu==340){
				framesuu=0;
				action=0;
				nextaction=2;
			}
			break;
		case 2:
			dosun();
			if(framesuu==300){
				framesuu=0;
				action=0;
				nextaction=3;
			}
			break;
		case 3:
			nyoki();
			if(framesuu==405){
				framesuu=0;
				action=0;
				img=img0;
				count=0;
				animetime=100;
				anime=2;
				nextaction=1;// other attack
				y=y0;
				// Faces the player's centre for the next pause; the x shift of 128 when facing
				// right matches the one urouro applies on turning.
				if(stage.player.getRx()+stage.player.getWIDTH()/2>=x+160){
					dir=RIGHT; vx= 2; x+=128;
					ml=0; mr=128;
				}else{
					dir=LEFT; vx=-2;
					ml=128; mr=0;
				}
			}
			break;
		}
		// After a hit yararetime is 10, so framesuu pauses for ten updates; the last of them sets
		// img3 with count 8.
		if(yararetime==1){
			img=img3;
			count=8;
			yararetime--;
		}
		else if(yararetime==0){
			framesuu++;
		}
		else yararetime--;
		
		if(mutekitime>0){
			// Blinks while invulnerable: hidden when mutekitime%10 is 0 and shown at 5, so the
			// sprite ends visible.
			if(mutekitime%10==0) do_draw=false;
			else if(mutekitime%10==5) do_draw=true;
		}
		if(mutekitime>0) mutekitime--;

	}
	@Override
	protected void animation() {
		if(action !=3){
			count++;
			if(count==anime)count=0;
		}
	}

	private void urouro(int v){
		// Turns only once the player's centre passes x+288 or x+32, so the gap between avoids
		// flipping each frame; x then stays within x0-480 to x0+96.
		if(stage.player.getRx()+stage.player.getWIDTH()/2>=x+288){
			if(vx<0){
				vx= v; dir=RIGHT; x+=128;
				ml=0; mr=128;
			}
		} else if(stage.player.getRx()+stage.player.getWIDTH()/2<=x+32){
			if (vx>0){
				vx=-v; dir=LEFT; x-=128;
				ml=128; mr=0;
			}
		}
		x+=vx;
		if(x<x0-480) x=x0-480;
		if(x>x0+ 96) x=x0+ 96;
	}
	private void korokoro(){
		if(framesuu==1){
			ml=118;
			mu=178;
		}else if(framesuu<150){
				x+=6;
				if(dir==LEFT){
					dir=RIGHT; x+=128;
					ml=0; mr=128;
				}
				if(x>x0+255){
					dir=LEFT; x=x0+255;
					ml=128; mr=0;
					// Reaching the x0+255 limit jumps framesuu to 140, cutting the roll short
					// unless it is already past that.
					if(framesuu<140) framesuu=140;
				}
		} else if(framesuu==150){
			img=img1; count=1;
			x=x0+127; y+=96;
		} else if(framesuu>150&&framesuu<163){
			x-=2; dir=LEFT;
			ml=128;mr=0;
		} else if(framesuu>185&&framesuu<228){
			x-=16;
		} else if(framesuu==230){
			dir=RIGHT; ml=0; mr=128;
			y-=96; img=img0;
		} else if(framesuu>260){
			x+=4; vx=2;
		}
	}
	private void dosun(){
		if(framesuu==1){
			img=img2;anime=12;animetime=50; count=0;
		}else if(framesuu>20&&framesuu<41){
			y-=16;
		}else if(framesuu==50){
			img=img4; count=0; anime=1; animetime=100;
			ml=0; mr=0;
		}else if(framesuu>65&&framesuu<80){
			y+=4;
		}else if (framesuu>50&&framesuu<190){
			if(stage.player.getRx()+stage.player.getWIDTH()/2>=x+288){
				if(vx<0){
					vx= 3; dir=RIGHT;
				}
			} else if(stage.player.getRx()+stage.player.getWIDTH()/2<=x+32){
				if (vx>0){
					vx=-3; dir=LEFT;
				}
			}
			x+=vx;
			if(x<x0-352) x=x0-352;
			if(x>x0- 32) x=x0- 32;
		}else if(framesuu>200&&framesuu<230 ){
			y+=16;
		}else if(framesuu==231){
			do_draw=false; img=img0; count=0; anime=2;
			if(dir==LEFT){ ml=128; mr=0; }
			else { ml=0; mr=128; }
		}else if(framesuu==270){
			y-=320;
			do_draw=true;
		}else if (framesuu>270){
			y+=4;
		}
	}

	private void nyoki(){
		if(framesuu%15==0&&framesuu>170&&framesuu<385){
			// count becomes 1 at framesuu 180 and 14 at 375, so the needle frames play after the
			// reappearance at 170.
			count=(byte) ((framesuu-100)/15-4);
		}
		if(framesuu==400){
			count=8;
			mutekitime=0;
			do_draw=true;
		}
		if(framesuu>=20&&framesuu<70) y+=4;
		if(framesuu==70) do_draw=false;
		if(framesuu==120){
			// Children start their counters at t, so their spikes are staggered: t 70 reaches
			// count 1 five updates after spawning, while t 190 reaches count 9, its damaging
			// range, at 195.
			stage.objects.add(new Materanchild(x0-384,y,190,stage));
			stage.objects.add(new Materanchild(x0-512,y,110,stage));
			stage.objects.add(new Materanchild(x0-128,y,150,stage));
			stage.objects.add(new Materanchild(x0    ,y, 70,stage));
			do_draw=false;
		}
		if(framesuu==170){
			do_draw=true;
			x=x0-256; img=img3; dir=LEFT; count=0; animetime=10;
			ml=192; mr=36; mu=192;
		}
		if(framesuu>310 && framesuu<330) mu=0;
		if(framesuu>=390 && framesuu<404) y-=13;
	}

	private int materanhitcheck(Player player,int pdamage,int mydamage){
		calc_rxry();
		// Hurtable only in nyoki with framesuu 301 to 399 and no mutekitime; a hit sets mutekitime
		// 150 to block repeats.
		if(player.tech_agressive(rx,ry,rdx,rdy) && action==3 && framesuu>300 && framesuu<400 && mutekitime==0){
			hp -= mydamage;
			damagese.seplay();
			img=img5;
			damagecount=50;
			mutekitime=150;
			yararetime=10;
			img=img5;
			count=0;
			if(hp<=0){
				killme();
				stage.objects.add(new Goal(x0-96,y0+128,stage));
				for(Object obj:stage.getObjects()){
					if(obj instanceof Materin) obj.killme();
					else if(obj instanceof Materanchild) obj.killme();
				}
				
			}
			System.out.println("残りHP:"+hp);
		}
		if(hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),rx,ry,WIDTH-(mr+ml),HEIGHT-mu))
			return pdamage;
		return 0;
	}
}
