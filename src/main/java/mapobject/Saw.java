/*
 * A 32x128 saw whose harmful box switches every 60 frames between two areas; hit returns 1 on
 * overlap and 0 otherwise, and update only counts frames.
 */
package mapobject;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.Stage;

public class Saw extends Object {
	private int time=1;
	public Saw(int x, int y,Stage map) {
		super(x, y, 32, 128, (byte)2, 1000, map,"noko.png");
		hp=100;
	}


	public int hit(Player player) {
		return sawhitcheck(player, 1, 1);
	}

	public void update() {
		time++;
	}

	private int sawhitcheck(Player player, int pdamage, int mydamage) {
		calc_rxry();
		// For time%120 in 0..60 (61 frames) the box starts 32 below the top and is 64 shorter;
		// otherwise it starts at the top and is 32 shorter. Both boxes are 8 pixels in from each
		// side.
		if(time%120<=60){
			if (hitcheckrect( player.getRx(), player.getRy(),player.getRwidth(),player.getRheight(),rx + 8, ry + 32, WIDTH - (mr + ml) - 16,
					HEIGHT - mu - 64)) {
				return pdamage;
			} else {
				return 0;
				}
		}else{
			if (hitcheckrect(player.getRx(), player.getRy(),player.getRwidth(),player.getRheight(),rx + 8, ry, WIDTH - (mr + ml) - 16,
					HEIGHT - mu - 32)) {
				return pdamage;
			} else {
				return 0;
				}
			}
	}

}
