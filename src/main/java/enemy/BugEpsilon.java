/*
 * A walker that hops constantly: it falls with vdrop growing to at most 5, and on touching ground
 * vdrop is set to -6 so it rises again. It moves 2 px per update and, on hitting a wall, snaps to
 * re[0] and turns.
 */
package enemy;

import meldaLix.Player;
import meldaLix.Stage;

public class BugEpsilon extends meldaLix.Object{

	public BugEpsilon(int x, int y,int d,int color,Stage map) {
		super(x,y,32,32,(byte)27,10,map,"ipsiron_bug_g.png");
		this.hp = 1;
		this.dir=d;

	}

	public BugEpsilon(int x, int y,int d,Stage map) {
		super(x,y,32,32,(byte)27,10,map,"ipsiron_bug.png");
		this.hp = 1;
		this.dir=d;

	}

	public int hit(Player player){
		return damagehitcheck(player,1,1);
	}

	public void update() {
		final int vx=2;
		int[] re=stage.hitcheck(x,y+vdrop,WIDTH,HEIGHT,mr,mu,ml,(byte)BOTTOM);
		if(re[2]==0) {
			y+=vdrop;
			if(this.vdrop<5) {
				this.vdrop++;
			}

		}else {
			vdrop=-6;
		}
		switch(dir){
		case LEFT:
			re=stage.hitcheck(x-vx,y,WIDTH,HEIGHT,mr,mu,ml,(byte)LEFT);
			if(re[2]==0){
				x-=vx;
			}else {
				x=re[0];
				dir=RIGHT;
			}
			break;
		case RIGHT:
			re=stage.hitcheck(x+vx,y,WIDTH,HEIGHT,mr,mu,ml,(byte)RIGHT);
			if(re[2]==0){
				x+=vx;
			}else {
				x=re[0];
				dir=LEFT;
			}
			break;
		}
	}

}
