/*
 * A stationary turret that turns toward the player and fires a CompassBullet at 3 px per update
 * every 90 updates. It overrides the shared hit check so that stomping it only bounces the player.
 */
package enemy;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.SePlayer;
import meldaLix.Stage;

public class GunCompass extends Object{

	private int ccount = 0;
	private SePlayer se;

	private final int FIRE_INTERVAL = 90;

	private SePlayer shot;

	public GunCompass(int x, int y, Stage stage) {
		super(x, y, 32, 32, (byte)8, 70, stage, "gun_compass.png");
		hp = 1;
		se = setse("kin.wav");
		shot = setse("shot.wav");
		dir = LEFT;
	}

	@Override
	public int hit(Player player) {
		return simplehitcheck(player,1,1);
	}

	@Override
	public void update() {
			// ccount starts at 0 and is checked before it is incremented, so the first shot comes
			// on update 91 and later shots every 90 updates.
			if(ccount == FIRE_INTERVAL){
				int  bullet_vx;
				if(stage.player.getRx() < x){
					dir = LEFT;
					bullet_vx = -3;
				}else{ dir = RIGHT; bullet_vx = 3;}
				shot.seplay();
				stage.objects.add(new CompassBullet(x,y,bullet_vx,dir,stage));
				ccount = 0;
			}
			ccount++;
	}

	class CompassBullet extends Object{

		private int vx;

		CompassBullet(int x, int y, int vx, int dir, Stage stage) {
			super(x, y, 32, 32, 0,  12, 0, 12, stage, "sya-sinn.png");
			out_loading = true;
			this.vx = vx;
			hp = 1;
			this.dir = dir;
		}

		@Override
		public int hit(Player player) {
			return simplehitcheck(player, 1, 1);
		}

		@Override
		public void update() {
			x+=vx;
			// A bullet is removed once it is more than 700 px from the player's getXofbg() value.
			if((Math.abs(x - stage.player.getXofbg()) > 700)) killme();
		}

	}

	 /** playerの当たり判定 */
	@Override
	protected int simplehitcheck(Player player,int pdamege,int mydamege){
		calc_rxry();
		if(hitcheckrect(player.getRx(), player.getRy(), player.getRwidth(), player.getRheight(), rx, ry, rdx, rdy)){
			// A falling player whose upper third is at or above the top edge is bounced and 0 is
			// returned. Other contact returns pdamege, and an attack without contact costs
			// mydamege hp.
			if(player.getRy()+player.getHEIGHT()/3 <= y+mu && player.getVy() > 0) {player.on_enemy();se.seplay();return 0;}
			else return pdamege;
		}else{
			if(player.tech_agressive(rx, ry, rdx, rdy)){
				hp-= mydamege;
				if(hp <= 0) killme();
			}
			return 0;
		}
	}

}
