/*
 * A 96x64 walking enemy with 3 hp that moves with goLR(2) each tick. Any body contact returns
 * pdamege to the player, and a falling stomp from above also calls on_enemydamage. Only player
 * attacks that land outside the contact rect lower its hp.
 */
package enemy;

import meldaLix.Player;
import meldaLix.SePlayer;
import meldaLix.Stage;

public class Unicorn extends meldaLix.Object {

	/**
	 * ユニコーン 画像サイズは横96 縦64
	 */

	private int mutekitime = 0;
	private SePlayer damagese;

	public Unicorn(int x, int y, int dir, Stage map) {

		super(x, y, 96, 64, (byte)3, 100, map, "unicorn.png");
		this.hp = 3;
		damagese = setse("teQ_enedama.wav");
		this.dir = dir;
	}

	@Override
	public int hit(Player player) {
		return unicornhitcheck(player,1,1);
	}

	@Override
	public void update() {
		goLR(2);
		if(mutekitime > 0)mutekitime--;
	}

	private int unicornhitcheck(Player player, int pdamege, int mydamege) {
		calc_rxry();
		if(hitcheckrect(player.getRx(), player.getRy(), player.getRwidth(),
			    player.getRheight(), rx, ry, rdx, rdy)){
			if(player.getRy() + player.getHEIGHT()/3 <= y + mu &&
					player.getVy() > 0) {
				player.on_enemydamage();
				return pdamege;
			}else{
				return pdamege;
			}
		}else{
			if(player.tech_agressive(rx, ry, rdx, rdy)){
				// mutekitime gives 60 ticks of invulnerability after each hit and is counted down
				// in update. A held attack therefore removes at most one hp per 60 ticks and kills
				// after three hits.
				if(mutekitime == 0){
					hp -= mydamege;
					damagese.seplay();
					mutekitime = 60;
				}
				if(hp <= 0){
					killme();
				}
			}
		}
		return 0;
	}
}
