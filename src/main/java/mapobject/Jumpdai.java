/*
 * A springboard block: a player landing on it from above while falling is launched through
 * on_obj(-23,-23), and hit never reports damage.
 */
package mapobject;

import meldaLix.Player;
import meldaLix.Stage;

public class Jumpdai extends meldaLix.Object{
	public Jumpdai(int x,int y,Stage map) {
		super(x,y,32,32,10,10,10,map,"jump.png");
		this.hp=100;
	}
	@Override
	public void update() {

	}

	@Override
	public int hit(Player player) {
		return jumphitcheck(player);
	}
	private int jumphitcheck(Player player) {
		this.calc_rxry();
		if (hitcheckrect(player.getRx(), player.getRy(), player.getRwidth(), player.getRheight(), rx, ry, WIDTH-(mr+ml), HEIGHT-mu)) {
			// Landing needs the point a third of the way down the player to be at or above the
			// block's top plus its upper margin, with the player moving down (vy>0).
			if (player.getRy()+player.getHEIGHT()/3<=y+mu&&player.getVy()>0) {
				player.on_obj(-23,-23);
				return 0;
			}
	}

	return 0;
	}
}
