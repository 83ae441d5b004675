/*
 * A 32x32 spring block that records itself in the stage's bounce grid so that neighbouring springs
 * can see it. On overlap, bouncehitcheck tests the player against the right, left, top and bottom
 * faces in that order and launches them from the first face that matches. A face is skipped when
 * the next grid cell holds another spring, so joined springs act as one surface.
 */
package mapobject;

import meldaLix.Player;
import meldaLix.Stage;

/**
 * BASEクラス Bounce
 * ジャンプ台
 */
public class Bounce extends meldaLix.Object {

	/**
	 * コンストラクタ 今の場所に設置
	 * @param x BG左からの位置
	 * @param y  BG上からの位置
	 */
	public Bounce(int x, int y, Stage stage){
		super(x, y, 32, 32, 1, 1, 1, 1, stage, "bounce(406).png");
		// Grid coordinates are pixel/32; for example, a spring at (96, 64) marks cell [3][2].
		stage.setBounceexist(x / 32, y / 32, true);
		this.hp = 100;
		set_do_chiphitcheck();
	}

	/**
	 * hit メソッド
	 * 主人公がオブジェクトに触れた時に呼び出される
	 * 引数に主人公を指定
	 */
	@Override
	public int hit(Player player) {
		return bouncehitcheck(player,1,1);
	}

	/**
	 * update メソッド
	 * ブロックは動かないので何も起こらない
	 */
	@Override
	public void update() {

	}


	/**
	 * 主人公が触れた面に応じて跳ね返す（隣にジャンプ台がある面は除く）
	 */
	private int bouncehitcheck(Player player, int pdamage, int mydamage) {
		calc_rxry();
		// The grid is read at x/32-1 and y/32-1, so a spring in column 0 or row 0 makes these
		// reads throw ArrayIndexOutOfBoundsException.
		if(hitcheckrect(player.getRx(), player.getRy(), player.getRwidth(),
	    player.getRheight(), x, y, WIDTH, HEIGHT)){

		System.out.println("右" + stage.getBounceexist()[x/32 + 1][y/32] + ",左" +
				stage.getBounceexist()[x/32 - 1][y/32] + ",下" +
						stage.getBounceexist()[x/32]  [y/32+ 1] + ",上" +
								stage.getBounceexist()[x/32]  [y/32 - 1]);
			// The right face matches when Rx plus a third of the player's width reaches 44 px past
			// x. For example, with WIDTH 30, an Rx of x+34 or more gives on_enemy(8, 12).
			if(player.getRx() + player.getWIDTH()/3 >= x + 44  &&
					!stage.getBounceexist()[x / 32 + 1][y / 32]){
				player.on_enemy(8, 12);
			}else if(player.getRx() + 2 * player.getWIDTH()/3 <= x + 32  &&
					!stage.getBounceexist()[x / 32 - 1][y / 32]){
				player.on_enemy(-8, -12);
			}else if(player.getRy() + player.getHEIGHT()/3 <= y &&
					player.getVy() >= 0 &&
					!stage.getBounceexist()[x / 32][y / 32 - 1]    ){
				// The top and bottom faces also depend on vertical direction: falling (vy >= 0)
				// onto the top, or rising (vy < 0) into the bottom.
				player.on_obj(-16, -20);
			}else if(player.getRy() + player.getHEIGHT()/3 * 2 >= y + 32 &&
					player.getVy() < 0 &&
					!stage.getBounceexist()[x/32][y / 32 + 1]){
				player.on_obj(16, 20);
			}


		}

		return 0;
	}

}
