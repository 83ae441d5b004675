/*
 * A 16-frame animated lava tile on the global animation count; it returns damage 15 whenever
 * nodamege_hitcheack reports contact.
 */
package mapobject;

import meldaLix.Player;
import meldaLix.Stage;

public class Magma  extends meldaLix.Object{

	public Magma(int x,int y,Stage map) {
		super(x,y,32,32,(byte)16,20,map,"magma(403).png");
		this.hp=100;
		this.useGlobalCount=true;
	}
	@Override
	public void update() {

	}

	@Override
	public int hit(Player player) {
		if(nodamege_hitcheack(player))return 15;
		return 0;
		}
}
