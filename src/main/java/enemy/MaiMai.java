/*
 * Moves with goLR(1) and can be hurt by tech_agressive only from the side it faces or when the
 * player is below it. Stomps only bounce the player with a sound, and other contact deals 1.
 */
package enemy;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.SePlayer;
import meldaLix.Stage;

public class MaiMai extends Object{
	private SePlayer se;
	
	public MaiMai(int x, int y, int d,Stage stage) {
		super(x, y, 32, 32, (byte)2, 50, stage,"maimai.png");
		hp=1;
		dir=d;
		se=setse("kin.wav");
	}
	
	@Override
	public int hit(Player player) {
		calc_rxry();
		if (player.tech_agressive(rx,ry,rdx,rdy)){
			if((dir==LEFT&&x>player.getRx())||
					(dir==RIGHT&&x<player.getRx())||player.getRy()>(ry+HEIGHT)) {
				--hp;
				if(hp<=0) killme();
			}
		}
		if(hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),rx,ry,rdx,rdy)){
			// A stomp also counts when getWith_vy is positive.
			if(player.getRy()+player.getHEIGHT()/3<=y+mu && (player.getVy()>0||player.getWith_vy()>0)){
				player.on_enemy();
				se.seplay();
				return 0;
			}
			else {
				return 1;
			}
		}				
		return 0;
	}
		
	@Override
	public void update() {
		goLR(1);
	}

}
