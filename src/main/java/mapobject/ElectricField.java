package mapobject;

import meldaLix.Player;
import meldaLix.Stage;

/**
 * BASEクラス ElectricField
 * 上に乗るとジャンプする
 */
public class ElectricField extends meldaLix.Object {

	/**
	 * コンストラクタ 今の場所に設置
	 * @param x BG左からの位置
	 * @param y  BG上からの位置
	 */
	public ElectricField(int x, int y, Stage stage){
		super(x, y, 32, 32, 0, 0, 0, (byte)4, 100, stage, "electric_field.png");
		useGlobalCount = true;

	}

	/**
	 * hit メソッド
	 * 主人公がオブジェクトに触れた時に呼び出される
	 */
	@Override
	public int hit(Player player) {
		return 0;
	}

	/**
	 * update メソッド
	 * 上に登ると処理
	 */
	@Override
	public void update() {

		// The box reaches y+33, one pixel below the chip, so standing on top counts.
		if(stage.player.getRx() + stage.player.getRwidth() > x && stage.player.getRx() < x + 32
				&& stage.player.getRy() + stage.player.getRheight() > y && stage.player.getRy() < y + 33) {
			// Holds vy at -2 with the jump flag set every update while the player is inside.
			stage.player.setVy(-2);
			stage.player.setIsJump(true);
		}

	}

}
