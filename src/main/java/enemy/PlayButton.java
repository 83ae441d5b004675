/*
 * An enemy with three states held in action: 0 idle, 1 winding up, 2 dashing. playbuttonhitcheck,
 * called through hit, handles contact and also moves the states along. update picks the image,
 * speed and anime value for the current state and advances time during states 1 and 2.
 */
package enemy;

import java.awt.image.BufferedImage;

import meldaLix.Player;
import meldaLix.Stage;

/**
 * プレイヤーが近づくと動き出す再生ボタン
 *
 */
public class PlayButton extends meldaLix.Object{
	private BufferedImage img0,img1,img2;
	private int time = 0;
	private int action = 0;
	public PlayButton(int x, int y, int d, Stage map){
		super(x,y,32,32,(byte)8,150,map,"play_button1.png");
		hp = 1;
		dir = d;
		img0 = setimage("/object_and_enemy/play_button1.png");
		img1 = setimage("/object_and_enemy/play_button2.png");
		img2 = setimage("/object_and_enemy/play_button3.png");
	}


	@Override
	public int hit(Player player) {
		return playbuttonhitcheck(player,1,1);
	}

	@Override
	public void update() {
		if(action == 0){
			img = img0;
			goLR(0);
			anime = 8;
		}else if(action == 1){
			img = img1;
			goLR(0);
			time++;
			anime = 6;
			// Zeroes count on the first wind-up frame.
			if(time <= 1)
				count = 0;
		}else if(action == 2){
			img = img2;
			time++;
			goLR(8);
			anime = 8;
			// time keeps counting from the wind-up, so count is only held at 0 while time is 31 or
			// 32.
			if(time <= 32) count = 0;
		}
	}

	private int playbuttonhitcheck(Player player, int pdamage, int mydamage){
		calc_rxry();
		if(hitcheckrect(player.getRx(), player.getRy(), player.getRwidth(), player.getRheight(), rx, ry, WIDTH - (mr + ml), HEIGHT - mu)){
			if(player.getRy() + player.getHEIGHT() / 3 <= y + mu && player.getVy() > 0){
				hp -= mydamage;
				player.on_enemy();
				if(hp <= 0)killme();
				return 0;
			}
			return pdamage;
		}else if(player.tech_agressive(rx, ry, rdx, rdy)){
			hp -= mydamage;
			if(hp <= 0)killme();
		}
		if(action == 0){
			// It only turns toward the player while idle; when the x positions are equal, dir is
			// left unchanged.
			if(x > player.getRx()) dir = LEFT;
			if(x < player.getRx()) dir = RIGHT;
		}
		// The trigger box reaches 4 player widths on either side of the player's left edge and has
		// the player's height.
		if(hitcheckrect(player.getRx() - 4 * player.getRwidth(), player.getRy(), 8 * player.getRwidth(), player.getRheight(), rx, ry, WIDTH - (mr + ml), HEIGHT - mu)){
			action = 1;
			anime = 6;
			if(player.getRy() + player.getHEIGHT() / 3 <= y + mu && player.getVy() > 0){
				return 0;
			}		
		}
		// The dash lasts while time is 31..90. After that, time and count are zeroed and the
		// button goes back to idle.
		if(time > 30){
			action = 2;
			anime = 8;
			if(time > 90){action = 0;count = 0;time = 0;}
		}
		return 0;
	}
}
