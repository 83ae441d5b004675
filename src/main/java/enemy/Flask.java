/*
 * A walker that pauses on animation frame 0 and throws a Benzene ahead of itself each time its
 * cycle wraps.
 */
package enemy;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.Stage;

public class Flask extends Object {

	private int time = 0;

	public Flask(int x, int y, int d,Stage map) {
		super(x, y, 64, 64, (byte)8, 50, map, "maruflask_walk.png");
		hp = 1;
		dir = d;
	}

	@Override
	public int hit(Player player) {
		return simplehitcheck(player, 1, 1);
	}

	@Override
	public void update() {
		time++;
		if(time  == 4) {
			if(count != 0) goLR(1);
			time = 0;
		}
	}

	@Override
	protected void animation() {
		count++;
		if(count == anime){
			count = 0;
			// Frame 0 is held for animetime 1200 with no walking, since update() skips frame 0;
			// count 1 restores 250.
			animetime = 1200;

			if(dir == LEFT){
				stage.objects.add(new Benzene(x-32, y, LEFT,stage));
			}else{
				stage.objects.add(new Benzene(x+64, y, RIGHT,stage));
			}
		}
		if(count==1)animetime = 250;
	}

}
