/*
 * Loops through the jump, shout and fade images, swapping at count 11 of each. At count 5 of the
 * shout, it adds a Hadou 128 pixels up and left that faces dir. The proximity check sets animetime
 * to 80, and returning to the jump image sets it to 0. A stomp or a tech_agressive hit kills it at
 * hp 1, while other contact deals 1.
 */
package enemy;

import java.awt.image.BufferedImage;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.Stage;

public class Mandragora extends Object {
	private BufferedImage img0, img1, img2;
	int action = 0;
	/**
	 * This dir hides any inherited dir. Only the hit check sets it, turning toward the player, and
	 * it keeps its value when x equals the player's Rx.
	 */
	private int dir;

	public Mandragora(int x, int y, Stage map) {
		super(x, y, 32, 32, (byte) 12, 0, map, "");
		img0 = setimage("/object_and_enemy/Mandragora_jump.png");
		img1 = setimage("/object_and_enemy/Mandragora_shout.png");
		img2 = setimage("/object_and_enemy/Mandragora_fadeout.png");
		img = img0;
		hp = 1;
	}

	@Override
	public int hit(Player player) {
		return Mandrahitcheck(player, 1, 1);
	}

	@Override
	public void update() {
		if (img == img0 && count == 11) {
			img = img1;
			count = 0;
		}
		if (img == img1) {
			if (count == 5) {
				if (dir == LEFT)
					stage.objects.add(new Hadou(x - 128, y - 128, LEFT, stage));
				else
					stage.objects.add(new Hadou(x - 128, y - 128, RIGHT, stage));
			} else if (count == 11) {
				img = img2;
				count = 0;
			}
		}
		if (img == img2 && count == 11) {
			img = img0;
			animetime = 0;
			count = 0;
		}
	}

	private int Mandrahitcheck(Player player, int pdamage, int mydamage) {
		calc_rxry();
		if (hitcheckrect(player.getRx(), player.getRy(), player.getRwidth(), player.getRheight(), rx, ry,
				WIDTH - (mr + ml), HEIGHT - mu)) {
			if (player.getRy() + player.getHEIGHT() / 3 <= y + mu && player.getVy() > 0) {
				hp -= mydamage;
				player.on_enemy();
				if (hp <= 0)
					killme();
				return 0;
			} else {
				return pdamage;
			}
		} else if (player.tech_agressive(rx, ry, rdx, rdy)) {
			hp -= mydamage;
			if (hp <= 0)
				killme();
		}
		if (hitcheckrect(player.getRx() - 8 * player.getRwidth(), player.getRy() - 8 * player.getRheight(),
				16 * player.getRwidth(), 16 * player.getRheight(), rx, ry, WIDTH - (mr + ml), HEIGHT - mu)) {
			animetime = 80;
		}
		if (x > player.getRx()) {
			dir = LEFT;
		} else if (x < player.getRx()) {
			dir = RIGHT;
		}
		return 0;
	}
}
