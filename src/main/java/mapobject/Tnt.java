/*
 * Explosive block. A stomp from above, or a tech_agressive hit, starts detonation: collision stops
 * and the block keeps updating off screen. update then blinks it and counts bom_count down, and at
 * zero bomb damages a player within r tiles of the centre. bomb also removes BreakableBlock_bomb
 * chips in range and starts other Tnt in range, then switches to the explosion. draw then shows
 * the enlarged effect and removes the block when count reaches 5. The protected constructor leaves
 * bom_count at 0 and sets killanime.
 */
package mapobject;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JFrame;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.SePlayer;
import meldaLix.Stage;

public class Tnt extends Object {
	private int bom_count;
	private final int r = 2;
	private final int pdamage = 2;
	private boolean detonationed = false;
	private boolean bombed = false;
	private SePlayer bomb;
	private BufferedImage effect ;
	private int bomcenter_x;
	private int bomcenter_y;

	public Tnt(int x, int y, int bom_count_fr, Stage stage) {
		super(x, y, 32, 32,  stage,"tnt.png");
		bom_count = bom_count_fr;
		hp = 10;
		set_do_chiphitcheck();
		effect=setimage("/effect/small_explosion.png");

		bomb = setse("teQ_meteobreak2.wav");

		killanime=false;

	}

	protected Tnt(int x, int y, int dx, int dy, byte anime,
			int animetime,  Stage stage,String imgname) {
		super(x, y, dx, dy, anime, animetime, stage, imgname);
		effect=setimage("/effect/small_explosion.png");

		bomb = setse("teQ_meteobreak2.wav");

		killanime=true;
	}

	public int hit(Player player) {
		if (tnthit()) {
			detonation();
			}
		return 0;
	}

	public void update() {

		if (detonationed) {

			// Toggling do_draw each update makes the block blink during the countdown.
			do_draw = ! do_draw;

			// The zero check comes before the decrement, so bom_count 30 explodes on the 31st
			// update and 0 explodes on the next one; a negative start never hits 0.
			if (bom_count == 0)
				bomb();
			bom_count--;
		}

	}

	public void draw(Graphics2D g2, JFrame fr) {
		if (animetime > 0)
			animetionroop();
		if (img == null)
			return;

		if (pon_draw(g2, fr))
			return;

		if (!bombed) {
			g2.drawImage(img, x + stage.bx, y + stage.by,
					x + WIDTH + stage.bx, y + HEIGHT + stage.by, count * WIDTH, 0,
					count * WIDTH + WIDTH, HEIGHT, null);
		} else {

			// The effect is drawn 64 px past every edge, 160x160 for a 32 px block.
			g2.drawImage(effect, x + stage.bx -64, y + stage.by -64,
					x + WIDTH + stage.bx + 64, y + HEIGHT + stage.by +64, count * WIDTH, 0,
					count * WIDTH + WIDTH, HEIGHT, null);
			if(count==5){
				killme();
			}
		}
		return;
	}

	private void detonation() {
		detonationed = true;
		do_hit = false;
		not_do_chiphitcheck();
		out_loading = true;

	}

	protected void bomb() {
		int pcenter_x = stage.player.getXofbg() + stage.player.getRwidth() / 2;
		int pcenter_y = stage.player.getYofbg() + stage.player.getRheight() / 2;
		bomcenter_x = x + WIDTH / 2;
		bomcenter_y = y + HEIGHT / 2;

		// Squared distances are compared: r=2 gives 64 px (4096); a player centre 40 px right and
		// 40 down gives 3200, which is inside, so the player takes 2 damage.
		if (((pcenter_x - bomcenter_x) * (pcenter_x - bomcenter_x) + (pcenter_y - bomcenter_y)
				* (pcenter_y - bomcenter_y)) < (32 * r * 32 * r)) {
			stage.player.damage(pdamage);;
		}

		breakblock();

		animetime = 100;
		anime = 6;

		bomb.seplay();

		// Clearing detonationed stops the countdown, do_draw undoes the last blink, and bombed
		// switches draw to the effect.
		detonationed = false;
		do_draw = true;
		bombed = true;

	}

	private boolean tnthit() {
		calc_rxry();
		if (hitcheckrect(stage.player.getRx(), stage.player.getRy(),stage.player.getRwidth(),stage.player.getRheight(),rx, ry - 3, WIDTH
				- (mr + ml), HEIGHT - mu)) {

			// A stomp needs the player's top plus a third of their height at or above the top plus
			// mu, while falling; the player then bounces through on_enemy.
			if (stage.player.getRy() + stage.player.getHEIGHT() / 3 <= y + mu && 0 < stage.player.getVy()) {
				stage.player.on_enemy();

				return true;
			} else {
				return stage.player.tech_agressive( rx, ry, rdx, rdy);

			}
		} else {

			return stage.player.tech_agressive( rx, ry, rdx, rdy);
		}
	}

	private void breakblock() {
		List<Object> chipobjects = stage.getChipobjects();
		for (int i=0; i < chipobjects.size(); i++) {
			Object obj = chipobjects.get(i);
			int objcenter_x = obj.getX() + obj.getWIDTH() / 2;
			int objcenter_y = obj.getY() + obj.getHEIGHT() / 2;

			if (((objcenter_x - bomcenter_x) * (objcenter_x - bomcenter_x) + (objcenter_y - bomcenter_y)
					* (objcenter_y - bomcenter_y)) < (32 * r * 32 * r)) {
				// Other Tnt only start their own countdown here, so chained blasts follow one
				// after another.
				if (obj instanceof BreakableBlock_bomb) {
					obj.killme();
				} else if (obj instanceof Tnt) {
					((Tnt) obj).detonation();
				}

			}

		}

	}
}
