/*
 * A walker moved by goLR(2) whose front deflects attacks: hit decides by its facing and the
 * player's side, pushing the player back with lan_reject when struck from the front. The
 * constructor taking color passes an empty name to super and loads the sigma_bug_o sprite itself.
 */
package enemy;

import java.io.IOException;

import javax.imageio.ImageIO;

import meldaLix.Player;
import meldaLix.Stage;

public class BugSigma extends meldaLix.Object{
	public BugSigma(int x, int y,int d,int color, Stage map) {
		super(x,y,32,32,(byte)20,10,map,"");
		try {
			img=ImageIO.read(getClass().getResource(
					"/object_and_enemy/sigma_bug_o.png"));
		}catch(IOException e){
			e.printStackTrace();
		}
		this.hp = 1;
		this.dir=d;

	}

	public BugSigma(int x, int y,int d, Stage map) {
		super(x,y,32,32,(byte)20,10,map,"sigma_bug.png");
		this.hp = 1;
		this.dir=d;

	}
	public int hit(Player player){
		return bugsigmahitcheck(player,1,1);
	}

	public void update() {
		goLR(2);
	}

	// an attack from the front is rejected; from behind the usual damage check applies
	private int bugsigmahitcheck(Player player,int pdamage,int mydamage) {
		if(this.dir==LEFT&&this.x>player.getRx()) {
			// Contact is tested before the attack, so overlapping bodies hurt the player even
			// during an attack from the front.
			if(this.hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight()
					,x+ml,y+mu,WIDTH-(mr+ml),HEIGHT-mu)){
				// When the player's vertical midpoint is at or above the hurtbox top while
				// falling, on_enemydamage also fires; the returned damage is the same either way.
				if(player.getY()+player.getHEIGHT()/2<=y+mu&&player.getVy()>0){
					player.on_enemydamage();
					return pdamage;
				}else {
					return pdamage;
				}
			}else if(player.tech_agressive(x+ml,y+mu,WIDTH-(mr+ml),HEIGHT-mu)){
				player.lan_reject(x-32,y-16,0);
				return 0;
			}
		}else if(this.dir==RIGHT&&this.x<player.getRx()) {
			if(this.hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight()
					,x+ml,y+mu,WIDTH-(mr+ml),HEIGHT-mu)){
				if(player.getY()+player.getHEIGHT()/2<=y+mu&&player.getVy()>0){
					player.on_enemydamage();
					return pdamage;
				}else {
					return pdamage;
				}
			}else if(player.tech_agressive(x+ml,y+mu,WIDTH-(mr+ml),HEIGHT-mu)){
				player.lan_reject(x,y-16,0);
				return 0;
			}
		}else {
			return damagehitcheck(player,1,1);
		}
		return 0;
	}
}
