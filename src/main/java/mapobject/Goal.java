package mapobject;

import meldaLix.Player;
import meldaLix.Stage;

/**
 * BASEクラス Goal
 * クリアオブジェクト　接触すればクリア
 */
public class Goal extends meldaLix.Object{

	/**
	 * コンストラクタ 今の場所に設置
	 * @param x BG左からの位置
	 * @param y  BG上からの位置
	 */
	public Goal(int x, int y, Stage stage){
		// Animates over 16 frames at 150 per frame.
		super(x, y, 64, 64, 30, 30, 30, (byte)16, 150, stage, "obj_tsubame(901).png");
	}

	/**
	 * hit メソッド
	 * 主人公がオブジェクトに触れた時に呼び出される
	 */
	@Override
	public int hit(Player player) {
		// FinishGame(true) is called on every hit call while overlapping, not just once.
		if(hitcheckrect(player.getRx(), player.getRy(), player.getRwidth(), player.getRheight())){
			stage.finishGame(true);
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
