/*
 * Falling rock that drops 12 pixels per update and removes itself once 448 pixels below its start,
 * which happens on the 38th update.
 */
package enemy;

import meldaLix.Player;
import meldaLix.Stage;

public class BioRock extends meldaLix.Object{
	private int y0;
	public BioRock(int x, int y, Stage map){
		super(x, y, 64, 64, 4, 4, 4, 4, (byte)1, 10, map, "biotyranno/rock.png");
		this.hp = 1;
		this.dir = LEFT;
		this.y0 = y;
		this.killanime = false;
	}
	public int hit(Player player){
		return simplehitcheck(player,1,1);
	}
	public void update(){
		y = y+12;
		if(y - y0 >= 448){
			killme();
		}
	}
}
