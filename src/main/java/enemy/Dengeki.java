/*
 * A projectile that flies straight at angle theta, 5 px per update, hurting the player on contact.
 */
package enemy;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.Stage;

public class Dengeki extends Object{

	private final int speed = 5;
	private final int fx;
	private final int fy;
	private double theta;
	private int time;

	public Dengeki(int x, int y, double theta, Stage map) {
		super(x, y, 32, 32, (byte)2, 20, map, "8boss/dengeki.png");
		this.theta = theta;
		time = 0;
		this.fx = x;
		this.fy = y;
	}

	@Override
	public int hit(Player player) {
		calc_rxry();
		return (hitcheckrect(player.getRx(), player.getRy(), player.getRwidth(), player.getRheight(), rx, ry, rdx, rdy)? 1 : 0);
	}

	@Override
	public void update() {
		// Position is recomputed from the start point each update, so truncation never
		// accumulates. For example, theta 0 at time 10 gives fx+50.
		this.x = (int) (fx + time * speed * Math.cos(theta));
		this.y = (int) (fy + time * speed * Math.sin(theta));
		time++;
	}

}
