/*
 * An electric floor variant that uses the subclass constructor with its own on and off images and
 * changes the player's jump strength instead of dealing damage. Standing on it while it is on, by
 * the same test ElectricFloor.hit uses, sets both jump initial velocities to 0. Otherwise, being
 * inside the surrounding zone sets them to -16 and -18.
 */
package mapobject;

import meldaLix.Player;
import meldaLix.Stage;

/**
 * BASEクラス ElectricMagnet
 * 電磁石
 * 上に乗るとジャンプできず、近くではジャンプ力が変わる
 */
public class ElectricMagnet extends ElectricFloor {

	/**
	 * @param x 最初のチップの位置
	 * @param y 最初のチップの位置
	 * @param length　長さ
	 * @param switichtime　オンオフのスイッチの時間
	 * @param stage　BG指定
	 */

	public ElectricMagnet(int x, int y, int length, int switichtime,
			int switch_x, int switch_y, Stage stage){
		super(x, y, (byte)14, 100, length, switichtime,
				switch_x, switch_y, stage, "electromagnet_on(411).png");
		onimg = img;
		offimg = setimage("/object_and_enemy/electromagnet_off(411).png");
	}

	@Override
	public int hit(Player player) {
		if(on && player.getHEIGHT()+ player.getYofbg() <= y&&
				(hitting==BOTTOM || player.getWith_vy()>=0)&&
				hitcheckrect(player.getRx(), player.getRy(),
				player.getRwidth(), player.getRheight() + 2)){
			player.setJump_initial_velocity(0);
			player.setDashjump_initial_velocity(0);

		}else if(hitcheckrect(x-64, y-32, length*32+128, 128,
				player.getRx(), player.getRy(),
				player.getRwidth(), player.getRheight())){

			// The zone reaches 64 px beyond each end and spans from 32 px above the top to 96 px
			// below it; for example, length 2 gives a 192x128 box. The zone is checked even while
			// the magnet is off.
			player.setJump_initial_velocity(-16);
			player.setDashjump_initial_velocity(-18);

		}

		 return 0;
	}

}
