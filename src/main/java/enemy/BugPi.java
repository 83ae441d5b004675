/*
 * A one-hp walker moved by goLR(1,1) with the shared contact damage check; the constructor taking
 * color swaps in the pi_bug_b sprite.
 */
package enemy;

import java.io.IOException;

import javax.imageio.ImageIO;

import meldaLix.Player;
import meldaLix.Stage;

public class BugPi extends meldaLix.Object{
	public BugPi(int x, int y,int d,int color, Stage map) {
		super(x,y,32,32,(byte)37,10,map,"pi_bug.png");
		try {
			img=ImageIO.read(getClass().getResource(
					"/object_and_enemy/pi_bug_b.png"));
		}catch(IOException e){
			e.printStackTrace();
		}
		this.hp = 1;
		this.dir=d;

	}

	public BugPi(int x, int y,int d, Stage map) {
		super(x,y,32,32,(byte)37,10,map,"pi_bug.png");
		this.hp = 1;
		this.dir=d;

	}

	public int hit(Player player){
		return damagehitcheck(player,1,1);
	}


	public void update() {
		goLR(1,1);
	}

}
