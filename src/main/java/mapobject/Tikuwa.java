/*
 * A 32x32 block that, once stood on, falls one pixel per update with nothing here to stop it; hit
 * passes on_tikuwa(1) so the player sinks with it.
 */
package mapobject;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.Stage;

public class Tikuwa extends Object {

	private boolean drop =false;
	
	public Tikuwa(int x, int y,Stage stage) {
		super(x, y, 32, 32, 0, 0, 0, stage,"tikuwa_block(401).png");
		set_do_chiphitcheck();
		do_hit_dir=BOTTOM;
	}
	
	
	public int hit(Player player) {
		// The player's bottom must be at or above the top, and the box is grown 2 px so standing
		// flush counts.
		if(player.getHEIGHT()+player.getYofbg()<=y&&( hitting == BOTTOM||player.getWith_vy()>=0)&&hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight()+2)){
			drop=true;
			player.on_tikuwa(1);
			}
		return 0;
	}
	
	public void update() {
		if(drop){
			y++;
		}
	}
}
