/*
 * A ceiling brick drawn as a map tile that switches to a falling sprite when it lies within 512 px
 * above the player, then drops by count*2 per update.
 */
package enemy;

import java.awt.image.BufferedImage;

import meldaLix.Player;
import meldaLix.Stage;

public class Ceiling extends meldaLix.Object{
	private BufferedImage img0; 
	private int hx;
	private int hy;
	private int hdx;
	
	public Ceiling(int x, int y,Stage map) {
		super(x,y,32,96,(byte)1,100,map,"");
		img=setimage("/mapchip/4.png");
		img0=setimage("/object_and_enemy/fallbrick.png");
		this.hp = 1;
	}

	public int hit(Player player) {
		return simplehitcheck(player,1,1);
	}

	public void update() {
		this.y+=count*2;
		hx=stage.player.getRx();
		hy=stage.player.getRy();
		hdx=stage.player.getRwidth();
		// starts falling once the player is below it
		if(hitcheckrect(hx,hy-512,hdx,512)) {
			this.img=img0;
			anime=6;
		}

	}
	protected void animation() {
		count++;
		// A count that reaches anime drops back by one, so with anime 6 the fall speed settles at
		// 10 px per update.
		if(count==anime) {
			count--;
		}
	}
}
