package mapobject;

import meldaLix.Player;
import meldaLix.Stage;

/**
 * BASEクラス AcidSea
 * 酸の海
 */
public class AcidSea extends meldaLix.Object {
    /**
	 * コンストラクタ 今の場所に設置
	 * @param x BG左からの位置
	 * @param y  BG上からの位置
	 */
	public AcidSea(int x, int y, Stage stage){
		super(x, y, 32, 32, (byte)5, 200, stage, "acidsea.png");
		this.hp = 100;
		// Takes count from Stage, so neighbouring acid chips animate in step.
		useGlobalCount = true;
	}

	/**
	 * hit メソッド
	 * 主人公がオブジェクトに触れた時に呼び出される
	 * 引数に主人公を指定
	 * 戻り値は主人公へのダメージ
	 */
	@Override
	public int hit(Player player) {
		// Returns 15 on every hit call while touching, not once per contact.
		if(nodamege_hitcheack(player))return 15; //主人公熱ダメセット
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
