/*
 * A walker the boss spawns on each hit. It moves with goLR(1,1) and checks contact with pdamege 1
 * and mydamege 0.
 */
package enemy;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.Stage;

public class Gear extends Object {

	public Gear(int x, int y, int d,Stage map) {
		super(x, y, 32, 32, (byte)2, 10, map, "gear.png");
		hp = 1;
		dir = d;
	}

	@Override
	public int hit(Player player) {
		return simplehitcheck(player,1,0);
	}

	@Override
	public void update() {
		goLR(1,1);
	}

}
