/*
 * A pickup that, on touch, hides itself, stops taking hits, plays a sound and sets player item 0.
 * It then stays active to cool the player. From then on each update lowers heat by 5 and sets item
 * 0 again, and after COOL_DOWN_TIME ticks it removes itself and clears the item.
 */
package mapobject;

import meldaLix.Player;
import meldaLix.SePlayer;
import meldaLix.Stage;

/**
 * BASEクラス CoolDownSeat
 * 取得後、一定時間主人公を冷却する
 */
public class CoolDownSeat extends meldaLix.Object {

	private int time = 0;
	private static final int COOL_DOWN_TIME = 1200;
	private SePlayer se;
	/**
	 * コンストラクタ 今の場所に設置
	 * @param x BG左からの位置
	 * @param y  BG上からの位置
	 */
	public CoolDownSeat(int x, int y, Stage stage){
		super(x, y, 32, 32, 0, 0, 0, (byte)5, 30, stage, "netsusama.png");

		se = setse("rt.wav");
	}

	/**
	 * hit メソッド
	 * 主人公がオブジェクトに触れた時に呼び出される
	 * 引数に主人公を指定
	 * 戻り値は主人公へのダメージ
	 */
	@Override
	public int hit(Player player) {
		if(hitcheckrect(player.getRx(), player.getRy(), player.getRwidth(), player.getRheight())){
			do_hit = false;
			do_draw = false;
			out_loading = true;
			player.setItem(0, true);
			se.seplay();
		}
		return 0;
	}

	/**
	 * update メソッド
	 * 取得後、一定時間主人公の熱を下げる
	 */
	@Override
	public void update() {
		// out_loading is set only in hit, so it also serves as the picked-up flag. Cooling runs
		// for 1201 ticks, which removes at most 6005 heat in total.
		if(out_loading) {
		time++;
		stage.player.heatdamage(-5);
		stage.player.setItem(0, true);
			if(time > COOL_DOWN_TIME) {
				killme();
				stage.player.setItem(0, false);
			}
		}

	}

}
