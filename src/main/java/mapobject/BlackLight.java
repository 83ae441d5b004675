/*
 * A pickup that, once touched, stops being drawn or hit, plays a sound and sets player item 1. It
 * then stays alive to hold that item on for a limited time. From pickup on, update counts time,
 * and after BLACK_LIGHT_TIME it removes the object and clears item 1.
 */
package mapobject;

import meldaLix.Player;
import meldaLix.SePlayer;
import meldaLix.Stage;

/**
 * BASEクラス BlackLight
 * フラグ管理クラス
 * 　ブラックライト
 */
public class BlackLight extends meldaLix.Object {


	private int time=0;
	private static final int BLACK_LIGHT_TIME = 1200;
	private boolean isBlackLight = false;
	private SePlayer sp;

	/**
	 * コンストラクタ 今の場所に設置
	 * @param x BG左からの位置
	 * @param y  BG上からの位置
	 */
	public BlackLight(int x, int y, Stage stage){
		super(x, y, 32, 32, 0, 0, 0, (byte)2, 60, stage, "blacklight.png");
		this.sp = setse( "rt.wav");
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
			isBlackLight = true;
			out_loading = true;
			sp.seplay();
			player.setItem(1, true);
		}
		return 0;
	}

	/**
	 * update メソッド
	 * 取得後、一定時間ブラックライト状態を保つ
	 */
	@Override
	public void update() {
		if(isBlackLight) {
		time++;
		// The item is set again every tick, so item 1 stays on for the whole period even if
		// something else cleared it.
		stage.player.setItem(1, true);
			// Because the test is a strict >, removal happens on the 1201st tick after pickup.
			if(time > BLACK_LIGHT_TIME) {
				killme();
				stage.player.setItem(1, false);
			}
		}

	}

}
