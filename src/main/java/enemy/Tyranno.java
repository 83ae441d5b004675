/*
 * A three-hit-point boss run as a state machine in animation, with action as the phase. Phase 0 is
 * the attack pose, phase 1 throws five rounds of Tyrannobone, and phase 2 is a bow that lowers and
 * raises the hit box top mu while spawning a bone and, after damage, Honeraptors, before returning
 * to phase 0. Phase 3 is death. Each stomp starts 100 calls of invulnerability, which update shows
 * as blinking. The static hardmode and easymode flags are shared by all instances.
 */
package enemy;

import java.awt.image.BufferedImage;
import java.util.List;

import mapobject.Goal;

import meldaLix.Player;
import meldaLix.SePlayer;
import meldaLix.Stage;

public class Tyranno extends meldaLix.Object{
	
	//フィールド
	private BufferedImage img0;
    private BufferedImage img1; 
    private BufferedImage img2; 
	private BufferedImage img3;
	private BufferedImage img4;
	boolean angry = false;
	private int action = 0;
	/**
	 * Bone rounds finished in phase 1; the bow starts after 5.
	 */
	private int kaisuu = 0;
	private int mutekitime = 0;
	/**
	 * Holds hp as of the last raptor spawn, so raptors appear only in the first bow after each
	 * hit.
	 */
	private int befhp = 3;
	private static boolean hardmode = false;
	static boolean easymode = false;
	private SePlayer damagese;
    private SePlayer kin;
	
	
	//コンストラクタ
	public Tyranno(int x, int y, Stage map){
		super(x, y, 160, 320, 0, 46, 4, (byte)11, 100, map, "");
		hp = 3;
		damagese = setse("teQ_enedama.wav");
		kin = setse("kin.wav");
		img0 = setimage("/object_and_enemy/tyranno bone(attack).png");
		img1 = setimage("/object_and_enemy/tyranno bone(normal).png");
		img2 = setimage("/object_and_enemy/tyranno bone(bow).png");
		img3 = setimage("/object_and_enemy/tyranno bone(damaged).png");
		img4 = setimage("/object_and_enemy/tyranno bone(die).png");
    img = img0;
	}

	public int hit(Player player){
		if(easymode){
			return tyrannohitcheck(player,0,1);
		}
		return tyrannohitcheck(player,1,1);
	}

	public void update(){
		if(mutekitime > 0){
			mutekitime--;
			if(img == img2){
				img = img3;
			}
			// While counting down, do_draw is on at 10, 9 and 8 and off at 7 to 1 of each ten, so
			// the boss blinks, and it ends visible at 0.
			if(mutekitime % 10 == 0){
				do_draw = true;
			}
			if(mutekitime % 10 == 7){
				do_draw = false;
			}
		} 
		

	}
	 
