/*
 * Walks each update with goLR(1,1) and uses simplehitcheck with 1 damage to the player and 1 to
 * itself.
 */
package enemy;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.Stage;

public class MegaPi extends Object {

	public MegaPi(int x, int y, int d,Stage m) {
		super(x, y, 128, 128, (byte)36, 10, m, "pi_mega.png");
		hp=1;
		dir = d;
	}

	@Override
	public int hit(Player player) {
		return simplehitcheck(player,1,1);
	}

	@Override
	public void update() {
		goLR(1,1);
	}
}
