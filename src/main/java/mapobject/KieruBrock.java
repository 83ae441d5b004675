/*
 * A hidden block that is drawn only while the player holds item 1 and is close to it.
 */
package mapobject;

import meldaLix.Player;
import meldaLix.Stage;

public class KieruBrock extends meldaLix.Object {

	public KieruBrock(int x, int y, Stage map) {
		super(x, y, 32, 32, map, "kieru.png");
		this.do_draw=false;
		this.set_do_chiphitcheck();
	}

	@Override
	public void update() {

	}

	@Override
	public int hit(Player player) {
		// The test rectangle is the block's margin-trimmed box grown by 96 pixels (three tiles) on
		// every side.
		this.do_draw=player.getItem(1)&&hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(), x+ml-96,y+mu-96,WIDTH-(mr+ml)+192 , HEIGHT-mu+192);
		return 0;
	}

}
