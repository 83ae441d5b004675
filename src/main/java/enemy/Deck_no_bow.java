/*
 * Runs a stationary boss with a detachable punching arm. update() adds the arm to the stage once,
 * then launches a punch every 300 updates and opens the body every 240 updates to release one
 * randomly chosen minion. hit() tests the player's attack against a weak spot; each strike costs
 * one hp, spawns a Gear and blocks further damage for 120 hit() calls. The last strike places a
 * Goal and removes the arm, the boss and every Gear, Nejitobashi and Mekapenter.
 */
package enemy;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Random;

import mapobject.Goal;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.SePlayer;
import meldaLix.Stage;

public class Deck_no_bow extends Object {

	/**
	 * bosscount starts at 0, so the first update both punches and opens. The two timers line up
	 * again every 1200 updates, their least common multiple.
	 */
	private final static int PUNCH_INTERVAL = 300;
	private final static int ENEMY_INTERVAL = 240;

	private final  Random  random = new Random();

	private int bosscount = 0;
	private boolean makehand = false;

	private boolean opening;
	private boolean closeing;

	private DeckPunch hand;

	private BufferedImage def;
	private  BufferedImage open;

	/**
	 * Counted down once per hit() call. While it is nonzero, the weak spot ignores attacks and
	 * body contact returns 0.
	 */
	private int muteki = 0;
	private SePlayer damagese;

	public Deck_no_bow(int x, int y, Stage stage) {
		super(x, y, 160, 448, (byte) 2, 100, stage, "dec_no_bow/dec_no_bow_move2.png");
		def = img;
		open = setimage("/object_and_enemy/dec_no_bow/dec_no_bow_open.png");
		hp = 3;
		damagese = setse("teQ_enedama.wav");
		this.hand = new DeckPunch(this.x,this.y,stage);
	}

	@Override
	public int hit(Player player) {
		if(muteki != 0) muteki--;
		// The weak spot is a 48x48 box at (x+77, y+27). With hp starting at 3, three strikes at
		// least 120 calls apart defeat the boss.
		if(muteki == 0 &&player.tech_agressive(x+77, y+27, 48,48)) {
			hp--;
			damagese.seplay();
			stage.objects.add(new Gear(x+30, y+200,LEFT,stage));
			 if(hp <= 0) {
					stage.objects.add( new Goal(x-192,y+128,stage));
					List<Object> objects = stage.getObjects();
					for (int i = 0; i < objects.size(); i++) {
                        Object obj = objects.get(i);
                        if (obj instanceof Gear) obj.killme();
                        else if(obj instanceof Nejitobashi) obj.killme();
                        else if(obj instanceof Mekapenter) obj.killme();
                    }
					  hand.killme();
					  killme();
			 }
			 muteki = 120;
			 return 0;
		}
		else if(hitcheckrect(player.getRx(), player.getRy(), player.getRwidth(), player.getRheight(), x+54, y+61, 107,139)
			|| hitcheckrect(player.getRx(), player.getRy(), player.getRwidth(), player.getRheight(), x+28, y+198, 134,206)
				|| hitcheckrect(player.getRx(), player.getRy(), player.getRwidth(), player.getRheight(), x, y+396, 159,52)) {
			// Body contact uses three stacked boxes. Knockback applies even during the lock, but
			// damage is reported only when muteki is 0.
			player.on_enemy(-10,-12);
			if(muteki == 0)return 1;
		}else return 0;

			return 0;
	}

	@Override
	public void update() {
		if(!makehand) {
			stage.objects.add(this.hand);
			makehand = true;
		}
		if(bosscount%PUNCH_INTERVAL == 0 ) hand.punchstart();
		if(bosscount%ENEMY_INTERVAL == 0){
			animetime = 150;
			img = open;
			opening = true;
			anime = 5;
		}
		bosscount++;
		// Spawns once, when the opening animation reaches frame 4 (anime was set to 5), then
		// switches to closing so animation() runs count back down.
		if(opening && count == 4){
			switch(random.nextInt(2)){
			case 0:
				stage.objects.add(new Nejitobashi(x+40, y+368,stage));
				break;
			case 1:
				stage.objects.add(new Mekapenter(x+10, y+328,LEFT,stage));
				break;
			}
			//TODO 出現場所も適当
			opening = false;
			closeing = true;
		}
	}

	@Override
	protected void animation() {
		// Closing walks count from 4 down to 0, then restores the closed image with a 2-frame loop
		// and animetime 100.
		if(closeing){
			count--;
			if(count == 0){
				animetime = 100;
				closeing = false;
				img = def;
				anime = 2;
			}
		}else {
			count++;
			if(count == anime) count = 0;
		}

	}

	/**
	 * The arm stays idle and unhittable until punchstart(). update() swaps to the flying image at
	 * count 1 and slides the arm out at 5 px per update and back. On return it disables itself and
	 * lets animation() rewind count to 0.
	 */
	private class DeckPunch extends Object{

		private int vx;
		private int def_x;

		private final int PUNCH_MAX = 700;

		private BufferedImage def;
		private BufferedImage fly;
		private BufferedImage move;

		private boolean moving;
		private boolean flying;
		private boolean invmoving;

		DeckPunch(int x, int y,Stage stage) {
			super(x, y, 160, 448,0,209,37,204 ,(byte) 2, 0, stage, "dec_no_bow/dec_no_bow_arm_default.png");
			def_x = x;
			def = img;
			fly = setimage("/object_and_enemy/dec_no_bow/dec_no_bow_arm_fly.png");
			move = setimage("/object_and_enemy/dec_no_bow/dec_no_bow_arm_move.png");
			out_loading = true;
			do_hit = false;
			do_update = false;
			vx = -5;
		}

		@Override
		public int hit(Player player) {
			calc_rxry();
			if(nodamege_hitcheack(player)){
				// A falling player whose upper third is at or above the arm's top edge bounces off
				// with no damage; any other contact hurts.
				if(player.getRy()+player.getHEIGHT()/3  <=  y+mu&& player.getVy() > 0 ) {
					player.on_obj(-18, -20);
					return 0;
				} else return 1;
			}else return 0;
		}

		@Override
		public void update() {
			if(moving && count==1){
				img = fly;
				moving = false;
				flying = true;
			}
			if(flying){
				x+=vx;
				// From def_x, step 141 reaches def_x-705, past the 700 px reach, and reverses. The
				// return ends once x is back at def_x.
				if(x<def_x - PUNCH_MAX) vx*=-1;
				if(x>=def_x){
					do_hit = false;
					do_update = false;
					//TODO アニメ終了と両方で終えるとこ作らないとダメかな
					flying = false;
					vx = -5;
					invmoving = true;
				}
			}
		}

		void punchstart() {
				do_hit = true;
				do_update = true;
				moving = true;
				animetime = 100;
				img = move;
		}

		@Override
		protected void animation() {
			if(invmoving){
				count--;
				if(count <= 0){
					animetime = 0;
					invmoving = false;
					img = def;
					count = 0;
				}
			}else {
				count++;
				if(count == anime) count = 0;
			}

		}
	}



}
