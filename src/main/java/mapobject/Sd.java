/*
 * A 64x64 pickup: on contact it records itself through stage.result.getsd(), plays rt.wav and
 * removes itself; hit always returns 0.
 */
package mapobject;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.SePlayer;
import meldaLix.Stage;

public class Sd extends Object {
	private SePlayer se = setse("rt.wav");

	public Sd(int x, int y,Stage stage) {
		super(x, y, 64, 64, (byte)16, 100, stage,"msd(905).png");
	}
	public int hit(Player player) {
		if(nodamege_hitcheack(player)){
			stage.result.getsd();
			se.seplay();
			killme();
		}
		return 0;
	}

	public void update() {


	}
}
