/*
 * A spike object whose facing is set at construction; touching it from the spiked side knocks the
 * player back, and hit returns damage 1 in that case. hit delegates to kugihitcheck, which works
 * out the side the player came from and skips any side whose neighbouring tile is flagged in the
 * stage's bounce grid.
 */
package mapobject;

import meldaLix.Player;
import meldaLix.Stage;

public class Kugi extends meldaLix.Object {

	public Kugi(int x, int y,int d, Stage map) {
		super(x, y, 32, 32, map, "kugi.png");
		hp = 100;
		dir=d;
	}

	@Override
	public int hit(Player player) {
		return kugihitcheck(player, 1, 1);
	}

	@Override
	public void update() {
	}

	private int kugihitcheck(Player player, int pdamage, int mydamage) {
		int kugidamage = 1;
		this.calc_rxry();
		// Only directions LEFT and RIGHT react; any other dir never hurts.
		switch (dir) {
		case LEFT:
			if (hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),x,y,WIDTH,HEIGHT)) {
				// Left contact: two thirds into the player must be at or left of the block's right
				// edge, and the tile to the left must not be a bounce tile; a block at x=64 checks
				// bounceexist[1][y/32].
				if (player.getRx() + player.getWIDTH() * 2 / 3 <= x+32&&!stage.getBounceexist()[x / 32-1][y / 32]) {
					player.on_enemy(-20,-20);
					return kugidamage;
				} else if (player.getRy() + player.getHEIGHT() / 3 <= y&& player.getVy()>0&&!stage.getBounceexist()[x / 32][y / 32-1]){
					player.on_obj(-16,-20);
					return kugidamage;}
				// Reached only when the player overlaps but none of the side rules applied.
				this.set_do_chiphitcheck();
			}
			break;
		case RIGHT:
			if (hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),x,y,WIDTH,HEIGHT)) {
				// Right contact needs the point a third into the player to reach x+44, 12 pixels
				// past the block's right edge, and the tile to the right must not be a bounce
				// tile.
				if (player.getRx() + player.getWIDTH() / 3 >= x + 44&&!stage.getBounceexist()[x / 32+1][y / 32]) {
					player.on_enemy(20,20);
					return kugidamage;
				}else if (player.getRy() + player.getHEIGHT() / 3 <= y&& player.getVy()>0&&!stage.getBounceexist()[x / 32][y / 32-1]) {
					player.on_obj(-16,-20);
					return kugidamage;
				}else if (player.getRy() + 2*player.getHEIGHT()/3 >=y+32&& player.getVy()<0&&!stage.getBounceexist()[x / 32][y / 32+1]) {
					player.on_obj(16,20);
					return kugidamage;
				}
				this.set_do_chiphitcheck();
			}
			break;
		}
		return 0;
	}
}
