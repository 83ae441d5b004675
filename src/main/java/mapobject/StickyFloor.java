/*
 * A floor length tiles wide that weakens the player's movement while the player stands on it. draw
 * tiles one 32-pixel frame length times. Standing on top sets both jump velocities to 0 and the
 * speeds to 4 and 3. Being in the surrounding box instead restores -16, -18, 8 and 6. The values
 * stay on the player until another call changes them.
 */
package mapobject;

import java.awt.Graphics2D;

import javax.swing.JFrame;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.Stage;

public class StickyFloor extends Object {
	private int length;

	public StickyFloor(int x, int y, int length,Stage stage) {
		super(x, y, length*32, 32, stage,"nbnb.png");
		this.length=length;
		set_do_chiphitcheck();
	}
	
	public void draw(Graphics2D g2, JFrame fr) {
		int chipwidth=32;
		
		if (img == null)
			return;
		for(int i=0;i<length;i++){
		// The source rectangle picks animation frame count from a sheet of 32-pixel frames.
		g2.drawImage(img, x + stage.bx+i*32, y + stage.by,x + chipwidth + stage.bx+i*32, y + HEIGHT + stage.by,
				count * chipwidth, 0, count * chipwidth + chipwidth, HEIGHT, null);
		
		}
		return;
	}
	public int hit(Player player) {
		// The player box is grown 2 pixels so a player resting exactly on the top still counts as
		// standing.
		if(player.getHEIGHT()+player.getYofbg()<=y&&( hitting == BOTTOM||player.getWith_vy()>=0)&&hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight()+2)){
			player.setJump_initial_velocity(0);
			player.setDashjump_initial_velocity(0);
			player.setDEFAULT_DASHVX(4);
			player.setDEFAULT_VX(3);
			}else if(hitcheckrect(x-64,y-32,length*32+128,128,player.getRx(),player.getRy(),player.getRwidth(),player.getRheight())){
				player.setJump_initial_velocity(-16);
				player.setDashjump_initial_velocity(-18);
				player.setDEFAULT_DASHVX(8);
				player.setDEFAULT_VX(6);
			}
		return 0;
	}

	public void update() {
		
	}
}
