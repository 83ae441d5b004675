/*
 * A 32x32 bubble that joins chip collision and is destroyed by any player attack that overlaps it;
 * contact never damages the player.
 */
package mapobject;

import meldaLix.Player;
import meldaLix.Stage;

public class Bubble extends meldaLix.Object {

	/**
	 * Useless Bubble(^ ^;)
	 */
	public Bubble(int x, int y, Stage map){
		super(x, y, 32, 32, map, "awa(408).png");
		this.hp = 1;
		set_do_chiphitcheck();
		do_hit_dir = 0;
	}

	@Override
	public int hit(Player player) {
			if(player.tech_agressive(rx, ry, rdx, rdy)){
				killme();
				}
		return 0;
	}

	@Override
	public void update() {
	}

}
