/*
 * Runs a boss whose animation() is a state machine on action: each tick count rises, and when it
 * reaches anime the boss swaps image, frame count and state. From the idle state 1, each finished
 * idle loop bumps kaisuu, and the 3rd, 9th and 15th loops start the fire, tail-and-slam and beam
 * attacks, each ending back in idle. hit() hands off to tyrannohitcheck, the only place hp drops,
 * and only during the beam state 7 when the player lands from above. update() only counts down the
 * blink-invulnerability timer those hits set.
 */
package enemy;

import java.awt.image.BufferedImage;

import mapobject.Goal;

import meldaLix.Player;
import meldaLix.SePlayer;
import meldaLix.Stage;

public class Biotyranno extends meldaLix.Object{
	private BufferedImage img0,img1,img2,img3,img4,img5,img6,img7,img8;
	private int action=0;//状態
	private int mutekitime=0;
	private int kaisuu=0;
	private int doon=0;
	private static final int mrTable[] = {0,0,0,0,0,0,0,0,0,0,0,0,0};
	/**
	 * Read by count only in the tail state 4, for count 0 to 12, so the hit margins follow the
	 * sweep; frames 13 to 21 keep the values from frame 12.
	 */
	private static final int muTable[] = {48,0,24,128,228,228,228,228,228,128,56,32,32};//アニメーションに合わせた攻撃判定
	private static final int mlTable[] = {400,400,152,16,0,0,0,0,56,100,200,240,288};//アニメーションに合わせた攻撃判定
	private static final int msTable[] = {64,0,180,80,0,0,0,0,0,20,20,20,0};//アニメーションに合わせた攻撃判定
	private SePlayer damagese;

