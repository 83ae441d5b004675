/*
 * A tile that stays inert for any status except 2, where it becomes a bounce block. change_status
 * swaps the image and records the tile in the stage's bounce grid. Because of that record, bounce
 * blocks and spikes beside it skip pushes toward it. hit runs bouncehitcheck only while status is
 * 2.
 */
package mapobject;

import javax.imageio.ImageIO;

import meldaLix.Player;
import meldaLix.Stage;

public class MagicBlock extends meldaLix.Object{

	private int status;
	public MagicBlock(int x,int y,Stage map) {
		super(x,y,32,32,map,"");
		this.set_do_chiphitcheck();
		do_hit_dir=0;
		status=0;
		try {
			img = ImageIO.read(getClass().getResource("/mapchip/28.png"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void update() {
	}

	@Override
	public int hit(Player player) {
		switch(status) {
		case 2:return bouncehitcheck(player,1,1);
		default:return 0;
		}
	}
	/**
	 * Status must be changed through here: any status other than 2 also clears this tile's
	 * bounce-grid entry and restores the plain chip image.
	 */
	public void change_status(int status) {
		this.status=status;
		switch(status) {
		case 2:
			stage.setBounceexist(x/32,y/32,true);
			// All four margins become 1 while bouncing; they are not reset when the status changes
			// back.
			mr=ml=mu=ms=1;
			try {
				img = ImageIO.read(getClass().getResource("/object_and_enemy/bounce(406).png"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			stage.setBounceexist(x/32,y/32,false);
			try {
				img = ImageIO.read(getClass().getResource("/mapchip/28.png"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
	/**
	 * Sides are tried in the order right, left, top, bottom, and only the first match applies. A
	 * side is skipped when the adjacent tile is also a bounce tile, so a row of blocks acts as one
	 * surface. Always returns 0.
	 */
	private int bouncehitcheck(Player player,int pdamage,int mydamage) {
		this.calc_rxry();
		if (hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(), x,y,WIDTH,HEIGHT)) {
			// Debug print of the four neighbouring bounce flags: right, left, down, up.
			System.out.println("右"+stage.getBounceexist()[x/32+1][y/32]+",左"+stage.getBounceexist()[x/32-1][y/32]+",下"+stage.getBounceexist()[x/32][y/32+1]+",上"+stage.getBounceexist()[x/32][y/32-1]);
			if (player.getRx() + player.getWIDTH() / 3 >= x + 44&&!stage.getBounceexist()[x/32+1][y/32]) {
				player.on_enemy(8,12);
			}else if (player.getRx() + player.getWIDTH() * 2 / 3 <= x+32&&!stage.getBounceexist()[x/32-1][y/32]) {
				player.on_enemy(-8,-12);
			}else if (player.getRy() + player.getHEIGHT() / 3 <= y&&player.getVy()>=0&&!stage.getBounceexist()[x/32][y/32-1]) {
				player.on_obj(-16,-20);
			}else if (player.getRy() + player.getHEIGHT() / 3 *2>=y+32&& player.getVy()<0&&!stage.getBounceexist()[x/32][y/32+1])
				player.on_obj(16,20);
	}
	return 0;
	}
}
