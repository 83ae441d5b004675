/*
 * A 64x32 platform that, once stood on, rises upMax (given in tiles, stored in pixels) one pixel
 * per update, then sinks back the same distance, and repeats. hit turns on the motion and moves
 * the player by -1 or +1 to match the current phase of t.
 */
package mapobject;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.Stage;

public class Nogisu extends Object {

	private int t=0;
	private int upMax;
	private boolean drop =false;
	
	public Nogisu(int x, int y,int upMax,Stage stage) {
		super(x, y, 64, 32, 0, 0, 0, stage,"nogisu2.png");
		this.upMax=upMax*32;
		set_do_chiphitcheck();
		do_hit_dir=BOTTOM;
	}
	
	
	public int hit(Player player) {
		// The player's bottom must be at or above the top; the player box is grown 2 pixels
		// downward so standing flush still registers.
		if(player.getHEIGHT()+player.getYofbg()<=y&&( hitting == BOTTOM||player.getWith_vy()<=0)&&hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight()+2)){
			drop=true;
			if(t < upMax){
				player.on_tikuwa(-1);
			}else{
				player.on_tikuwa( 1);
				}
			}
		return 0;
	}
	
	public void update() {
		if(drop){
			if(t < upMax){
				y--;
				t++;
			}else{
				y++;
				t++;
				// t runs 0..2*upMax-1; e.g. upMax 2 tiles gives 64 updates up, 64 down, then a
				// restart.
				if(t>upMax*2-1){
					t=0;
				}
			}
		}
	}
}
