/*
 * A one-hp walker moved by goLR(2,1) that damages the player on contact through simplehitcheck.
 */
package enemy;

import meldaLix.Player;
import meldaLix.Stage;

public class Condenser extends meldaLix.Object{

	public Condenser(int x, int y,int d, Stage map) {
		super(x,y,32,32,(byte)6,10,map,"condenser.png");
		this.hp = 1;
		this.dir=d;

	}

	public int hit(Player player) {
		return simplehitcheck(player,1,1);
	}

	public void update() {
		goLR(2,1);
	}
}
