/*
 * A 32x32 block that deals 10 heat damage on contact and marks the player as heating, but only
 * while the player is neither heating nor overheating.
 */
package mapobject;

import meldaLix.Player;
import meldaLix.Stage;

public class HeatingBlock extends meldaLix.Object {
	public HeatingBlock(int x,int y,Stage stage) {
		super(x,y,32,32,(byte)2,40,stage,"heatingblock.png");
		this.set_do_chiphitcheck();
		this.do_hit_dir=0;
	}
	@Override
	public void update() {
	}

	@Override
	public int hit(Player player) {
		// The player's height is grown by one pixel, so a player resting on top still counts as
		// touching.
		if(hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight()+1)&!player.getOverheating()&&!player.getHeating()) {
			player.heatdamage(10);
			player.setHeating(true);
		}
		return 0;
	}
}
