/*
 * Spike tile built with the shorter base constructor; on contact it pushes the player with
 * on_obj(-16,-20) and returns 1, otherwise 0.
 */
package mapobject;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.Stage;

public class Needlefloor2 extends Object {

	public Needlefloor2(int x, int y,Stage map) {
		super(x, y, 32, 32,map,"needle2(413).png");
		hp=100;
		set_do_chiphitcheck();
	}
	public int hit(Player player) {
		mu=0;
		if (nodamege_hitcheack(player)) {
			mu=1;
			player.on_obj(-16,-20);
			return 1;
		}
		mu=1;
		return 0;
	}

	public void update() {

	}
}
