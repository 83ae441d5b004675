/*
 * A walker that falls under gravity, hops when it lands, and patrols at 2 px per update, turning
 * around at walls. Contact hurts the player.
 */
package enemy;

import java.io.IOException;

import javax.imageio.ImageIO;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.Stage;

public class Epsilon extends Object {

	public Epsilon(int x, int y, int d, int color,Stage map) {
		super(x, y, 32, 32,(byte) 27, 10, map, "");
		// Reads the alternative image directly, printing the stack trace if reading fails.
		try{
			 img = ImageIO.read(getClass().getResource("/object_and_enemy/ipsiron_g.png"));
		      }catch(IOException e){
		       e.printStackTrace();
		      }
		hp = 1;
		dir = d;
	}

	public Epsilon(int x, int y, int d, Stage map) {
		super(x, y, 32, 32,(byte) 27, 10, map, "ipsiron.png");
		hp = 1;
		dir = d;
	}

	@Override
	public int hit(Player player) {
		return simplehitcheck(player, 1, 1);
	}

	@Override
	public void update() {
		int vx = 2;
		int[] re = stage.hitcheck(x, y+vdrop, WIDTH, HEIGHT, mr, mu, ml,(byte)BOTTOM);
		if(re[2] == 0) {
			y+=vdrop;
			if(vdrop < 5) vdrop += 1;
		}else{
			// A negative vdrop makes the following updates move it up 6, then 5, then 4 px and so
			// on while the check stays clear, so each landing becomes a repeating hop.
			vdrop = -6;
		}
		switch(dir){
		case LEFT:
			re = stage.hitcheck(x-vx, y, WIDTH, HEIGHT, mr, mu, ml,(byte)LEFT);
			if(re[2] == 0)  x-=vx;
			else{
				 x = re[0];
				 dir = RIGHT;
			}
			break;
		case RIGHT:
			re = stage.hitcheck(x+vx, y, WIDTH, HEIGHT, mr, mu, ml,(byte)RIGHT);
			if(re[2] == 0)  x+=vx;
			else{
				 x = re[0];
				 dir = LEFT;
			}
			break;
		}
	}

}
