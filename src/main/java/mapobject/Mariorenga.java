/*
 * A breakable brick that is solid to the player and is removed when the player's aggressive
 * technique overlaps its rectangle.
 */
package mapobject;

import meldaLix.Player;
import meldaLix.Stage;

public class Mariorenga   extends meldaLix.Object {
	public Mariorenga(int x,int y,Stage map) {
		super(x,y,32,32,map,"mariorenga.png");
		hp=1;
		this.set_do_chiphitcheck();
		do_hit_dir=0;

	}
	@Override
	public void update() {

	}

	@Override
	public int hit(Player player) {
		if(player.tech_agressive(rx,ry,rdx,rdy))this.killme();
		return 0;
	}
}
