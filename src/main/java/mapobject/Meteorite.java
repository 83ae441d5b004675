/*
 * A falling meteorite in three sizes, 96, 64 or 32 pixels square, chosen by the constructor
 * called. It plays its grip sound when created and falls 4 pixels each update, hurting the player
 * for 5 on contact. When the stage reports ground below, it switches to its breaking animation,
 * plays a break sound and stops dealing damage. It removes itself once the breaking animation
 * advances far enough.
 */
package mapobject;

import java.awt.image.BufferedImage;

import meldaLix.Player;
import meldaLix.SePlayer;
import meldaLix.Stage;

public class Meteorite extends meldaLix.Object {
	private SePlayer seGrip;
	private SePlayer seBreaking;
	private int fallSpeed;
	private BufferedImage breakingImage;
	private boolean isBreaking = false;

	public Meteorite(int x, int y, Stage stage) {
		super(x, y, 96, 96, (byte) 3, 10, stage, "meteorite_1.png");
		this.hp = Integer.MAX_VALUE;
		this.fallSpeed = 4;
		this.out_loading = true;
		this.breakingImage = setimage("/object_and_enemy/meteorite_breaking_1.png");
		this.seGrip = setse("teQ_meteogrip2.wav");
		this.seBreaking = setse("teQ_meteobreak2.wav");
		seGrip.seplay();
	}

	/**
	 * The extra int is never read; it only selects the 64-pixel overload, as the String does for
	 * the 32-pixel one.
	 */
	public Meteorite(int x, int y, Stage stage, int dummy) {
		super(x, y, 64, 64, (byte) 3, 10, stage, "meteorite_2.png");
		this.hp = Integer.MAX_VALUE;
		this.fallSpeed = 4;
		this.out_loading = true;
		this.breakingImage = setimage("/object_and_enemy/meteorite_breaking_2.png");
		this.seGrip = setse("teQ_meteogrip2.wav");
		this.seBreaking = setse("teQ_meteobreak2.wav");
		seGrip.seplay();
	}

	public Meteorite(int x, int y, Stage stage, String dummy) {
		super(x, y, 32, 32, (byte) 3, 10, stage, "meteorite_3.png");
		this.hp = Integer.MAX_VALUE;
		this.fallSpeed = 4;
		this.out_loading = true;
		this.breakingImage = setimage("/object_and_enemy/meteorite_breaking_3.png");
		this.seGrip = setse("teQ_meteogrip2.wav");
		this.seBreaking = setse("teQ_meteobreak2.wav");
		seGrip.seplay();
	}

	@Override
	public int hit(Player player) {
		// Once breaking, contact no longer hurts.
		return isBreaking ? 0 : simplehitcheck(player, 5, 0);
	}

	@Override
	public void update() {
		if (!isBreaking) {
			this.y += fallSpeed;
			// Collision is checked at the position after moving, with direction BOTTOM; a 1 in
			// index 2 of the result is taken as landing.
			int[] re = stage.hitcheck(this.x, this.y, this.WIDTH, this.HEIGHT, this.mr, this.mu, this.ml,
					(byte) BOTTOM);
			if (re[2] == 1) {
				isBreaking = true;
				this.img = breakingImage;
				// count restarts at 0 so the removal check below waits for the breaking animation:
				// four frames of 100, removed once count reaches 3.
				this.count = 0;
				this.animetime = 100;
				this.anime = 4;
				seBreaking.seplay();
			}
		} else if (count >= 3) {
			this.killme();
		}
	}
}
