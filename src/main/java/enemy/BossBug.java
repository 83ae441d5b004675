/*
 * A Boss8 projectile that waits until life_time reaches ATTACK, then aims at the player's center
 * and flies straight at speed pixels per update. Before launch it removes itself once boss8.status
 * is not 5. life_time starts from the constructor value, so 490 launches after ten updates.
 */
package enemy;

import java.awt.Graphics2D;

import javax.swing.JFrame;

import meldaLix.Player;
import meldaLix.Stage;

public class BossBug extends meldaLix.Object{
	private int time;
	private int life_time;
	private static final int ATTACK=500;
	private double theta;
	private int nx,ny;
	private int speed=4;
	private Boss8 boss8;


	public BossBug(int x, int y,int life_time,Boss8 boss8,Stage map) {
		super(x,y,96,96,26,10,26,map,"8boss/boss5_bug.png");
		this.life_time=life_time;
		this.hp=1;
		time=0;
		killanime=false;
		this.boss8=boss8;
	}

	public int hit(Player player) {
		calc_rxry();
		if(player.tech_agressive(this.x + 16, this.y + 8, 64, 80)) {
			killme();
		}else if(this.hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),rx,ry,rdx,rdy)){
			return 1;
		}
		return 0;
	}

	public void update() {
		time++;
		life_time++;
		if(life_time==ATTACK) {
			int pcx=stage.player.getXofbg()+32;
			int pcy=stage.player.getYofbg()+32;
			int cx=this.x+48;
			int cy=this.y+48;
			theta = Math.atan2(pcy - cy, pcx - cx);
			nx=this.x;
			ny=this.y;

		}else if(life_time>ATTACK) {
			// Position is recomputed from the launch point nx, ny each update rather than
			// accumulated, so ten updates after launch the bug sits 40 px along theta.
			this.x = (int) (nx + (life_time-ATTACK) * speed * Math.cos(theta));
			this.y = (int) (ny + (life_time-ATTACK) * speed * Math.sin(theta));
		}else {
			if(boss8.status!=5) {
				this.killme();
			}
		}

	}

	public void draw(Graphics2D g2, JFrame fr) {
		// time/6%8 cycles 0–7 every 48 updates: 0–2 hold frame 0 and 3–7 select columns 0–4, so
		// time 24 gives column 1.
		if(time/6%8<3) {
				g2.drawImage(img, this.x+stage.bx , this.y+stage.by ,
						this.x + WIDTH + stage.bx, this.y + HEIGHT + stage.by ,
						0, 0, WIDTH, HEIGHT, null);
		}else {
			g2.drawImage(img, this.x+stage.bx , this.y+stage.by ,
					this.x + WIDTH + stage.bx, this.y + HEIGHT + stage.by ,
					WIDTH*(time/6%8-3), 0, WIDTH*(time/6%8-2), HEIGHT, null);
		}

	}
}
