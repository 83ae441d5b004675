/*
 * A one-hp walker moved by goLR(1,1) with simple contact damage; CellLeft creates one when a
 * non-core split finishes.
 */
package enemy;

import meldaLix.Player;
import meldaLix.Stage;

public class Cell extends meldaLix.Object{
	
	public Cell(int x, int y,int d, Stage map) {
		super(x,y,32,32,(byte)8,80,map,"cell_w_non.png");
		this.hp =1;
		this.dir=d;


	}

	public int hit(Player player){
		return simplehitcheck(player,1,1);
	}

	public void update() {
		this.goLR(1,1);
	}

}
