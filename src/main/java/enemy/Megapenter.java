/*
 * Runs a boss whose attack cycle animation() drives through action values: 0 spawns a Mekapenter,
 * 1 throws six Hammers, 2 alternates walking and swinging six times, 3 bounces and lands with a
 * Syougekiha, and 4 holds the damage pose; 3 and 4 both return to 0. hit() returns 1 for any
 * overlapping player, calling on_enemydamage when the player lands on top and on_enemy with a push
 * chosen by side otherwise. Damage to the boss comes only from an aggressive, non-overlapping
 * player after the landing in action 3. update() only runs the blinking invulnerability timer, and
 * hardmode adds mirrored hammers and extra shockwaves.
 */
package enemy;

import java.awt.image.BufferedImage;
import java.util.List;

import mapobject.Goal;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.SePlayer;
import meldaLix.Stage;

public class Megapenter extends Object {

	private SePlayer se;
	private BufferedImage img0;//normal
	private BufferedImage img1;//dossun dossun
	private BufferedImage img2;
	private BufferedImage img3;
	private BufferedImage img4;// damage
	private SePlayer damagese;
	private int action=0;
	private int kaisuu=0;
	private int mutekitime=0;
	private int x0;
	private int dx=0;

	private boolean hardmode =false;
	public Megapenter(int x, int y, int d,Stage m) {
		super(x, y, 128, 128, 0, 32, 0, (byte)  6, 100, m, "megapenter_stand.png");
		img0=img;
		img1=setimage("/object_and_enemy/megapenter_walk.png");
		img2=setimage("/object_and_enemy/megapenter_swing.png");
		img3=setimage("/object_and_enemy/megapenter_jumpswing.png");
		img4=setimage("/object_and_enemy/megapenter_yarare.png");
		hp=3;
		dir = d;
		damagese=setse("teQ_enedama.wav");
		x0=x;
	}

	@Override
	public int hit(Player player) {
		calc_rxry();
		// dx keeps the player's offset from x at the latest hit() call; action 2 reads its sign to
		// turn toward the player.
		dx=player.getRx()-x;
		if(hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),rx,ry,rdx,rdy)) {
			if(player.getRy()+player.getHEIGHT()/3<=y+mu &&player.getVy()>0){
				player.on_enemydamage();
				return 1;
			}else{
				if(player.getRx()+player.getRwidth()/2<=x+WIDTH/2) player.on_enemy(-6,-12);
				else player.on_enemy(+6,12);
				return 1;
			}
		}else if(player.tech_agressive(rx, ry, rdx, rdy)){
			// Only the landing frames of action 3 (count 6 onward) are vulnerable, and switching
			// to action 4 closes that window for this cycle.
			if(action==3 && count>=6 && mutekitime==0){
				hp--;
				mutekitime=150;
				img=img4;
				count=0;
				anime=4;
				action=4;//뮤테키때 포즈는 한번만
				damagese.seplay();
			}
			// Defeat clears Syougekiha and Mekapenter objects, places a Goal and removes the boss.
			if(hp<=0){
				List<Object> objects=stage.getObjects();
				for(int i=0;i<objects.size();i++){
					Object obj= objects.get(i);
					if(obj instanceof Syougekiha) obj.killme();
					else if(obj instanceof Mekapenter) obj.killme();
				}
				stage.objects.add(new Goal(x0-160,y-64,stage));
				killme();
			}			
			return 0;
		}
		return 0;
	}

	@Override
	public void update() {
		if(mutekitime>0){
			// Hidden when mutekitime%10 is 0 and shown at 5, so blinking from 150 ends with the
			// sprite visible.
			if(mutekitime%10==0) do_draw=false;
			else if(mutekitime%10==5) do_draw=true;
		}
		if(mutekitime>0) mutekitime--;		
	}

	@Override
	protected void animation() {
		count++;
		switch(action){
			case 0:
				if(count==3) {
					stage.objects.add(new Mekapenter(x-64+96*(dir-4),y+64,dir, stage));
				}
				if(count==anime){
					count=0;	action=1;
				}
				break;
			case 1:
				if(count==1){
					// Runs at count 1 of each of six passes; the third argument kaisuu*2-5 goes
					// -5, -3, -1, 1, 3, 5, and hardmode adds the negated value.
					stage.objects.add(new Hammer(x0-64*(kaisuu*2)%5,y-319,kaisuu*2-5,x0, stage));
					if(hardmode)stage.objects.add(new Hammer(x0-64*(kaisuu*2)%5,y-319,-kaisuu*2+5,x0, stage));
				}

				if(count==anime){
					if(kaisuu==5){
						count=0;	action=2;	kaisuu=0;	img=img1; animetime=50; anime=8;
					}else{
						count=0;kaisuu++;
					}
				}
				break;
			case 2:
				if(img==img1) goLR(8);
				if(count==anime){
					if (img==img1) {
						img=img2;count=0;anime=9;
					}else{
						// kaisuu counts finished swings: after the third (kaisuu 2) the boss faces
						// the player by dx's sign, and after the sixth (kaisuu 5) it starts the
						// jump in action 3.
						if(kaisuu==2){
							if(dx<0) dir=LEFT;
							else dir=RIGHT;
						}
						if(kaisuu==5){
							img=img3;count=0;action=3;anime=12; animetime=100;kaisuu=0;
						}else{
							img=img1;count=0;anime=8;kaisuu++;
						}
						if (hardmode) {
							if (dir==LEFT){
								stage.objects.add(new Syougekiha(x-32,y+96,RIGHT, stage));
							}else{
								stage.objects.add(new Syougekiha(x+128,y+96,LEFT, stage));
							}
						}
					}
				}
				break;
			case 3:
				if (count==1){
					// Each time count reaches 1 it is reset to 0 while kaisuu climbs, so the boss
					// flips dir and rises 20 nine times (180 in all); on the tenth pass count goes
					// on and steps 2 to 5 add 45 each, 180 back down.
					if(kaisuu==9){ kaisuu=0; }
					else { kaisuu++; count=0; dir=10-dir ;y-=20;};
				}
				if(count >=2 && count<=5) y+=45;
				if(count==6){
					animetime=200;
					if(dir==LEFT){
						stage.objects.add(new Syougekiha(x-32,y+96,RIGHT, stage));
					}else{
						stage.objects.add(new Syougekiha(x+128,y+96,LEFT, stage));
					}if (hardmode){
							if(dir==LEFT){
								stage.objects.add(new Syougekiha(x+32,y+96,LEFT, stage));
							}
							else{
								stage.objects.add(new Syougekiha(x+64,y+96,RIGHT, stage));
							}
						}
				}
				if(count == anime){
					img=img0; count=0;action=0;anime=6;animetime=100;
				}
				break;
			case 4:
					if(count == anime){
						img=img0; count=0;action=0;anime=6;animetime=100;
					}
				break;
		}
	}
	private void pressH(){
			if (hardmode){
				hardmode=false;
				System.out.println("normalmode");
				}else {
					hardmode=true;
					System.out.println("hardmode");
				}
	}
}
