/*
 * A walking enemy that keeps hopping. It falls by vdrop, adding 1 to vdrop each frame up to rtjump
 * (random, 15..24). On landing it sets vdrop to -(rtjump + 1), so it jumps again. It walks 2 px
 * per frame and turns around at walls.
 */
package enemy;

import meldaLix.Player;
import meldaLix.Stage;

/**
 * マリオで言うクリボーの事
 * 
 *
 */
public class RT extends meldaLix.Object{

	/**
	 * ジャンプの高さ
	 */
	private int rtjump = (int)(Math.random() * 10) + 15;

	public RT(int x, int y, int d, Stage map){
		super(x,y,32,32,(byte)2,20,map,"RT.png");
		hp = 1;
		dir = d;
	}

	@Override
	public int hit(Player player) {
		return simplehitcheck(player,1,1);
	}

	@Override
	public void update() {
		int vx = 2;
		int[] re;
		re = stage.hitcheck(x, y + vdrop, WIDTH, HEIGHT,mr,mu,ml,(byte)BOTTOM);
		int[] vre = stage.hitcheck(x, y + vdrop, WIDTH, HEIGHT,mr,mu,ml,(byte)TOP);
		// It moves only when neither probe hits. A hit from below starts a jump, and a hit from
		// above zeroes vdrop so it starts falling.
		if(re[2] == 0 && vre[2] == 0){
			y += vdrop;
			if(vdrop < rtjump)
				vdrop++;
		}if(re[2] == 1)
			vdrop = -rtjump-1;
		if(vre[2] == 1) vdrop = 0;

		switch(dir){
		case LEFT: re = stage.hitcheck(x - vx, y, WIDTH, HEIGHT,mr,mu,ml,(byte)LEFT);
			if(re[2] == 0)
				x -= vx;
			else{
				// On a wall hit, x snaps to re[0] from stage.hitcheck and the direction flips.
				x = re[0];
				dir = RIGHT;
			}
			break;
		case RIGHT: re = stage.hitcheck(x + vx, y, WIDTH, HEIGHT,mr,mu,ml,(byte)RIGHT);
			if(re[2] == 0)
				x += vx;
			else{
				x = re[0];
				dir = LEFT;
			}
			break;
		}
	}
}
