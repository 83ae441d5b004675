/*
 * An enemy built on Tnt that paces back and forth and arms itself when the player comes near. The
 * hit check sets close whenever an enlarged copy of the player's hitbox overlaps it. update then
 * runs down a 60-frame fuse, swapping to img1 and then to the explosion image, and calls bomb
 * once. Stomping it first kills it with the kill animation.
 */
package enemy;

import java.awt.image.BufferedImage;

import mapobject.Tnt;

import meldaLix.Player;
import meldaLix.Stage;

/**
 * 敵キャラピグリングのスーパークラス
 * @see mapobject.Tnt
 *
 */
public class PicrinAcid extends Tnt{
	private BufferedImage img1,img2;
	/**
	 * Fuse length in frames. It only counts down once close is set.
	 */
	private int time = 60;
	private int range = 5;
	/**
	 * Counts frames since the fuse ran out, so bomb runs only on the first of them.
	 */
	private int explode = 0;
	private boolean close = false;
	public PicrinAcid(int x, int y, int d, Stage map){
		super(x,y,32,32,(byte)4,150,map,"picrin_n.png");
		hp = 1;
		dir = d;
		img1 = setimage("/object_and_enemy/picrin_e.png");
		img2 = setimage("/object_and_enemy/explosion.png");
		killanime = false;
	}

	@Override
	public int hit(Player player) {
		return picrinhitcheck(player,1,1);
	}

	@Override
	public void update() {
		if(time <= 0){
			PicringoLR(0);
		}else
			PicringoLR(1);
		if(close){
			img = img1;
			time--;
			if(time <= 0){
				img = img2;
				explode++;
				if(explode <= 1)
					bomb();
			}
		}
	}

	private int picrinhitcheck(Player player, int pdamage, int mydamage){
		calc_rxry();
		if(hitcheckrect(player.getRx(), player.getRy(), player.getRwidth(), player.getRheight(), rx, ry, WIDTH - (mr + ml), HEIGHT - mu)){
			// A stomp is contact where the player's top plus a third of its height is at or above
			// this top edge while getVy is positive (falling).
			if(player.getRy() + player.getHEIGHT() / 3 <= y + mu && player.getVy() > 0){
				hp -= mydamage;
				player.on_enemy();
				if(hp <= 0){
					killanime = true;
					killme();
				}
				return 0;
			}
			return pdamage;
		}else if(player.tech_agressive(rx, ry, rdx, rdy)){
			hp -= mydamage;
			if(hp <= 0)
				killme();
		}
		// With range 5, the player's box is shifted back by 2 widths and 2 heights and made 5
		// times as large, so it is centred on the player.
		if(hitcheckrect(player.getRx() - (range - 1) / 2 * player.getRwidth(), player.getRy() - (range - 1) / 2 * player.getRheight(), range * player.getRwidth(), range * player.getRheight(), rx, ry, WIDTH - (mr + ml), HEIGHT - mu)){
			close = true;
			if(player.getRy() + player.getHEIGHT() / 3 <= y + mu && player.getVy() > 0){
				return 0;
			}
		}
		return 0;
	}

	/**
	 * Steps vx px in the facing direction. If stage.hitcheck reports a wall (re[2] not 0), it
	 * instead snaps x to re[0] and turns around.
	 */
	private void PicringoLR(int vx){
		int[] re;
		if(dir == LEFT){
			re = stage.hitcheck(x - vx, y, WIDTH, HEIGHT,mr,mu,ml,(byte)LEFT);
			if(re[2] == 0)
				x -= vx;
			else{
				x = re[0];
				dir = RIGHT;
			}
		}else if(dir == RIGHT){
			re = stage.hitcheck(x + vx, y, WIDTH, HEIGHT,mr,mu,ml,(byte)RIGHT);
			if(re[2] == 0)
				x += vx;
			else{
				x = re[0];
				dir = LEFT;
			}
		}
	}
}
