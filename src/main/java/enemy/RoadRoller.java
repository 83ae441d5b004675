/*
 * A 160 by 320 px roller that moves right and scrolls the stage with it. Each frame while the
 * player is alive, it moves vx px right, shifts stage.bx left by bvx, pulls the player back by vx,
 * and sets stage.rightEdge to bx, clamped once bx passes -(actualWidth - 650). hit returns 15 on
 * contact.
 */
package enemy;

import meldaLix.Player;
import meldaLix.Stage;

/**
 * ローラーコンベアー装置
 */
public class RoadRoller extends meldaLix.Object {
	private int vx = 1;
	private int bvx = 1;
	int xr = 0;
	
	/**
	 * アニメーションの時間
	 */
	private double animedouble = 100.528/vx;
	
	public RoadRoller(int x, int y, Stage map) {
		super(x, y, 160, 320, (byte)3, 100, map, "road roller.png");
		animetime = (int)animedouble;
	}

	@Override
	public int hit(Player player) {
		if(nodamege_hitcheack(player))
			return 15;
		return 0;
	}

	@Override
	public void update() {
		if(!stage.player.getDead()){
			x += vx;
			stage.bx -= bvx;
			stage.rightEdge = stage.bx;
			stage.player.setX(stage.player.getX() - vx);
			if(stage.bx < -(stage.actualWidth - 650))
				stage.rightEdge = -(stage.actualWidth - 650);
		}
	}

}
