/*
 * A stationary 64x64 spawner that, every 200 update ticks, adds a BugPi or a BugSigma facing LEFT
 * to stage.objects, chosen by coin flip. Each bug is placed at a random x offset of -64 to 63 from
 * the spawner. Contact does no damage, and a player attack kills it.
 */
package enemy;

import java.util.Random;

import meldaLix.Player;
import meldaLix.Stage;

public class Yamitteru extends meldaLix.Object{

	private int count;
	private Random rnd;


	public Yamitteru(int x, int y, Stage stage){
		super(x, y, 64, 64, (byte)2, 200, stage, "yamitteru.png");

		this.hp = 1;
		rnd = new Random();
	}

	private void generateBug(){
		if(rnd.nextBoolean()){
			stage.objects.add(
					new BugPi(x+rnd.nextInt(128)-64, y, LEFT, stage));
		}else{
			stage.objects.add(
					new BugSigma(x+rnd.nextInt(128)-64, y, LEFT, stage));
		}
	}

	@Override
	public int hit(Player player) {
		if(player.tech_agressive(rx, ry, rdx, rdy)){ hp--; if(hp<=0) killme(); }
		return 0;
	}

	@Override
	public void update() {

		if(count == 200){
			generateBug();
			count = 0;
		}
		count++;

	}

}
