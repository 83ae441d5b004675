/*
 * A 96x64 walker moved with goLR(2) that can only be hurt from behind or by stomping. With hp 2,
 * two hits at least 10 updates apart kill it.
 */
package enemy;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.Stage;

public class Honeraptor extends Object {

	private int pdamege;
	private int mydamage;
	private int mutekitime = 0;

	final int vx = 0; /*後回し*/

	public Honeraptor(int x, int y, int d, Stage map) {
		super(x, y, 96, 64, (byte)29, 290, map, "raptor-2.png");
		hp = 2;
		dir = d;
		pdamege = 1;
		mydamage = 1;
	}

	@Override
	public int hit(Player player) {
		return raptorhitcheck(player, 2, 1);
	}

	@Override
	public void update() {
		goLR(2);
		if(mutekitime > 0) mutekitime--;
	}

	private int raptorhitcheck(Player player,int pdamage,int mydamage){/*斬りにくい*/
		// The body is split at x+32. An attack from the back side costs hp, while one from the
		// front is deflected by lan_reject ahead of the body. An rx of exactly x+32 matches no
		// branch and falls through to the contact check.
		if(player.tech_agressive(x,y,WIDTH,HEIGHT)){
			if(dir == LEFT && x+32 < player.getRx()){
				if(mutekitime == 0){hp-=mydamage; mutekitime=10;}
				if(hp <= 0) killme();
				return 0;
			}else if(dir == RIGHT && x+32 > player.getRx()){
				if(mutekitime == 0){hp-=mydamage; mutekitime=10;}
				if(hp <= 0) killme();
				return 0;
			}else if(dir == LEFT && x+32 > player.getRx()){
				player.lan_reject(x-32, y, 0);
				return 0;
			}else if(dir == RIGHT && x+32 < player.getRx()){
				player.lan_reject(x+64, y, 0);
				return 0;
			}
		}
		if(hitcheckrect(player.getRx(), player.getRy(), player.getRwidth(), player.getRheight(), x+ml, y+mu, WIDTH-(mr+ml), HEIGHT-mu)){
			// A stomp is tested with getY, bounces the player, and costs hp unless mutekitime is
			// still running. Other contact returns pdamage, which hit() passes as 2.
			if(player.getY()+player.getHEIGHT()/3 <= y+mu && player.getVy() > 0) {
				if(mutekitime == 0){hp-=mydamage; mutekitime=10;}
				player.on_enemy();
				if(hp <= 0) killme();
				return 0;
			}else return pdamage;
		}else return 0;
	}

}
