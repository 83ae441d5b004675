package mapobject;

import meldaLix.Player;
import meldaLix.SePlayer;
import meldaLix.Stage;

/**
 * BASEクラス BigBattery
 * 強化バッテリー
 */
public class BigBattery extends meldaLix.Object {
		private SePlayer se;
	/**
	 * コンストラクタ 今の場所に設置
	 * @param x BG左からの位置
	 * @param y  BG上からの位置
	 */
	public BigBattery(int x, int y,Stage stage){
		// Animates over 8 frames at 500 per frame.
		super(x, y, 32, 32, (byte)8, 500, stage, "big_battery.png");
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
		// A single overlap removes it, so the heal applies once.
		if(hitcheckrect(player.getRx(), player.getRy(), player.getRwidth(), player.getRheight())){
			killme();
			se.seplay();
			// Heals 15, five times a plain Battery.
			return -15; //主人公熱ダメセット
		}
		return 0;
	}

	/**
	 * update メソッド
	 * ブロックは動かないので何も起こらない
	 */
	@Override
	public void update() {

	}

}
