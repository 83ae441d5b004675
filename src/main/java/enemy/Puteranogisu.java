/*
 * A flying enemy that patrols horizontally from its start. It moves right vx px per frame until
 * cvx reaches distance * 32, then moves back until cvx returns to 0. When distance is 0 or less,
 * it stays still.
 */
package enemy;

import java.awt.image.BufferedImage;

import meldaLix.Player;
import meldaLix.Stage;

/**
 * 敵キャラプテラノギスのスーパークラス
 * 
 *
 */
public class Puteranogisu extends meldaLix.Object{
	private int vx = 2;
	private int cvx = 0;
	private int dis = 0;
	BufferedImage img0, img1;
	public Puteranogisu(int x, int y, int distance, Stage map){
		super(x,y,96,64,(byte)2,500,map,"puteranogisu.png");
		dis = distance * 32;
		dir = RIGHT;
	}

	@Override
	public int hit(Player player) {
		return simplehitcheck(player,1,1);
	}

	@Override
	public void update() {
		if(dis > 0){
			if(dir == RIGHT){
				x += vx;
				cvx += vx;
				if(cvx >= dis) dir = LEFT;
			}else{
				x -= vx;
				cvx -= vx;
				if(cvx <= 0) dir = RIGHT;
			}
		}
	}

}
