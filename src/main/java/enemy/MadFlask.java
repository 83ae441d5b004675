/*
 * A thrown flask that falls under gravity and bounces between fixed limits around the thrower's
 * origin x0. Once y passes y0 + 64, it turns into its landing effect. Colors 0 and 2 become
 * damaging explosion or fire images, while colors 1 and 3 spawn a PicrinAcid or a Benzene and keep
 * a null image. The time field drives gravity, keeps the flask harmless for the first 30 ticks and
 * removes it once it passes 500.
 */
package enemy;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Random;

import javax.swing.JFrame;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.Stage;

public class MadFlask extends Object {
	int color;
	private int vx, vy;
	int time;
	private int x0, y0;
	private BufferedImage img1;

	public MadFlask(int x, int y, int c, int x0, int y0, int vx, int d, Stage map) {
		super(x, y, 32, 32, (byte) 8, 50, map, "");
		hp = 1;
		dir = LEFT;
		color = c;
		this.x0 = x0;
		this.y0 = y0;
		Random rnd = new Random();
		// The random start speed has vx in -7..7 and vy in -17..-15; for color 0, vx is replaced
		// below by the vx parameter, negated when d is LEFT.
		this.vx = rnd.nextInt(15) - 7;
		vy = -rnd.nextInt(3) - 15;
		switch (color) {
		case 0:
			img = setimage("/object_and_enemy/frsk_kr.png");
			img1 = setimage("/effect/small_explosion.png");
			if (d == LEFT) {
				this.vx = -vx;
			} else {
				this.vx = vx;
			}
			break;
		case 1:
			img = setimage("/object_and_enemy/frsk_ao.png");
			img1 = null;
			break;
		case 2:
			img = setimage("/object_and_enemy/frsk_rd.png");
			img1 = setimage("/object_and_enemy/fire.png");
			break;
		case 3:
			img = setimage("/object_and_enemy/frsk_pp.png");
			img1 = null;
			break;
		}
		System.out.println("color: " + color + " , vx:" + vx);
	}

	@Override
	public int hit(Player player) {
		if (time < 30)
			return 0;
		if (img != img1)
			return simplehitcheck(player, 1, 1);
		if (color != 0&&color!=2)
			return 0;
		if (nodamege_hitcheack(player))
			return 1;
		else
			return 0;
	}

	@Override
	public void update() {
		x += vx;
		y += vy;
		time++;
		if (time % 2 == 0 && img != img1) {
			vy++;
		}
		if (time > 500)
			killme();
		if (x < x0 - 352 || x > x0 + 192)
			vx *= -1;
		if (y > y0 + 64) {
			x -= 32;
			y = y0 + 32;
			WIDTH = 128;
			HEIGHT = 128;
			// Setting time near 500 fixes the remaining life: 499 gives two more updates, 490
			// gives eleven for color 0, and 350 gives 151 for color 2.
			time = 499;
			anime = 1;
			count = 0;
			img = img1;
			switch (color) {
			case 0:
				time = 490;
				break;
			case 1:
				x += 32;
				break;
			case 2:
				time = 350;
				x+=16;
				y=y0+32;
				WIDTH = 64;
				HEIGHT = 64;
				anime=4;
				count=0;
				break;
			}
			
			// This local dir hides the field and follows the sign of vx, so a vx of 0 faces LEFT.
			int dir = (vx <= 0) ? LEFT : RIGHT;
			switch(color){
			case 1:stage.objects.add(new PicrinAcid(x,y,dir,stage));break;
			case 3:stage.objects.add(new Benzene(x,y,dir,stage));break;
			}
			vx = 0;
			vy = 0;
		}

	}

	@Override
	protected void animation() {
		count++;
		if (color == 2 && img == img1) {
			if (count == anime)
				count = 2;
		} else {
			if (count == anime)
				count = 0;
		}
		if (color == 2 && time > 495)
			count = 1;
		// The explosion frame follows the time, for example 490 gives frame 0, 495 gives 3 and 499
		// gives 5.
		if (color == 0 && time >= 490)
			count =(byte) ((time - 489)/2);
	}

	@Override
	public void draw(Graphics2D g2, JFrame fr) {
		if (animetime > 0)
			animetionroop();
		if (img == null)
			return;
		if (pon_draw(g2, fr))
			return;
		if (color == 0 && time >= 490) {
			System.out.println(count);
			switch (dir) {
			case LEFT:
				// This mode reads 32x32 source cells, a quarter of the 128 size, and scales them
				// up; RIGHT swaps the target x corners to mirror the image.
				g2.drawImage(img, x + stage.bx, y + stage.by, x + WIDTH + stage.bx, y + HEIGHT + stage.by, count
						* WIDTH / 4, 0, count * WIDTH / 4 + WIDTH / 4, HEIGHT / 4, null);
				break;
			case RIGHT:
				g2.drawImage(img, x + WIDTH + stage.bx, y + stage.by, x + stage.bx, y + HEIGHT + stage.by, count
						* WIDTH / 4, 0, count * WIDTH / 4 + WIDTH / 4, HEIGHT / 4, null);
				break;
			}
		} else
			switch (dir) {
			case LEFT:
				g2.drawImage(img, x + stage.bx, y + stage.by, x + WIDTH + stage.bx, y + HEIGHT + stage.by, count
						* WIDTH, 0, count * WIDTH + WIDTH, HEIGHT, null);
				break;
			case RIGHT:
				g2.drawImage(img, x + WIDTH + stage.bx, y + stage.by, x + stage.bx, y + HEIGHT + stage.by, count
						* WIDTH, 0, count * WIDTH + WIDTH, HEIGHT, null);
				break;
			}
	}
}
