package enemy;

import java.io.IOException;

import javax.imageio.ImageIO;

import meldaLix.Player;
import meldaLix.Stage;

/**
 * 敵キャラピックンのスーパークラス
 * 
 * 
 * 
 */
public class Pikun extends meldaLix.Object{
	/**
	 * 色違いのピックン
	 * 
	 * @param x
	 *            x座標
	 * @param y
	 *            y座標
	 * @param d
	 *            方向
	 * @param color
	 * 			カラーコード
	 * @param map
	 *            ステージ
	 */
	public Pikun(int x, int y, int d, int color, Stage map) {
		// Passes an empty image name and loads pi_b.png itself; a read failure is only printed.
		super(x, y, 32, 32, (byte)36, 10, map, "");
		hp=1;
		dir = d;
		try {
			img = ImageIO.read(getClass().getResource("/object_and_enemy/pi_b.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * ピックンのコンストラクタ
	 * @param x 
	 * @param y
	 * @param d
	 * @param map
	 */
	public Pikun(int x, int y, int d, Stage map){
		super(x,y,32,32,(byte)36,10,map,"pi.png");
		hp = 1;
		dir = d;
	}

	@Override
	public int hit(Player player) {
		return simplehitcheck(player,1,1);
	}

	@Override
	public void update() {
		// Moves by goLR(1,1) every frame; it has no other behaviour.
		goLR(1,1);
	}

}
