/*
 * Spike spawned by Materan whose update() advances framesuu from the start offset t, sets count to
 * framesuu/15-4 on multiples of 15 from 75 to 270 (1 to 14), and removes itself at 305; hit() only
 * harms the player once count is at least 9.
 */
package enemy;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.Stage;

public class Materanchild extends Object {
	
	private int startframe;
	private int framesuu=0;

	public Materanchild(int x, int y, int t,Stage m) {
		super(x, y, 256, 256, 36, 192, 192, (byte)16, 10, m, "");
		img=setimage("/enemy/materan_needle2.png");
		hp=1;
		startframe=t;
		framesuu=t;
	}
	@Override
	public int hit(Player player) {
		if(count>=9){
			mu=0;
			return simplehitcheck(player, 1, 1);
		}else return 0;
	}

	@Override
	public void update() {
		if(framesuu%15==0&&framesuu>70&&framesuu<285){
			count=(byte) (framesuu/15-4);
		}
		if(framesuu==300){
			count=8;
		}
		framesuu++;
		if(framesuu==305) killme();
		System.out.println(mu);
	}
	
	@Override
	public void animation() {
	}
}
