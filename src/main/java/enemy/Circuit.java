package enemy;

import meldaLix.Player;
import meldaLix.Stage;

public class Circuit extends meldaLix.Object{
	public int d;
	private boolean putcircuit=false;

	public Circuit(int x, int y,int d, Stage map) {
		super(x,y,32,32,(byte)100,1000,map,"circuit.png");
		// Marking the tile in the stage grid is what stops other circuits spreading into it.
		stage.setCircuitexist(x/32,y/32,true);
		this.hp = 1;
		this.dir=LEFT;
		this.count=(byte)d;
		this.d=d;

	}

	public int hit(Player player) {
		return 0;
	}

	public void update() {
		// each digit of count is a direction in which to extend the circuit
		if(!putcircuit) {
			if(count/10==4 || count%10==4 ) {
				// i stops at 1, so column 0 never gets a piece. Setting i to 0 ends the run at the
				// first marked tile.
				for(int i=x/32-1;i>0;i--) {
					if(stage.getCircuitexist()[i][y/32]) {
						i=0;
					}else {
						// Each new piece marks its tile in its constructor before the next tile is
						// tested.
						stage.objects.add(new Circuit(i*32,y,46,stage));
					}
				}
			}
			if(count/10==2 || count%10==2) {
				for(int i=y/32-1;i>0;i--) {
					if(stage.getCircuitexist()[x/32][i]) {
						i=0;
					}else {
						stage.objects.add(new Circuit(x,i*32,28,stage));
					}
				}
			}
			if(count/10==1 || count%10==1) {
				for(int i=x/32-1;i>0 && y/32+i-x/32>0;i--) {
					// Diagonal run: the row shifts one per column. For example, x/32=5 and y/32=3
					// with i=4 tests row 2; direction 7 would test row 4. Like direction 2, this run
					// stops before row 0; direction 7 stops after the stage's bottom row.
					if(stage.getCircuitexist()[i][y/32+i-x/32]) {
						i=0;
					}else {
						stage.objects.add(new Circuit(i*32,y+i*32-x,19,stage));
					}
				}
			}
			if(count/10==7 || count%10==7) {
				for(int i=x/32-1;i>0 && y/32-i+x/32<stage.actualHeight/32;i--) {
					if(stage.getCircuitexist()[i][y/32-i+x/32]) {
						i=0;
					}else {
						stage.objects.add(new Circuit(i*32,y-i*32+x,37,stage));
					}
				}
			}
			// Spreading runs only once, on the first update.
			putcircuit=true;
		}
	}

	protected void animation() {

	}
}
