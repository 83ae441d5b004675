/*
 * A stationary 32x64 burner that spawns a Gasfire 128 px above itself on the second tick of every
 * cycle. countv resets at 500, so the next spawn comes 500 ticks later. Each Gasfire lasts 66
 * updates. While the player overlaps it and is not overheating, it adds 25 heat and returns
 * GAS_DAMAGE.
 */
package mapobject;

import meldaLix.Player;
import meldaLix.Stage;

public class Gasburner extends meldaLix.Object {

	private int countv;

	public Gasburner(int x, int y, Stage map){
		super(x, y, 32, 64, map, "gas_burner.png");
		set_do_chiphitcheck();
		hp = 100;
}

	/**
	 * hitメソッド
	 */
	@Override
	public int hit(Player player) {
		return 0;
	}
	@Override
	public void update() {
		countv++;
		switch(countv) {
		case 2: stage.objects.add(
				new Gasfire(x, y-128, stage) ); break;
		case 500 : countv = 0; break;
		}
	}
	public class Gasfire extends meldaLix.Object {

		private static final int GAS_DAMAGE = 1;
		int time;

		Gasfire(int x, int y, Stage stage) {
			super(x, y, 32, 128, 0, 0, 0, (byte)2, 30, stage, "gas_fire.png");
		}

		@Override
		public int hit(Player player) {
			if(hitcheckrect(player.getRx(), player.getRy(), player.getRwidth(), player.getRheight()+1)
					&!player.getOverheating()){
				player.heatdamage(25);
				return GAS_DAMAGE;
			}else return 0;
		}
		@Override
		public void update() {
			if(time == 65)killme();
			time++;

		}

	}
}
