/*
 * A stationary conveyor that is length cells wide and draws a left end, body cells and a right end
 * from animated 32-px frame strips. When the player lands on top it hands them its signed
 * velocity. The direction is fixed at construction: a velocity of zero or more counts as forward,
 * and a negative belt is drawn mirrored.
 */
package mapobject;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import meldaLix.Player;
import meldaLix.Stage;

/**
 * BASEクラス BeltConveyor
 */
public class BeltConveyor extends meldaLix.Object { //ベルトコンベアクラス

	private static final int UNIT_SIZE = 32; //単位サイズ
	/**
	 * Each strip holds four 32-px frames side by side, and draw selects one by count*UNIT_SIZE.
	 */
	private static final int TOTAL_FRAME_COUNT = 4; //ﾌﾚｰﾑ総数
	private static final int ANIME_TIME = 100; //ｱﾆﾒ時間
	/**
	 * The superclass constructor loads this one into img, which is then copied into leftImage. The
	 * other two paths are loaded through setimage.
	 */
	private static final String LEFT_END_IMAGE_PATH = "belt_conveyor_endl.png";
	private static final String BODY_IMAGE_PATH = "/object_and_enemy/belt_conveyor_body.png";
	private static final String RIGHT_END_IMAGE_PATH = "/object_and_enemy/belt_conveyor_endr.png";


	private boolean forwardDir; //方向
	private int velocity; //移動スピード(正なら右)
	private int length; //全長
	private BufferedImage leftImage, bodyImage, rightImage; //画像


	/**
	 * コンストラクタ 今の場所に設置
	 * @param x BG左からの位置
	 * @param y  BG上からの位置
	 */
	public BeltConveyor(int x, int y, int length, int velocity, Stage stage){
		// The width is UNIT_SIZE*length, so collision covers the whole belt; for example, length 5
		// gives a 160x32 box.
		super(x, y, UNIT_SIZE*length,UNIT_SIZE, 0, 1, 0, (byte)TOTAL_FRAME_COUNT, ANIME_TIME, stage, LEFT_END_IMAGE_PATH);
		this.length = length;
		this.velocity = velocity;
		this.leftImage = img;
		bodyImage = setimage(BODY_IMAGE_PATH);
		rightImage = setimage(RIGHT_END_IMAGE_PATH);

		useGlobalCount = true; //countをStageから貰う
		this.forwardDir = velocity>=0; //速度の向き
		hp = Integer.MAX_VALUE; //体力無限
		this.dir = LEFT; //常に左を向いている
		if(length>3) out_loading=true;
		set_do_chiphitcheck();
	}

	/**
	 * draw メソッド
		オブジェクトの描写
		引数はGraphics2DとJFrame
	 */
	@Override
	public void draw(Graphics2D g2, JFrame frame){
		animetionroop();
		if(forwardDir) {
		g2.drawImage(leftImage, x+stage.bx, y+stage.by, x+UNIT_SIZE+stage.bx, y+UNIT_SIZE+stage.by,
				count*UNIT_SIZE, 0, (count+1)*UNIT_SIZE, UNIT_SIZE, null);
		// Body cells run from 1 to length-2. With length 1 or 2 no body cell is drawn, and with
		// length 1 both ends land on the same cell.
		for(int i=1; i<length-1; ++i) {
		g2.drawImage(bodyImage, x+stage.bx+UNIT_SIZE*i, y+stage.by, x+stage.bx+UNIT_SIZE*(i+1), y+UNIT_SIZE+stage.by,
				count*UNIT_SIZE, 0, (count+1)*UNIT_SIZE, UNIT_SIZE, null);
		}
		g2.drawImage(rightImage, x+stage.bx+UNIT_SIZE*(length-1), y+stage.by, x+stage.bx+UNIT_SIZE*length, y+UNIT_SIZE+stage.by,
				count*UNIT_SIZE, 0, (count+1)*UNIT_SIZE, UNIT_SIZE, null);
		} else {  //速度逆順のとき画像も逆順に描画
		// Here destination x1 is greater than x2, so drawImage flips each cell horizontally. The
		// right end is mirrored into cell 0, the bodies shift one cell right, and the left end is
		// mirrored into the last cell.
		g2.drawImage(rightImage, x+UNIT_SIZE+stage.bx, y+stage.by, x+stage.bx, y+UNIT_SIZE+stage.by,
				count*UNIT_SIZE, 0, (count+1)*UNIT_SIZE, UNIT_SIZE, null);
		for(int i=1; i<length-1; ++i) {
		g2.drawImage(bodyImage, x+stage.bx+UNIT_SIZE*(i+1), y+stage.by, x+stage.bx+UNIT_SIZE*i, y+UNIT_SIZE+stage.by,
				count*UNIT_SIZE, 0, (count+1)*UNIT_SIZE, UNIT_SIZE, null);
		}
		g2.drawImage(leftImage, x+stage.bx+UNIT_SIZE*(length), y+stage.by, x+stage.bx+UNIT_SIZE*(length-1), y+UNIT_SIZE+stage.by,
				count*UNIT_SIZE, 0, (count+1)*UNIT_SIZE, UNIT_SIZE, null);
		}
	}

	/**
	 * hit メソッド
	 * 主人公がオブジェクトに触れた時に呼び出される
	 * 引数に主人公を指定
	 * 戻り値は主人公へのダメージ
	 */
	@Override
	public int hit(Player player) {
		// Passes the signed velocity to the player only when hitting is BOTTOM.
		if(hitting==BOTTOM) player.on_conveyer(velocity);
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
