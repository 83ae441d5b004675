/*
 * A flying Boss5 minion that bounces inside a box around its spawn point. It dies to one attack
 * and decrements every Boss5's bugcount when it dies.
 */
package enemy;

import java.util.Iterator;

import meldaLix.Player;
import meldaLix.SePlayer;
import meldaLix.Stage;

public class Bug extends meldaLix.Object{
	private int vx,vy;
	private int x0,y0;
	private SePlayer damagese;

	public Bug(int x, int y,int vx,int vy,Stage map) {
		super(x,y,32,32,(byte)4,50,map,"bug.png");
		this.hp = 1;
		this.dir=LEFT;
		this.vx=vx;
		this.vy=vy;
		this.x0=x;
		this.y0=y;
		damagese=this.setse("teQ_enedama.wav");
	}

	public int hit(Player player) {
		calc_rxry();
		if(player.tech_agressive(rx,ry,rdx,rdy)) {
			// One attack removes its single hp and plays the damage sound.
			this.hp--;
			damagese.seplay();
			if(this.hp<=0) {
				for(meldaLix.Object obj:stage.getObjects()) {
					if(obj instanceof Boss5) {
						Boss5 b = (Boss5) obj;
						b.bugcount--;
					}
				}
				killme();
			}
		}
		// touching only hurts the player while a Boss5 is in hard mode
		if(hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),rx,ry,rdx,rdy)) {
			for(meldaLix.Object obj:stage.getObjects()) {
				if(obj instanceof Boss5) {
					Boss5 b = (Boss5) obj;
					if(b.hardmode)return 1;
				}
			}
		}
		return 0;

	}

	public void update() {
		x+=vx;
		y+=vy;
		// Bounds are checked after moving, so the bug can overshoot by one step: spawned at x0=100
		// with vx=5, it turns once x passes 372.
		if(x<x0-272|| x>x0+272 ) {
			vx=-vx;
		}
		if(y<y0-192 || y>y0+224) {
			vy=-vy;
		}
	}
}
