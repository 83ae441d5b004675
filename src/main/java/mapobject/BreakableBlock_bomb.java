/*
 * A 32x32 block that takes part only in chip collision through set_do_chiphitcheck; touching it
 * never deals damage and it never moves.
 */
package mapobject;

import meldaLix.Player;
import meldaLix.Stage;

public class BreakableBlock_bomb extends meldaLix.Object {

	/**
	 * 実体化用床
	 */
	public BreakableBlock_bomb(int x, int y, Stage stage){
		super(x, y, 32, 32, stage, "TQ-block2(412).png");
		set_do_chiphitcheck();
	}

	@Override
	public int hit(Player player) {
		return 0;
	}

	@Override
	public void update() {
	}

}
