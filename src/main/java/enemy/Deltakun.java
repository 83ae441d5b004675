/*
 * A small walker that steps only on animation frame 2 and can be destroyed only outside frames 0
 * and 1. During those two frames, player attacks are deflected instead.
 */
package enemy;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.Stage;

public class Deltakun extends Object{

	private int pdamege;
	private int mydamage;

	final int vx = 0; /*後回し*/

	public Deltakun(int x, int y, int d, Stage map) {
		super(x, y, 32, 32, (byte)3, 3000, map, "delta.png");
		hp = 1;
		dir = d;
		pdamege = 1;
		mydamage = 1;
	}

	@Override
	public int hit(Player player) {
		return deltahitcheck(player.getRx(), player.getRy(), player.getRwidth(),
				player.getRheight(), pdamege, mydamage, player);
	}

	@Override
	public void update() {
		if(count == 2)  goLR(1);
	}
	 /** player deltakunの当たり判定 */
	private int deltahitcheck(int x,int y,int dx,int dy,int pdamege,int mydamege,Player player){
		// On frames 2 and up, a player attack on the body box (inset by the ml, mr and mu margins)
		// costs mydamage hp; otherwise contact deals pdamege.
		if(count != 1&& count != 0){
			if(player.tech_agressive(this.x+ml, this.y+mu, WIDTH-(mr+ml), HEIGHT-mu)){
				hp -= mydamage;
				// A hit, killing or not, returns at once and skips the contact check.
				if(hp > 0) return 0;
				else killme();
				return 0;
			}
			if(hitcheckrect(x, y, dx, dy, this.x+ml, this.y+mu, WIDTH-(mr+ml), HEIGHT-mu))return pdamege;
			else return 0;
		}else{
			// On frames 0 and 1, contact is checked first. An attack without contact calls
			// lan_reject at two spots 16 px above the body.
			if(hitcheckrect(x, y, dx, dy, this.x+ml, this.y+mu, WIDTH-(mr+ml), HEIGHT-mu)){
				return pdamege;
			}else{
				if(player.tech_agressive(this.x+ml, this.y+mu, WIDTH-(mr+ml), HEIGHT-mu)){
					player.lan_reject(this.x-32, this.y-16, 0);
					player.lan_reject(this.x, this.y-16, 0);
				}
				return 0;
			}
		}
	}
}
