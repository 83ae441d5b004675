package mapobject;

import meldaLix.Player;
import meldaLix.SePlayer;
import meldaLix.Stage;

/**
 * BASEクラス Battery
 * HPを回復させる
 */
public class Battery extends meldaLix.Object {

	private SePlayer se;

	/**
	 * コンストラクタ 今の場所に設置
	 * @param x BG左からの位置
	 * @param y  BG上からの位置
	 */
	public Battery(int x, int y, Stage stage){
		super(x, y, 32, 32, 10,4, 10, stage, "battery.png");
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
			// The battery is removed and its sound played in the same call as the pickup.
			killme();
			se.seplay();
			// A negative return heals, here by 3. The pickup happens at most once.
			return -3; //主人公熱ダメセット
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
