/*
 * A harmless, stationary 32x64 body that adds a Drill 64 px below itself to stage.objects on its
 * first update only. The uninitialized flag stops it from adding more. The inner Drill is a 32x128
 * hazard that deals DRILL_DAMAGE on overlap unless the player is overheating, and it has its own
 * animation timing.
 */
package mapobject;

import meldaLix.Player;
import meldaLix.Stage;

/**
 * BASEクラス DrillMachine
 * ドリルで攻撃するが、移動しない
 */
public class Drillmachine extends meldaLix.Object {
   private boolean uninitialized = true;

	/**
	 *  コンストラクタ 今の場所に設置
	 * @param x　BG左からの位置
	 * @param y　BG上からの位置
	 */
	public Drillmachine(int x, int y, Stage stage){
		super(x, y, 32, 64, 0, 0, 0, (byte)4, 100, stage, "drilling_machine_left.png");
		set_do_chiphitcheck();
		hp = 100;
}

	/**
	 * hitメソッド
	 * 本体に触れても何も起こらない
	 * @param player　引数に主人公を指定
	 */
	@Override
	public int hit(Player player) {

		return 0;}

	/**
	 * update メソッド
	 * 最初の一回だけドリルオブジェクトを生成する
	 */
	@Override
	public void update() {

		if(uninitialized) {
		stage.objects.add(
				new Drill(x, y+64, stage));
		uninitialized = false;
		}

	}

	class Drill extends meldaLix.Object {

		private static final int DRILL_DAMAGE = 1;

		Drill(int x, int y, Stage stage) {
			super(x, y, 32, 128, 3, 0, 3, (byte)22, 100, stage, "drill.png");
		}

		@Override
		public int hit(Player player) {
			// The overlap box extends the player one pixel down. Since both sides are booleans, &
			// evaluates both of them and gives the same result as && here.
			return ((hitcheckrect(player.getRx(), player.getRy(), player.getRwidth(), player.getRheight()+1))
					&!player.getOverheating())? DRILL_DAMAGE:0;
		}

		@Override
		public void update() {

		}

		@Override
		protected void animation() {
			// count advances once per call through a 22-step cycle. ms is 64 from step 1, 0 from
			// step 9 and 64 again from step 17. animetime is 100 from step 3 and 250 from step 21,
			// and step 22 resets count to 0.
			++count;
			switch(count){
			case 1:
				ms = 64; break;
			case 3:
				animetime = 100; break;
			case 9:
				ms = 0; break;
			case 17:
				ms = 64; break;
			case 21:
				animetime = 250; break;
			case 22:
				count = 0; break;
			}
		}

	}

}
