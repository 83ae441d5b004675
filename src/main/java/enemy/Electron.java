/*
 * Moves v px per update along direction d and turns at Circuit tiles whose position it matches
 * exactly. Touching the player reports damage 1.
 */
package enemy;

import java.util.List;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.Stage;

public class Electron extends Object {

	private int d,v;

	public Electron(int x, int y, int d, int v, Stage map) {
		super(x, y, 32, 32, 4, 4, 4, (byte)4, 100, map, "electron.png");
		hp = 1;
		dir = LEFT;
		this.v = v;
		this.d = d;
		out_loading = true;
	}

	@Override
	public int hit(Player player) {
		return (nodamege_hitcheack(player)?1:0);
	}

	@Override
	public void update() {
		// d is a numpad-style direction (1-9)
		if(d <= 3)  y-=v;
		else if(d>=7) y+=v;
		if(d%3==1)  x-=v;
		else if(d%3==0) x+=v;

		// on a circuit tile entered through one of its two ends, leave through the other
		List<Object> objects = stage.getObjects();
        for (int i = 0; i < objects.size(); i++) {
            Object obj = objects.get(i);
            if(x==obj.getX() && y==obj.getY()){
            	if(obj instanceof Circuit){
            		Circuit circuit = (Circuit)obj;
            		// circuit.d stores its two ends as tens and ones digits, and 10-d is the end
            		// faced on entry. So moving right (d 6) into a 48 circuit leaves with d 8.
            		if(circuit.d/10 == 10-d){
            			d = circuit.d%10;
            		}
            		else if(circuit.d%10 == 10-d){
            			d = circuit.d/10;
            		}
            	}
            }
        }
	}

}
