/*
 * A 32x128 gate that, when distance is positive, patrols right and back over distance tiles at 2
 * px per update. It toggles on and off every time*60 updates, swapping its image. While on,
 * contact knocks the player 16 px horizontally away from the gate and returns 1.
 */
package mapobject;

import java.awt.image.BufferedImage;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.Stage;

public class ThunderShock extends Object {
	private int tt=0;
	private int t=0;
	private int vx=2;
	private int cvx=0;
	private int d=0;
	private boolean right=true;
	private boolean action=true;
	private BufferedImage img0;
	private BufferedImage img1;
	
	public ThunderShock(int x, int y,int time,int distance,Stage map) {
		super(x, y, 32, 128, (byte)3, 150, map,"shock_gate_on.png");
		tt=60*time;
		t=60*time;
		d=32*distance;
		img0 = setimage("/object_and_enemy/shock_gate_on.png");
		img1 = setimage("/object_and_enemy/shock_gate_off.png");
	}
	public int hit(Player player) {
		return thunderhitcheck(player, 1, 0);
	}

	public void update() {
		t--;
		if( d >0 ){
			if( right ){
				x+=vx;
				cvx+=vx;
				// cvx is the offset from the start; because vx is 2 and d is a multiple of 32, it
				// reaches d and 0 exactly.
				if(cvx  >= d){
					right = false;
				}
			}else{
				x-=vx;
				cvx-=vx;
				if(cvx  <= 0){
					right = true;
				}
			}
		}
		// E.g. time 2 gives 120 updates on, then 120 off.
		if(t <= 0){
			if(action){
				action=false;
				img=img1;
			}else{
				action=true;
				img=img0;
			}
			t=tt;
		}
	}

	private int thunderhitcheck(Player player, int pdamage, int mydamage) {
		calc_rxry();
		if(action){
			if (hitcheckrect( player.getRx(), player.getRy(),player.getRwidth(),player.getRheight(),rx, ry, rdx, rdy)) {
			// The push direction comes from comparing the gate's x with the player's box left
			// edge.
			if(x<player.getRx()){
				player.on_enemy(16, 0);
			}else{
				player.on_enemy(-16, 0);
				}
			return pdamage;
			} else {
				return 0;
				}
		}else{
			return 0;
			}

	}

}
