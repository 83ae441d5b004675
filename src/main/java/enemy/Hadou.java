/*
 * A 288 px wave that calls on_enemy with plus or minus 25 depending on facing when the player
 * touches it. Its hitbox shrinks on frames 0 and 1, and it removes itself at frame 8.
 */
package enemy;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.Stage;

public class Hadou extends Object{

	int vx = 1;

	public Hadou(int x, int y, int d, Stage map) {
		super(x, y, 288, 288, (byte)9, 100, map, "hadou1.png");
		hp = 100;
		dir = d;
	}

	@Override
	public int hit(Player player) {
		calc_rxry();
		// While shrink is 3, on frames 0 and 1, the hitbox shrinks by 96 px on every side.
		if(hitcheckrect(player.getRx(), player.getRy(), player.getRwidth(), player.getRheight(), rx+shrink*32, ry+shrink*32, rdx-shrink*64, rdy-shrink*64)){
			if(dir == LEFT) player.on_enemy(-25, -25);
			else player.on_enemy(25,25);
			return 1;
		}else return 0;
	}

	/**
	 * Set in update() and read by the next hit().
	 */
	private int shrink;

	@Override
	public void update() {
		if(count == 0 || count == 1) shrink = 3;
		else shrink = 0;
		if(count== 8){
			hp = 0;
			killme();
		}
	}

}
