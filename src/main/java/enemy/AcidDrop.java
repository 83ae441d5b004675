/*
 * Falling hazard that moves down until the stage reports ground below it, then plays a three-image
 * splash and removes itself. While falling, update moves it and probes one step below. After
 * landing, droppedTime counts frames and swaps images at 5, 10 and 15.
 */
package enemy;

import meldaLix.Player;
import meldaLix.Stage;

public class AcidDrop extends meldaLix.Object {

	private int droppedTime;
	private boolean isFalling = true;
	/**image path
	 * 
	 */
	private static final String PATH_TO_IMAGES = "/object_and_enemy/";
	private static final String IMG0 = "acid_drop0.png";
	private static final String IMG1 = "acid_drop1.png";
	private static final String IMG2 = "acid_drop2.png";
	private static final int DROPPING_TIME = 20;
	
	public AcidDrop(int x, int y, Stage map) {
		super(x, y, 32, 32, map,"acid_drop.png");
		this.droppedTime = 0;
		this.hp = 1;
		this.killanime = false;
	}
	@Override
	public int hit(Player player) {
		return nodamege_hitcheack(player) ? 1 : 0;
	}

	@Override
	public void update() {
		if(isFalling) {
			goLR(0, 1);
			int[] re = stage.hitcheck(x,y + vdrop,WIDTH,HEIGHT,mr,mu,ml,(byte)BOTTOM);
			// A nonzero third entry in the probe result ends the fall for good.
			if(re[2] != 0)
				isFalling = false;
		}else {
			switch(droppedTime) {
			case 5:
				img = setimage(PATH_TO_IMAGES + IMG0);
				break;
			case 10:
				img = setimage(PATH_TO_IMAGES + IMG1);
				break;
			case 15:
				img = setimage(PATH_TO_IMAGES + IMG2);
				break;
			}
			droppedTime += 1;
		}
		// Only the landed branch advances droppedTime, so removal comes on the 21st update after
		// landing.
		if(droppedTime > DROPPING_TIME)
			killme();
	}

}
