/*
 * A route tile for Movefloor whose two-digit d names its two connected directions, one per digit.
 * The constructor marks its 32-pixel cell in the stage's route grid. On the first update it lays
 * new tiles from the next cell outward for each digit 4, 2, 1 or 7, until it reaches a marked cell
 * or the grid edge. Each new tile marks its own cell at once, so that tile's later pass finds its
 * neighbour already taken.
 */
package mapobject;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.Stage;

public class Moveroute extends Object {
	public int d;
	private boolean putmoveroute=false;

	public Moveroute(int x, int y,int d, Stage map) {
		super(x, y, 32, 32, (byte)100, 1000, map,"movefloorroute.png");
		stage.setMoverouteexist(x/32, y/32,true);
		hp=1;
		dir=LEFT;
		// update reads the digits from count, not from d.
		count=(byte) d;
		this.d=d;
	}


	public int hit(Player player) {


		return 0;
	}

	protected void animation() {

	}

	public void update() {
		
		// extend the route towards the connected directions until an existing route tile is reached
		if(!putmoveroute){
			if(count/10==4||count%10==4){
			// E.g. a tile at x=160 with d 46 adds tiles in columns 4, 3, 2, 1; column 0 is never
			// reached because the loop needs i>0, and i=0 ends the loop early.
			for(int i=x/32-1;i>0;i--){
				if(stage.getMoverouteexist()[i][y/32]){
					i=0;
				}else{
					stage.objects.add(new Moveroute(i*32, y, 46,stage));
					}
				}
			}
			if(count/10==2||count%10==2){
				for(int i=y/32-1;i>0;i--){
					if(stage.getMoverouteexist()[x/32][i]){
						i=0;
					}else{
						stage.objects.add(new Moveroute(x, i*32, 28,stage));
						}
					}
				}

				if(count/10==1||count%10==1){
					// Diagonal: the row drops by one with each column, e.g. from cell (5,7) it
					// visits (4,6), (3,5)... while the row stays above 0.
					for(int i=x/32-1;i>0&&y/32+i-x/32>0;i--){
						if(stage.getMoverouteexist()[i][y/32+i-x/32]){
							i=0;
						}else{
							stage.objects.add(new Moveroute(i*32, y+i*32-x, 19,stage));
							}
						}
				}
					if(count/10==7||count%10==7){
						// Opposite diagonal: the row grows as the column shrinks, bounded by the
						// stage height in cells.
						for(int i=x/32-1;i>0&&y/32-i+x/32<stage.actualHeight/32;i--){
							if(stage.getMoverouteexist()[i][y/32-i+x/32]){
								i=0;
							}else{
								stage.objects.add(new Moveroute(i*32, y-i*32+x, 37,stage));
								}
							}
					}
			putmoveroute=true;
		}
}
}
