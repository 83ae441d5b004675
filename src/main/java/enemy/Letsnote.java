/*
 * Calls goLR(2) on each update and treats the player by side. When it faces the player, a downward
 * stomp hurts it and other contact deals 2. A tech_agressive hit from that side only calls
 * lan_reject 32 pixels in front of it and 16 above. When the player is behind it, simplehitcheck
 * with damages 2 and 1 decides the result.
 */
package enemy;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.Stage;

public class Letsnote extends Object {
	public Letsnote(int x, int y, int d, Stage map) {
		super(x, y, 32, 32, (byte) 4, 50, map, "letsnote.png");
		hp = 1;
		dir = d;
	}

	@Override
	public int hit(Player player) {
		 return letsnotehitcheck(player, 2, 1);
	}

	@Override
	public void update() {
		goLR(2);
	}

	private int letsnotehitcheck(Player player, int pdamage, int mydamage) {
		if (dir == LEFT && x > player.getRx()) {

			if (hitcheckrect(player.getRx(), player.getRy(), player.getRwidth(), player.getRheight(), x + ml, y + mu,
					WIDTH - (mr + ml), HEIGHT - mu)) {
				// The player's vertical middle, taken from getY, must be at or above this enemy's
				// top edge y + mu while the player moves down.
				if (player.getY() + player.getHEIGHT() / 2 <= y + mu && player.getVy() > 0) {
					hp -= mydamage;
					player.on_enemy();
					if (hp <= 0)
						killme();
					return 0;
				} else {
					return pdamage;
				}
			} else if (player.tech_agressive(x + ml, y + mu, WIDTH - (mr + ml), HEIGHT - mu)) {
				player.lan_reject(x - 32,y-16,0);
			}
			return 0;
		}

		else if (dir == RIGHT && x < player.getRx()) {

			if (hitcheckrect(player.getRx(), player.getRy(), player.getRwidth(), player.getRheight(), x + ml, y + mu,
					WIDTH - (mr + ml), HEIGHT - mu)) {
				if (player.getY() + player.getHEIGHT() / 2 <= y + mu && player.getVy() > 0) {
					hp -= mydamage;
					player.on_enemy();
					if (hp <= 0)
						killme();
					return 0;
				} else {
					return pdamage;
				}
			} else if (player.tech_agressive(x + ml, y + mu, WIDTH - (mr + ml), HEIGHT - mu)) {
				player.lan_reject(x + 32,y-16,0);
			}
			return 0;
		} else {
			return simplehitcheck(player, 2, 1);
		}
	}
}
