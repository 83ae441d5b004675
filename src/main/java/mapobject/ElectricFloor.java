/*
 * A row of length electric chips that damages a player standing on them while the floor is on, and
 * switches between on and off images. The switching comes either from a Tswitch or from a timer.
 * The Tswitch is created once, on the first update, when switichtime is nonzero and the switch
 * cell coordinates are non-negative, and it then calls switchpushed and switchreturned. Without a
 * switch, a timer flips the state every switichtime ticks. While the floor is off, animetime and
 * count are zeroed and draw stops advancing the animation, so frame 0 of the off image stays
 * shown.
 */
package mapobject;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import meldaLix.Player;
import meldaLix.Stage;

/**
 * BASEクラス ElectricFloor
 * 電気床
 */
public class ElectricFloor extends meldaLix.Object implements Tswitch.Switchobject {

	/**
	 * @param x 最初のチップの位置
	 * @param y 最初のチップの位置
	 * @param length　長さ
	 * @param switichtime　オンオフのスイッチの時間
	 * @param stage　BG指定
	 */
	int length;
	private int etime;//時間測定
	private int switichtime; //オンオフスイッチ
	boolean on;
	private boolean useTswitch = false;
	private int switch_x;
	private int switch_y;
	private boolean inited;
	BufferedImage onimg;
	BufferedImage offimg;

	public ElectricFloor(int x, int y, int length, int switichtime,
			int switch_x, int switch_y, Stage stage){
		super(x, y, length * 32, 32, (byte)4, 100, stage, "electric_floor_on.png");
		onimg = img;
		this.length = length;
		this.switichtime = switichtime;
		this.on = true;
		this.switch_x = switch_x;
		this.switch_y = switch_y;
		set_do_chiphitcheck();
		out_loading = true;
		offimg = setimage("/object_and_enemy/electric_floor_off.png");
	}


	/**
	 * This constructor is for subclasses: it takes an image name from the caller and sets neither
	 * onimg nor offimg, so the subclass must assign both, as ElectricMagnet does.
	 */
	ElectricFloor(int x, int y,byte anime, int animetime, int length, int switichtime,
			int switch_x, int switch_y, Stage stage, String imgname){
		super(x, y, length * 32, 32, (byte)14, 100, stage, imgname);
		this.length = length;
		this.switichtime = switichtime;
		this.on = true;
		this.switch_x = switch_x;
		this.switch_y = switch_y;
		set_do_chiphitcheck();
		out_loading = true;
	}


	/**
	 * draw メソッド
		オブジェクトの描写
		引数はGraphics2DとJFrame
		長さの分だけチップを並べて描く
	 */
	@Override
	public void draw(Graphics2D g2, JFrame frame){
		if(on)animetionroop();
		int chipwidth = 32;

		for(int i =0; i < length; i++) {
			// Every chip uses the same frame, taken from count*32 in the strip, and each chip is
			// shifted right by 32 px per index.
			g2.drawImage(img,
					x + stage.bx + (i * 32), y + stage.by,
					x + chipwidth + stage.bx + (i * 32),
					y + HEIGHT + stage.by,
					count * 32, 0, (count * 32) + chipwidth, HEIGHT,
					null
				);
		}

	}

	@Override
	public int hit(Player player) {
		// Deals 1 only while on, with the player's feet at or above the top. Hitting must be
		// BOTTOM or with_vy at least 0, and the overlap is extended 2 pixels down.
		return (on && player.getHEIGHT()+ player.getYofbg() <= y&&
				(hitting==BOTTOM || player.getWith_vy()>=0)&&
				hitcheckrect(player.getRx(), player.getRy(),
				player.getRwidth(), player.getRheight() + 2)) ? 1 : 0; //感電時ダメージ
	}

	@Override
	public void update() {

		if(switichtime != 0 && inited == false && switch_x >= 0 && switch_y >= 0){
			// switch_x and switch_y are in 32-px cells; for example, (10, 4) places the switch at
			// pixel (320, 128).
			stage.objects.add(new Tswitch(switch_x * 32, switch_y * 32, switichtime, this, stage));
			useTswitch = true;
			inited = true;
		}

		// This runs only when there is no switch. For example, switichtime 120 keeps the floor on
		// for 120 ticks, then off for 120. A switichtime of zero leaves it on for good.
		if(switichtime > 0 && !useTswitch){
			etime ++;
			if(etime >= switichtime){
				etime = 0;
				if(on){
					on = false;
					img = offimg;
					animetime = 0 ;
					count = 0;
				}else{on = true;
					img = onimg;
					animetime = 100;
				}
			}
		}

	}

	@Override
	public void switchpushed() {
		on = false;
		img = offimg;
		animetime = 0;
		count = 0;
	}


	@Override
	public void switchreturned() {
		on = true;
		img = onimg;
		animetime = 100;
	}

}
