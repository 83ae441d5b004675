/*
 * Invisible spawner that adds an AcidDrop at its own position to the stage's object list on a
 * fixed frame period.
 */
package enemy;

import meldaLix.Player;
import meldaLix.Stage;

public class AcidDropGenerator extends meldaLix.Object {

	private int dropCount = 0;
	private static final int DROP_DELAY = 300;
	
	public AcidDropGenerator(int x, int y, Stage map) {
		super(x, y, 16, 16, map,"");
	}
	private void generate() {
		stage.objects.add(new AcidDrop(x,y, this.stage));
	}
	@Override
	public int hit(Player player) {
		return 0;
	}

	@Override
	public void update() {
		// With the reset to 0 before the increment, spawns repeat every 301 updates.
		if(dropCount > DROP_DELAY) {
			dropCount = 0;
			generate();
		}
		dropCount++;
	}

}
