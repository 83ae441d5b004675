/*
 * Sits as img0 until the player comes near, then switches to img1 with a 19-frame animation.
 * Update spawns one random enemy at count 14 and removes this one at count 18. A downward stomp
 * hurts it, other contact deals 1, and tech_agressive also kills it at hp 1.
 */
package enemy;

import java.awt.image.BufferedImage;
import java.util.Random;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.Stage;

public class IPS extends Object {
	private BufferedImage img0, img1;
	private int spawncount = 0, wakecount = 0;
	/**
	 * This dir hides any inherited dir; it is set toward the player and passed to the spawned
	 * enemy.
	 */
	private int dir, r, down;
	private Random rnd = new Random(System.currentTimeMillis());

	public IPS(int x, int y, int up, Stage map) {
		super(x, y, 32, 32, (byte) 10, 100, map, "");
		img0 = setimage("/object_and_enemy/ips0.png");
		img1 = setimage("/object_and_enemy/ips1.png");
		img = img0;
		hp = 1;
		down=-up;
		// killanime stays false for the timed removal in update and is set true only when the
		// player defeats it.
		killanime=false;
	}

	@Override
	public int hit(Player player) {
		return iPShitcheck(player, 1, 1);
	}

	@Override
	public void update() {
		// Spawns exactly once, at frame 14 of the img1 animation, and spawncount guards this.
		// r 0..2 picks Cellcore, Cell or Pylori. Pylori moves by down, which is -up.
		if (img == img1 && count == 14 && spawncount == 0) {
			spawncount++;
			r = rnd.nextInt(3);
			if (r == 0)
				stage.objects.add(new Cellcore(x, y, dir, stage));
			else if (r == 1)
				stage.objects.add(new Cell(x, y, dir, stage));
			else
				stage.objects.add(new Pylori(x,y,down,stage));
		}
		if (img == img1 && count == 18) {
			hp = 0;
			killme();
		}
	}

	private int iPShitcheck(Player player, int pdamage, int mydamage) {
		calc_rxry();
		if (hitcheckrect(player.getRx(), player.getRy(), player.getRwidth(), player.getRheight(), rx, ry,
				WIDTH - (mr + ml), HEIGHT - mu)) {
			if (player.getRy() + player.getHEIGHT() / 3 <= y + mu && player.getVy() > 0) {
				hp -= mydamage;
				player.on_enemy();
				if (hp <= 0){
					killanime=true;
					killme();
				}
				return 0;
			} else {
				return pdamage;
			}
		} else if (player.tech_agressive(rx, ry, rdx, rdy)) {
			hp -= mydamage;
			if (hp <= 0){
				killanime=true;
				killme();
			}
		}
		// The wake area spans 8 player widths and heights on each side of the player's corner; for
		// example, a width of 16 covers x from Rx - 128 to Rx + 128.
		if (hitcheckrect(player.getRx() - 8 * player.getRwidth(), player.getRy() - 8 * player.getRheight(),
				16 * player.getRwidth(), 16 * player.getRheight(), rx, ry, WIDTH - (mr + ml), HEIGHT - mu)) {
			img = img1;
			anime = 19;
			wakecount++;
			if(wakecount==1)count=0;
		}
		if (x > player.getRx()) {
			dir=LEFT;
		} else if (x < player.getRx()) {
			dir=RIGHT;
		}
		return 0;
	}

}