	protected void animation(){
		count++;
            if(action == 0){
				switch(count){
					case 0: mu = 44;
							break;
					case 11: count = 0;
							action++;
							img = img1;
							anime = 12;
							break;   
                }
            }else if(action == 1){
				
				
				if(kaisuu == 5){
					if(count == 12){
                        count = 0;
                        action++;
						img = img2;
						anime = 18;
						kaisuu = 0;
					}
				}else{

					switch(count){
						case 0: mu = 44;
								//case 2 へ続く
						case 2: if(hardmode){stage.objects.add(new Tyrannobone(x-kaisuu*32*3+32, y - 96,RIGHT,7,stage));}
								break;
						case 4: if(hardmode){stage.objects.add(new Tyrannobone(x-kaisuu*32*3+64, y - 96,RIGHT,4,stage));}
								break;
						case 6: if(hardmode){stage.objects.add(new Tyrannobone(x-kaisuu*32*2+160, y - 96,RIGHT,5,stage));}
								break;
						// This bone is thrown in every mode and shifts 96 pixels right per round:
						// x-384 in round 0, x-288 in round 1.
						case 8: stage.objects.add(new Tyrannobone(x+kaisuu*32*3-384, y - 96,RIGHT,3,stage));
								break;
						case 10: if(hardmode){stage.objects.add(new Tyrannobone(x-kaisuu*32*3, y - 96,RIGHT,4,stage));}
								break;
						case 12: count = 0;
								kaisuu++;
								// kaisuu is raised first, so this bone lands 96 pixels further
								// left each round, at x-96 after round 0.
								stage.objects.add(new Tyrannobone(x-kaisuu*32*3, y - 96,RIGHT,5,stage));
								break;
					}
				}
			}else if(action == 2){
				switch(count){
					case 0 :
					// mu is the hit box top inset; it goes from 46 at count 0 to 186 at count 9
					// and back to 46 at count 17, so the stompable top sinks and returns.
					case 17: mu = 46;
							break;
					case 1:
					case 16: mu = 57;
							break;
					case 2 :
					case 15: mu = 77;
							break;
					case 3 :
					case 14: mu = 111;
							break;
					case 4 : mu = 142;
							break;
					case 13: mu = 143;
							break;
					case 5 :
					case 12: mu = 150;
							break;
					case 6 :
					case 11: mu = 165;
							break;
					case 7 :
					case 10: mu = 180;
							break;
					case 8 : mu = 184;
						     stage.objects.add(new Tyrannobone(x+32, y + 240,LEFT,0,stage));
							 // Raptors are added only when hp differs from befhp, which happens
							 // once per hit.
							 if(befhp != hp){
								stage.objects.add(new Honeraptor(x-7*16, y + 288,LEFT,stage));
								if(hardmode){stage.objects.add(new Honeraptor(x-25*16, y + 288,RIGHT,stage));}
								befhp = hp;
							}
							break;
					case 9 : mu = 186;
							if(hardmode){stage.objects.add(new Tyrannobone(x, y + 272,LEFT,0,stage));}
						 	break;
					case 18: count = 0;
							action -= 2;
							img = img0;
							anime = 11;
							break;
				}
			}else if(action == 3){
				if(count == 10){
					stage.objects.add(new Goal(x-192,y + 128 ,stage));
					killme();
				}
			}
			
			// Applied after every step, so easymode overrides the mu table and keeps the top at
			// 180.
			if(easymode){
				mu = 180;
			}
			
	
	 }

	

	//当たり判定の詳細処理
	private int tyrannohitcheck(Player player, int pdamage, int mydamage){
			if (hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),x+ml,y+mu,WIDTH-(mr+ml),HEIGHT-mu)){
				// A stomp needs the player's top plus a third of its height to be at or above the
				// box top while the player is falling.
				if(player.getRy()+player.getHEIGHT()/3<=y+mu&&player.getVy()>0){
					//プレイヤーが上にいるときの処理。無敵時間中はダメージなし
					if(mutekitime == 0){
						hp-=mydamage;
						damagese.seplay();
						System.out.println(hp);
					}
					player.on_enemy(-16, -20);
					player.on_obj(-16, -20);
					// Set on every stomp, so landing during invulnerability restarts the timer
					// without dealing damage.
					mutekitime =100;
					if(hp<=0){
						img = img4;
						count =0;
						animetime = 100;
						anime = 12;
						action = 3;
						// Death clears invulnerability and forces visibility so the death frames
						// show, then removes every Tyrannobone and Honeraptor on the stage.
						mutekitime = 0;
						do_draw =true;
						List<meldaLix.Object> objlist = stage.getObjects();
						for(int i = 0; i < objlist.size(); i++){
							meldaLix.Object obj = objlist.get(i);
							if(obj instanceof Tyrannobone){
								obj.killme();
							}
							if(obj instanceof Honeraptor){
								obj.killme();
							}
						}
						return 0;
					}
					return 0;
				}
					//プレイヤーが横にいるときの処理
					player.on_enemy(-16, -20);
				return pdamage;
			}
		return 0;
	}

	private void pressH(){
		// Toggles the static flag, which affects every Tyranno at once.
		if(hardmode){
			hardmode = false;
			System.out.println("normalmode");
		}else{
			hardmode = true;
			System.out.println("hardmode");
		}
	}

	private void pressE(){
		if(easymode){
			easymode = false;
			System.out.println("normalmode");
		}else{
			easymode = true;
			System.out.println("easymode");
		}
	}
}
