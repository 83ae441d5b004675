/*
 * A projectile that moves vx sideways and 4 px down per update, bouncing between x0-416 and
 * x0+128. Contact hurts the player.
 */
package enemy;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.SePlayer;
import meldaLix.Stage;

public class Hammer extends Object {

	private SePlayer se;
	private int vx;
	private int x0;

	private int time = 0;

	public Hammer(int x, int y, int v, int x0,Stage map) {
		super(x, y, 32, 32, (byte)8, 50, map, "hammer.png");
		hp = 1;
		vx = v;
		this.x0 = x0;
		dir = LEFT;
	}

	@Override
	public int hit(Player player) {
		return (nodamege_hitcheack(player)?1:0);
	}

	@Override
	public void update() {
		x+=vx;
		y+=4;
		if(x<=x0-416 || x>=x0+128) vx=-vx;
		// time is checked before it is incremented, so removal happens on the 114th update.
		if(time >= 113) killme();
		time++;
	}

}
