/*
 * A 192 by 32 px platform that moves v px per frame between y0 (32 below the given y) and y0 +
 * 256, turning at each end. hit returns 2 on contact through nodamege_hitcheack.
 */
package enemy;

import meldaLix.Player;
import meldaLix.Stage;

/**
 * プレス機のように決まった高さ上を上下運動する床
 *
 */
public class Pressmachine extends meldaLix.Object{
	private boolean up = false;
	private int v,y0;
	public Pressmachine(int x, int y,int v, Stage map){
		super(x,y,192,32,(byte)1,1000,map,"press.png");
		hp = 100;
		dir = LEFT;
		this.v = v;
		this.y = y + 32;
		y0 = this.y;
	}

	@Override
	public int hit(Player player) {
		if(nodamege_hitcheack(player))
			return 2;
		return 0;
	}

	@Override
	public void update() {
		if(up)
			y -= v;
		else	y += v;
		// The limits are checked after the move, so if v does not divide 256, the platform passes
		// an end by up to v - 1 px.
		if(y <= y0)
			up = false;
		if(y >= y0 + 256)
			up = true;
	}

	@Override
	protected void animation() {

	}
}
