/*
 * An enemy, 32 by 64 px, that rests for 360 frames and then walks for 240, over and over. update
 * and draw share the time counter. update uses it to switch between the two states, and draw uses
 * it to pick sprite columns. hit passes the player's hitbox to paironhitcheck, whose outcome
 * depends on the walk flag. Resting frames come from img and walking frames from img2.
 */
package enemy;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

import meldaLix.Player;
import meldaLix.Stage;

public class Pairon extends meldaLix.Object{
	private int pdamege;
	private int mydamage;
	private int vx = 2;
	private int time = 0;
	private boolean walk = false;
	private BufferedImage img2;
	public Pairon(int x, int y, int d, Stage map){
		super(x,y,32,64,map,"pairon.png");
		hp = 1;
		dir = d;
		pdamege = 1;
		mydamage = 1;
		try{
			img = ImageIO.read(getClass().getResource("/object_and_enemy/pairon.png"));
			img2 = ImageIO.read(getClass().getResource("/object_and_enemy/pairon_walk.png"));
		}catch(Exception e){

		};
	}

	@Override
	public int hit(Player player) {
		return paironhitcheck(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),pdamege,mydamage,player);
	}

	@Override
	public void update() {
		// The state check runs after the frame's goLR call, so the frame that flips walk still
		// moves by the old rule.
		if(walk){
			goLR(vx);
			if(time >= 240){
				walk = !walk;
				time = 0;
			}
		}else{
			goLR(0);
			if(time >= 360){
				walk = !walk;
				time = 0;
			}
		}
		time++;
	}

	/**
	 * Resting: contact hurts the player and an attack only calls lan_reject. Walking: an attack
	 * costs hp and skips the contact check, also when it kills.
	 */
	private int paironhitcheck(int x, int y, int dx, int dy,int pdamege, int mydamege,Player player){
		if(!walk){
			// The hitbox is inset by ml and mr at the sides and by mu at the top, but reaches the
			// sprite's bottom edge.
			if(hitcheckrect(x,y,dx,dy,this.x + ml,this.y + mu,WIDTH - (mr + ml),HEIGHT - mu))
				return pdamege;
			else if(player.tech_agressive(this.x + ml,this.y + mu,WIDTH - (mr + ml),HEIGHT - mu)){
				player.lan_reject(this.x - 32,this.y,0);
				player.lan_reject(this.x,this.y,0);
				return 0;
			}
			return 0;
		}else{
			// A killing attack returns at once, so the dying Pairon does not hurt the player.
			if(player.tech_agressive(this.x + ml,this.y + mu,WIDTH - (mr + ml),HEIGHT - mu)){
				hp -= mydamage;
				if(hp > 0){
					return 0;
				}
				killme();
				return 0;
			}
			if(hitcheckrect(x,y,dx,dy,this.x + ml,this.y + mu,WIDTH - (mr + ml),HEIGHT - mu)){
				return pdamege;
			}
		}
		return 0;
	}

	@Override
	public void draw(Graphics2D g2,JFrame fr) {
		if(pon_draw(g2,fr)) return;
		int a,b;
		// Swapping a and b mirrors the destination rectangle, so the sprite is drawn flipped
		// whenever dir is not LEFT.
		if(dir==LEFT){
			a = 0; b = WIDTH;
		}else{
			a = WIDTH; b = 0;
		}
		if(walk){
			// Walking alternates between the first two columns of img2 every 30 frames. For
			// example, time 45 gives 45/30%2 = 1, so drawing starts at source x WIDTH.
			g2.drawImage(img2, x + a + stage.bx, y + stage.by, x + b + stage.bx, y + HEIGHT + stage.by,time/ 30 % 2 * WIDTH,0,time/30%2 * WIDTH + WIDTH,HEIGHT,null);
		}else{
			// Resting frames count down from column 4 to column 0 over the first 60 frames (time 0
			// gives 4, time 59 gives 0). Column 0 is then held, and after 300 the columns count up
			// again, one every 12 frames (time 312 gives column 1).
			if(time < 60)
				g2.drawImage(img, x + a + stage.bx, y + stage.by, x + b + stage.bx, y + HEIGHT + stage.by, (4 - time / 12) * WIDTH,0,(4 - time / 12) * WIDTH + WIDTH,HEIGHT,null);
			else if(time > 300){
				g2.drawImage(img, x + a + stage.bx, y + stage.by, x + b + stage.bx, y + HEIGHT + stage.by, (time - 300) / 12 * WIDTH,0,(time - 300) / 12 * WIDTH + WIDTH,HEIGHT,null);
			}else{
				g2.drawImage(img, x + a + stage.bx, y + stage.by, x + b + stage.bx, y + HEIGHT + stage.by, 0,0,WIDTH,HEIGHT,null);
			}
		}
	}

}