	public Biotyranno(int x, int y, Stage stage) {
		super(x, y, 160, 320, 0, 48, 16, 0, (byte)24, 120, stage, "biotyranno/evolve.png");
		img0=img;
		img1=setimage("/object_and_enemy/biotyranno/normal.png");
		img2=setimage("/object_and_enemy/biotyranno/up.png");
		img3=setimage("/object_and_enemy/biotyranno/back.png");
		img4=setimage("/object_and_enemy/biotyranno/tail.png");
		img5=setimage("/object_and_enemy/biotyranno/return.png");
		img6=setimage("/object_and_enemy/biotyranno/doon.png");
		img7=setimage("/object_and_enemy/biotyranno/down.png");
		img8=setimage("/object_and_enemy/biotyranno/biotyranno_die.png");
		hp=3;
		dir=LEFT;
		damagese=setse("teQ_enedama.wav");
	}
	@Override
	public int hit(Player player) {
		// Contact hurts the player for 1 only during the tail sweep; in every other state the body
		// is treated as something to stand on.
		if (action==4) {
			return tyrannohitcheck(player,1,1);
		}
		else {
			return tyrannohitcheck(player,0,1);
		}
	}
	@Override
	public void update() {
		if(mutekitime>0) {
			mutekitime--;
			// Blinks in 10-tick cycles: the sprite hides at mutekitime 95 and shows at 90, down to
			// hiding at 5 and showing at 0, so it is visible when the timer ends.
			if(mutekitime%10==5)do_draw=false;
			else if(mutekitime%10==0)do_draw=true;
		}
	}
	@Override
	protected void animation() {
		count++;
		switch(action) {
		case 8:
			// The dying animation runs its 28 frames, then the boss removes itself and leaves a
			// Goal behind.
			if(count==anime) {
				killme();
				stage.objects.add(new Goal(x-192, y+64, stage));
			}
			return;
		case 7:
			switch(count) {
			case 2:mu=96;break;
			case 3:mu=128;break;
			case 4:mu=150;break;
			case 5:mu=160;break;
			case 7:stage.objects.add(new BioBeem(x-568, y+216, stage));break;
			case 15:mu=150;break;
			case 16:mu=128;break;
			case 17:mu=110;break;
			case 18:mu=72;break;
			case 19:mu=48;break;
			}
			if(count==anime) {
				count=0;
				img=img1;
				action=1;
				animetime=150;
				anime=4;
			}
			return;
		case 6:
			// Slams alternate on doon: even values drop pairs of BioRocks, odd values send a row
			// of BioDoon. For rocks, count 8 gives (8*300)%480 = 0, so one falls at x; count 9
			// gives 300, so one falls at x-300.
			if(doon%2==0) {
				if(count>=8 && count<=16) {
					stage.objects.add(new BioRock(x-(count*300)%480,y-160,stage));
					stage.objects.add(new BioRock(x-(count*700)%480,y-160,stage));
				}
			}
			else {
				switch (count) {
				case 8:stage.objects.add(new BioDoon(x-60,y+16,stage));break;
				case 10:stage.objects.add(new BioDoon(x-160,y+16,stage));break;
				case 12:stage.objects.add(new BioDoon(x-260,y+16,stage));break;
				case 14:stage.objects.add(new BioDoon(x-360,y+16,stage));break;
				case 16:stage.objects.add(new BioDoon(x-460,y+16,stage));break;
				}
			}
			if(count==anime) {
				count=0;
				img=img5;
				action=5;
				animetime=90;
				anime=10;
				doon++;
			}
			return;
		case 5:
			if(count==anime) {
				count=0;
				img=img1;
				action=1;
				animetime=150;
				anime=4;
			}
			return;
		case 4:
			// Keeps the index inside the 13-entry tables while the 21-frame sweep continues.
			if(count<=12) {
				mr=mrTable[count];
				mu=muTable[count];
				ml=mlTable[count];
				ms=msTable[count];
			}
			if(count==anime) {
				count=0;
				img=img6;
				action=6;
				animetime=180;
				anime=24;
				WIDTH=160;
				// Undoes the x-=288 and the width change made when the tail began, so the body
				// returns to its idle footprint.
				x+=288;
				mr=0;
				mu=48;
				ml=16;
				ms=0;
			}
			return;
		case 3:
			if(count==anime) {
				count=0;
				img=img4;
				action=4;
				animetime=80;
				anime=21;
				WIDTH=448;
				// The 448-wide tail sprite extends to the left, so x moves 288 left while the body
				// stays put on screen and the hitbox grows.
				x-=288;
				mr=0;
				mu=48;
				ml=400;
				ms=64;
			}
			return;
		case 2:
			if(count==7)stage.objects.add(new BioFire(x, y, 0, stage));
			if(count==anime){
				count=0;
				img=img1;
				action=1;
				animetime=150;
				anime=4;
			}
			return;
		case 1:
			if(count==anime) {
				// kaisuu counts finished idle loops: loop 3 breathes fire, loop 9 swings the tail,
				// and loop 15 fires the beam and resets to 0; every other loop stays idle.
				kaisuu++;
				count=0;
				switch(kaisuu) {
				case 3:
					img=img2;
					action=2;
					animetime=150;
					anime=16;
					break;
				case 9:
					img=img3;
					action=3;
					animetime=90;
					anime=10;
					break;
				case 15:
					img=img7;
					action=7;
					animetime=150;
					anime=20;
					kaisuu=0;
					break;
				}
			}
			return;
		case 0:
			if(count==anime) {
				count=0;
				img=img1;
				action=1;
				animetime=150;
				anime=4;
			}
			return;
		}
	}
	private int tyrannohitcheck(Player player,int pdamage,int mydamage) {
		calc_rxry();
		if (hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),rx,ry,rdx,rdy)){
			// A stomp counts only if the player's vertical middle is at or above the top margin
			// y+mu, the player is moving down by itself or with a platform, and the boss is in the
			// beam state, where mu is changed frame by frame.
			if(player.getRy()+player.getHEIGHT()/2 <= y+mu && (player.getVy()>0 || player.getWith_vy()>0) && action==7){
				if(mutekitime==0) {
					hp-=mydamage;
					damagese.seplay();
				}
				player.on_enemy(-16, -24);//プレイヤーによる足場として乗る
				player.on_obj(-16, -24);//プレイヤーによる足場として乗る
				// Reset on every stomp, even while already invulnerable, so repeated bounces keep
				// the boss blinking.
				mutekitime=100;
				if(hp<=0) {
					action=8;
					img=img8;
					anime=28;
					animetime=100;
					count=0;
					// Beams still in flight are removed with the boss.
					for (meldaLix.Object obj:stage.getObjects()) {
						if(obj instanceof BioBeem)obj.killme();
					}
					return 0;
				}
				else return 0;
			}
			else {
				player.on_enemy(-16, -24);//プレイヤーによる足場として乗る
				return pdamage;
			}
		}
		else {
			return 0;
		}
	}

}
