/*
 * An enemy that drops in as blue or red, chosen at random, and then walks. While falling it calls
 * goLR(0, 1). Once stage.hitcheck finds ground at y + vdrop, it swaps to the walking image for its
 * color, resets anime and count, and from then on calls goLR(1, 1).
 */
package enemy;

import java.util.Random;

import meldaLix.Player;
import meldaLix.Stage;

/**
 * 敵キャラリトマスしのスーパークラス
 * 
 * 
 * 
 */
public class Ritomasushi extends meldaLix.Object {

	private boolean isFalling;

	private int color = COLOR_BLUE;
	private static final int COLOR_BLUE = 1;
	private static final int COLOR_RED = 2;

	private static final String PATH_TO_IMAGES = "/object_and_enemy/";
	/**
	 * リトマスし
	 * 
	 * @param x
	 *            x座標
	 * @param y
	 *            y座標
	 * @param stage 
	 *            ステージ
	 */
	public Ritomasushi(int x, int y, Stage stage) {
		super(x, y, 32, 32, (byte) 4, 100, stage, "litmus_b_f.png");
		// Half of the instances turn red on average. The super call has already loaded the blue
		// falling image, which this replaces.
		if (new Random().nextBoolean()) {
			img = setimage(PATH_TO_IMAGES + "litmus_r_f.png");
			color = COLOR_RED;
		}
		isFalling = true;
		hp = 1;
	}

	@Override
	public int hit(Player player) {
		return simplehitcheck(player, 1, 1);
	}

	@Override
	public void update() {
		if (isFalling) {
			goLR(0, 1);
			// Ground is probed at y + vdrop after this frame's goLR call, one fall step ahead.
			int[] hitCheck = stage.hitcheck(x, y + vdrop, WIDTH, HEIGHT, mr, mu, ml, (byte) BOTTOM);
			if (hitCheck[2] != 0) {
				isFalling = false;
				switch (color) {
				case COLOR_BLUE:
					img = setimage(PATH_TO_IMAGES + "litmus_b_w.png");
					break;
				case COLOR_RED:
					img = setimage(PATH_TO_IMAGES + "litmus_r_w.png");
					break;
				}
				anime = 2;
				count = 0;
			}

		} else {
			goLR(1, 1);
		}
	}
}
