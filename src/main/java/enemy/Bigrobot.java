/*
 * Huge scrolling obstacle. While the player lives, each update moves it right by vx and shifts the
 * stage's bx, rightEdge and the player left by the same amount. Body contact deals 15 damage, and
 * a technique only pushes the player away.
 */
package enemy;

import meldaLix.Player;
import meldaLix.Stage;

public class Bigrobot extends meldaLix.Object{
	private int vx = 1;
	private int bvx = 1;
	/**
	 * Evaluated at field initialization with vx already 1, so animetime becomes 100.
	 */
	private double animedouble = 100.528/vx;
	public Bigrobot(int x,int y,Stage map){
		super(x,y,128,320,(byte)6,100,map,"robot.png");
		this.animetime = (int)animedouble;
	}
	public int hit(Player player){
		if(nodamege_hitcheack(player)){
			return 15;
		}
		if(player.tech_agressive(x+ml, y+mu,WIDTH-(this.mr+this.ml), HEIGHT-this.mu) ) {
			player.lan_reject(x+96, y+280, 0);
			return 0;
		}
		return 0;
	}
	public void update(){
		if( stage.player.getDead() == false ){
			x = x + vx;
			this.stage.bx = this.stage.bx - bvx;
			this.stage.rightEdge = this.stage.bx;
			this.stage.player.setX(this.stage.player.getX() - vx);
			// Once bx passes -(actualWidth-650), rightEdge stays pinned there while bx keeps
			// falling.
			if(this.stage.bx < -(this.stage.actualWidth-650)){
				this.stage.rightEdge = -(this.stage.actualWidth-650);
			}
		}
	}
}
