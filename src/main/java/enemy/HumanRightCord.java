/*
 * Turns toward the player unless the player's Rx lies within its 96-pixel span. It is hurt by
 * tech_agressive on its top 32-pixel band or by a stomp from above, and while touching the player
 * it calls goLR(0) and returns 1.
 */
package enemy;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.Stage;

public class HumanRightCord extends Object {
	private int mydamage = 1, pdamege = 1;
	/**
	 * This class declares its own hp, which hides any inherited hp field, so every hp check here
	 * uses this one.
	 */
	private int hp=1;

	public HumanRightCord(int x, int y, int d, Stage map) {
		super(x, y, 96, 64, (byte) 4, 60, map, "zinken.png");
		dir = d;
	}

	@Override
	public int hit(Player player) {
		if(x>player.getRx())dir=LEFT;
		else if(x+96<player.getRx())dir=RIGHT;
		if (player.tech_agressive(x + ml, y + mu, WIDTH - (mr + ml), 32 - mu))
		{
			hp-=mydamage;
			if(hp<=0)killme() ;
		}
		if (hitcheckrect(player.getRx(), player.getRy(), player.getRwidth(), player.getRheight(), x + ml, y + mu,
				WIDTH - (mr + ml), 32 - mu)) {
			goLR(0);
			if (player.getRy() + player.getHEIGHT() / 2 < y && player.getVy() > 0) {
				player.on_enemy();
				hp-=mydamage;
			}
			if(hp<=0) killme();
			return pdamege;
		}
		else {
			goLR(1);
			return 0;
		}
	}

	@Override
	public void update() {
		goLR(1);
	}
}
