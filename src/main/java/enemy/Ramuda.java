/*
 * An enemy that walks with goLR at speed 2 and cannot be stomped. In lambdahitcheck, any body
 * contact returns pdamage, and only the player's attack lowers hp. The color constructor loads an
 * image whose file name ends in the given color number.
 */
package enemy;

import java.io.IOException;

import javax.imageio.ImageIO;

import meldaLix.Player;
import meldaLix.SePlayer;
import meldaLix.Stage;

/**
 * 敵キャラ、ラムダのスーパークラス
 * 
 *
 */
public class Ramuda extends meldaLix.Object{
	private SePlayer sp;
	/**
	 * ラムダ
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
	public Ramuda(int x, int y, int d, int color, Stage map) {
		super(x, y, 32, 32, (byte)4, 120, map, "");
		try {
			img = ImageIO.read(getClass().getResource("/object_and_enemy/lambda2_" + color + ".png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		hp = 1;
		dir = d;
		sp = new SePlayer("/sound/se/kin.wav");
	}
	/**
	 * ラムダのコンストラクタ、一応
	 * @param x
	 * @param y
	 * @param d
	 * @param map
	 */
	public Ramuda(int x, int y, int d, Stage map){
		super(x,y,32,32,(byte)12,20,map,"lambda.png");
		hp = 1;
		dir = d;
		sp = new SePlayer("/sound/se/kin.wav");
	}

	@Override
	public int hit(Player player) {
		return lambdahitcheck(player,1,1);
	}

	@Override
	public void update() {
		goLR(2);
	}

	private int lambdahitcheck(Player player, int pdamage, int mydamage){
		calc_rxry();
		// Contact here uses the full rdx by rdy box from calc_rxry rather than the mu-based box
		// the other checks use.
		if(hitcheckrect(player.getRx(), player.getRy(), player.getRwidth(), player.getRheight(), rx, ry, rdx, rdy)){
			// A contact that would count as a stomp still returns pdamage and also calls
			// on_enemydamage, so landing on it hurts the player instead of killing it.
			if(player.getRy() + player.getHEIGHT() / 3 <= y + mu && player.getVy() > 0){
				player.on_enemydamage();
				return pdamage;
			}
			return pdamage;
		}else if(player.tech_agressive(rx, ry, rdx, rdy)){
			hp -= mydamage;
			if(hp <= 0)killme();
		}
		return 0;
	}
}
