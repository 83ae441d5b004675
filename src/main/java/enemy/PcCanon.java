/*
 * A fixed cannon, 64 px square, that fires a Cd projectile once per cycle. update counts ccount up
 * to FIRE_INTERVAL, then restarts the firing animation through animetime and count. When the
 * inherited count reaches 3, it plays the shot sound and adds a Cd to stage.objects. Cd moves
 * horizontally at bullet_vx px per frame and removes itself once it is more than 700 px from the
 * player.
 */
package enemy;

import meldaLix.Player;
import meldaLix.SePlayer;
import meldaLix.Stage;

public class PcCanon extends meldaLix.Object {

	private int bullet_vx;
	private final int FIRE_INTERVAL = 60;
	private int ccount = 0;
	private SePlayer shot;
	public PcCanon(int x, int y,int dir, Stage stage) {
		super(x, y, 64, 64, (byte)4, 0, stage, "pc_canon.png");
		hp = 1;
		shot = setse("shot.wav");
		this.dir = dir;
		if(dir == LEFT)
			bullet_vx = -3;
		else
			bullet_vx = 3;
		// Starting at FIRE_INTERVAL makes the first update begin the firing animation at once,
		// with no 60-frame wait.
		ccount = FIRE_INTERVAL;
	}
	@Override
	public int hit(Player player) {
		return simplehitcheck(player, 1, 1);
	}

	@Override
	public void update() {
		if(ccount < FIRE_INTERVAL)
			ccount++;
		else if(ccount == FIRE_INTERVAL){
			animetime = 100;//アニメ時間の変更
			count = 0;
			ccount++;
		}
		else if(count == 3){
			shot.seplay();
			// bullet_vx serves as both spawn offset and speed.
			stage.objects.add(new Cd(x + bullet_vx, y + 28, bullet_vx, dir, stage));
			ccount = 0;
			count = 0;
			animetime = 0;
		}
	}
	class Cd extends meldaLix.Object{
		private int vx;
		Cd(int x, int y,int vx, int dir, Stage stage){
			super(x, y, 32, 32, 0, 0, 12, 12, (byte)8, 100, stage, "cd.png");
			out_loading = true;
			this.vx = vx;
			hp = 1;
			this.dir = dir;
		}
		@Override
		public int hit(Player player) {
			return simplehitcheck(player, 1, 1);
		}

		@Override
		public void update() {
			x += vx;
			if(Math.abs(x - stage.player.getXofbg()) > 700){
				killme();
			}
		}
	}
}
