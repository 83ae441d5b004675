/*
 * An enemy driven by an action state that update turns into an image and a speed: 0 bounces at
 * goLR(1), 1 charges at goLR(8) and 2 stands still. wagomehitcheck resolves contact and also
 * drives the transitions. A nearby player sets action 1, and time, which advances only in actions
 * 1 and 2, moves it to 2 after 60 ticks and back to 0 after 90.
 */
package enemy;

import java.awt.image.BufferedImage;

import meldaLix.Player;
import meldaLix.Stage;

public class Wagome extends meldaLix.Object {

	/**
	 * action = 0 bound
	 * 1 attack
	 * 2 stop
	 */
	private int time = 0;
	private int action = 0;

	private BufferedImage imgBound;
	private BufferedImage imgAttack;
	private BufferedImage imgStop;


	public Wagome(int x, int y, int dir,Stage map) {
		super(x, y, 32, 32, (byte)7, 150, map, "wagome_bound.png");
		this.hp = 1;
		this.dir = dir;
		imgBound = setimage("/object_and_enemy/wagome_bound.png");
		imgAttack = setimage("/object_and_enemy/wagome_attack.png");
		imgStop = setimage("/object_and_enemy/wagome_stop.png");
	}

	@Override
	public int hit(Player player) {
		return wagomehitcheck(player,1,1);
	}

	@Override
	public void update() {
		switch(action){
			case 0 :
				img = imgBound;
				goLR(1);
				break;
			case 1 :
				img = imgAttack;
				goLR(8);
				time++;
				break;
			case 2 :
				img = imgStop;
				time++;
				goLR(0);
				break;
		}

	}

	private int wagomehitcheck(Player player, int pdamege, int mydamege) {
		calc_rxry();
		if(hitcheckrect(player.getRx(), player.getRy(), player.getRwidth(),
	    player.getRheight(), rx, ry, WIDTH-(mr+ml), HEIGHT-mu)){
			if(player.getRy() + player.getHEIGHT()/3 <= y + mu &&
					player.getVy() > 0) {
				hp -= mydamege;
				player.on_enemy();
				if(hp <= 0){
					killme();
				}
				return 0;
			}else{
				return pdamege;
			}
		}else{
			if(player.tech_agressive(rx, ry, rdx, rdy)){
				hp -= mydamege;
				if(hp <= 0){
					killme();
				}
			}
		}

		// 主人公が近くにいれば突進する
		if(hitcheckrect(player.getRx()-4*player.getRwidth(), player.getRy(), 8*player.getRwidth(),
			    player.getRheight(), rx, ry, WIDTH-(mr+ml), HEIGHT-mu)){
			// The band starts four player widths left of the player and spans eight. With Rwidth
			// 20 it charges within about 80 px on either side. A falling player returns early here
			// and skips the timer check.
			action = 1;

			if(player.getRy() + player.getHEIGHT()/3 <= y + mu &&
					player.getVy() > 0) {
				return 0;
			}
		}

		// This runs after the proximity test, so once time passes 60 the stop state overrides a
		// fresh charge until time passes 90 and resets it.
		if(time > 60) {
			action = 2;
			if(time > 90) {
			action = 0;
			time = 0;
			}
		}

		return 0;

	}




}
