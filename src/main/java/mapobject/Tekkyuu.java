/*
 * A swinging iron ball on a pivot (k, j) with an arm s*32 pixels long. The first update adds s
 * Miniball objects spaced 32 apart along the arm. Each update advances countg by e1 and maps it to
 * an angle rr*PI. That angle's cosine and sine are kept in g1 and g3, and the inner Miniball
 * instances read them to place themselves along the same arm. hit returns 1 on contact.
 */
package mapobject;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.Stage;

public class Tekkyuu extends Object {
	private double rr = 0;
	private double f = 0;
	private double g1, g3, e1;
	private double countg = 0;
	private int k, j;
	private int l1, l2, l3;
	private int h1, h2;
	private int counth;
	private int t;
	private int u;
	private int m;
	private int h3 = 1;

	public Tekkyuu(int x, int y, int s,Stage map) {
		super(x, y, 64, 64,map,"iron_ball_l.png");
		hp = 100;
		k = x;
		j = y;
		l2 = s * 32;
		m = s;
		out_loading = true;
	}

	public int hit(Player player) {
		return tekkyuuhitcheck(player, 1, 1);
	}

	public void update() {
		if (u == 0) {
			// u gates this so the chain is built once.
			for (int p = 0; p < m; p++) {
				t = 32 * (p);
				stage.objects.add(new Miniball(x + 16, y + t, t,stage));
			}
			u++;
		}
		countg += e1;
		counth = (int) countg;
		// counth is countg folded into 0..49; h3 is its distance from 25.
		if (counth >= 50)
			counth -= 50;
		h1 = (counth - 25) * (counth - 25);
		h2 = Math.abs(h1);
		h3 = Math.abs(counth - 25);

		// h3/10 is integer division: counth 5 gives h3=20 and e1=2.3, while counth 24 gives h3=1
		// and e1=0.1, so the swing slows near countg 25 and 75, the turning points.
		if (h3 < 2) {
			e1 = h3 / 10 + 0.1;
		} else {
			e1 = h3 / 10 + 0.3;
			}

		// rr goes 0 to 0.25, back to -0.25, then to 0 over countg 0..100, so the swing spans plus
		// or minus 45 degrees.
		if (countg <= 25 && countg >= 0)
			rr = countg / 100;
		else if (25 < countg && countg <= 75)
			rr = (50 - countg) / 100;
		else if (75 <= countg && countg < 100)
			rr = (countg - 100) / 100;
		else if (countg > 100) {
			countg = 0;
			rr = countg / 100;
			}

		// pendulum swing around the pivot (k, j)
		f = rr * Math.PI;
		g1 = Math.cos(f);
		g3 = Math.sin(f);
		l1 = (int) (g1 * l2);
		l3 = (int) (g3 * l2);
		// Angle 0 hangs straight below the pivot; e.g. s=3 (96 px) at rr=0.25 gives offsets of
		// (int)(0.707*96)=67 on both axes.
		x = k + l3;
		y = j + l1;
	}

	private int tekkyuuhitcheck(Player player, int pdamage, int mydamage) {
		if (nodamege_hitcheack( player)) {
			return pdamage;
		} else {
			return 0;
			}
	}

	public class Miniball extends Object {
		int lm, p1, p2, p4, p5, p6, p7;
		double d1, d2, d3;

		Miniball(int x, int y, int ls,Stage stage) {
			super(x, y, 32, 32, 0, 0, 0,stage,"iron_ball_s.png");
			lm = ls;
		}

		public int hit(Player player) {
			
			return 0;

		}

		public void update() {
			// lm is this ball's distance from the pivot; the 16*cos and 16*|sin| terms shift it to
			// sit on the arm, and at lm 0 the vertical shift is dropped.
			p6 = (int) (g1 * lm);
			p7 = (int) (g3 * lm);
			d1 = Math.abs(g3);
			d2 = 16 * g1;
			d3 = 16 * d1;
			p1 = (int) d2;
			p4 = 2 * p1;
			p2 = (int) d3;
			p5 = 2 * p2;
			if (lm == 0) {
				p2 = 0;
			}
			x = k + p1 + p7;
			y = j + p2 + p6;
		}
	}
}
