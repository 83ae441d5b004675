/*
 * A solid 32x32 block tied to a Boss8; it never deals damage and removes itself on the first
 * update where the boss's status is 0.
 */
package mapobject;

import enemy.Boss8;

import javax.imageio.ImageIO;

import meldaLix.Player;
import meldaLix.Stage;

public class MagicBlock2 extends meldaLix.Object{
	private Boss8 boss8;

	public MagicBlock2(int x,int y,Stage map,Boss8 boss8) {
		super(x,y,32,32,map,"");
		this.set_do_chiphitcheck();
		this.boss8=boss8;
		try {
			img = ImageIO.read(getClass().getResource("/mapchip/29.png"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void update() {
		if(boss8.status==0) {
			this.killme();
		}
	}

	@Override
	public int hit(Player player) {
		return 0;
		}
}
