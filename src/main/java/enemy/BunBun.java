/*
 * A projectile flying straight from fx, fy at angle theta, SPEED pixels per update; with theta 0
 * it sits 50 px right of fx after ten updates. enemy_type 1 swaps the sprite and sets anime to 4.
 */
package enemy;

import meldaLix.Player;
import meldaLix.Stage;

public class BunBun extends meldaLix.Object{
	private static final int SPEED=5;
	
	private final int fx,fy;
	private double theta;
	private int time;
	
	public BunBun(int x, int y,int d,int enemy_type, double theta, Stage map) {
		super(x,y,32,32,(byte)2,40,map,"8boss/bunbun.png");
		fx=x;
		fy=y;
		dir=d;
		this.hp=1;
		this.theta=theta;
		time=0;
		
		if(enemy_type==1) {
			anime=4;
			try {
				img=setimage("/object_and_enemy/8boss/choucho.png");
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public int hit(Player player) {
		return simplehitcheck(player,1,1);
	}

	public void update() {
		x = (int)(fx + time*SPEED*Math.cos(theta));
		y = (int)(fy + time*SPEED*Math.sin(theta));
		time++;
	}
}
