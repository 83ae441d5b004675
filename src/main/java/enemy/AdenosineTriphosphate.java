/*
 * Walking enemy whose hp doubles as its state: 3 shows ATP, 2 ADP and 1 AMP. A technique hit or a
 * stomp costs one hp and starts 120 frames of invincibility. During those frames update blinks
 * between the old and new image, then settles on the new one. It walks at MOVE_SPEED and turns
 * around at walls.
 */
package enemy;

import java.awt.image.BufferedImage;

import meldaLix.Player;
import meldaLix.Stage;

public class AdenosineTriphosphate extends meldaLix.Object{

	// 1: AMP 2: ADP 3:ATP
	/**
	 * image path
	 */
	private static final String OBJECT_IMAGE_ATP = "atp.png"; 
	private static final String OBJECT_IMAGE_ADP = "/object_and_enemy/adp.png"; 
	private static final String OBJECT_IMAGE_AMP = "/object_and_enemy/amp.png"; 
	private static final int INVINCIBLE_TIME = 120;
	private static final int MOVE_SPEED = 1;
	private static final int BLINK_TIME = 10;
	private static final int ANIME_TIME = 150;
	private static final byte ANIME_FRAME_COUNT = 3;
	private BufferedImage imageAtp;
	private BufferedImage imageAdp;
	private BufferedImage imageAmp;
	private boolean invincible = false;
	private int invincibleCount = 0;
	/**
	 * state becomes hp and picks the first image: 1 AMP, 2 ADP, 3 keeps the ATP image loaded by
	 * the superclass, and any other value removes the object at once.
	 */
	public AdenosineTriphosphate(int x, int y, int dir, int state, Stage map) {
		super(x,y,32,32,0,0,0,0,ANIME_FRAME_COUNT,ANIME_TIME,map,OBJECT_IMAGE_ATP);
		this.hp = state;
		this.dir = dir;
		imageAtp = this.img;
		imageAdp = setimage(OBJECT_IMAGE_ADP);
		imageAmp = setimage(OBJECT_IMAGE_AMP);
		switch(state) {
		case 1:
			this.img = imageAmp;
			break;
		case 2:
			this.img = imageAdp;break;
		case 3:
			//Do nothing 
			break;
			default :killme();
		}
	}
	@Override
	public int hit(Player player) {
		calc_rxry();
		// Setting invincible here keeps the stomp branch below from taking a second hp in the same
		// call.
		if(!invincible && player.tech_agressive(this.rx,this.ry,this.rdx,this.rdy)) {
			this.hp--;
			if(this.hp <= 0)
				killme();
			else
				invincible = true;
		}
		if(hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),rx,ry,rdx,rdy)) {
			// A stomp needs the player's top third at or above the hitbox top while moving down.
			// It bounces the player and returns 0 damage; any other body contact returns 1.
			if(!invincible && player.getRy() + player.getHEIGHT()/3 <= (y + mu)  && player.getVy() > 0) {
				this.hp--;
				player.on_enemy();
				if(this.hp <= 0)
					killme();
				else
					invincible = true;					
				return 0;
			}
			return 1;
		} else if(invincible && player.tech_agressive(this.rx,this.ry,this.rdx,this.rdy)) {
			player.lan_reject(x, y - 18, 0);
			player.lan_reject(x- 30, y - 18, 0);
			return 0;
		}
		return 0;
	}

	@Override
	public void update() {
		if(invincible) {
			invincibleCount++;
			if(invincibleCount >= INVINCIBLE_TIME) {
				invincibleCount = 0;
				invincible = false;
				// Invincibility ends: hp 2 shows ADP and hp 1 shows AMP.
				if(hp == 2)
					img = imageAdp;
				else
					img = imageAmp;
			} else {
				// invincibleCount / BLINK_TIME changes parity every 10 frames. For example, count
				// 25 gives 2, which is even, so the image from before the hit shows.
				switch(hp) {
				case 1:
					//ADP
					if(((invincibleCount / BLINK_TIME ) & 1) == 0)
						img = imageAdp;
					else
						img = imageAmp;
					break;
				case 2:
					//ATP
					if(((invincibleCount / BLINK_TIME ) & 1) == 0)
						img = imageAtp;
					else
						img = imageAdp;
					break;
					default : killme();
				}
			}
		}
		if(dir == LEFT) {
			// On a collision, x snaps to the first result entry and the direction flips.
			int[] re = stage.hitcheck(x - MOVE_SPEED,y,WIDTH,HEIGHT,mr,mu,ml,(byte)LEFT);
			if(re[2] == 0) {
				x -= MOVE_SPEED;
			} else {
				x = re[0];
				dir = RIGHT;
			}
		} else if(dir == RIGHT) {
			int[] re = stage.hitcheck(x + MOVE_SPEED,y,WIDTH,HEIGHT,mr,mu,ml,(byte)RIGHT);
			if(re[2] == 0) {
				x += MOVE_SPEED;
			} else {
				x = re[0];
				dir = LEFT;
			}
 		}
	}
	
}
