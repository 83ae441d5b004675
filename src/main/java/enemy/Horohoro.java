/*
 * Calls goLR(1) while action is 1 and returns 1 damage when the player touches it. A
 * tech_agressive hit takes hp from 1 to 0 and switches it to the dormant action 0, with the img0
 * picture and mu 32. In action 0, animation counts the times count wraps at 4 and then restores
 * action 1, img1, mu 0 and hp 1, so the enemy revives instead of being removed.
 */
package enemy;

import java.awt.image.BufferedImage;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.Stage;

public class Horohoro extends Object {
	private BufferedImage img0, img1;
	private int pdamege, mydamage;
	private int action = 1;
	private int countk = 0 ;
	private byte hozon=0;

	public Horohoro(int x, int y, int d, Stage map) {
		super(x, y, 32, 32, (byte) 4, 100, map, "hrhr.png");
		hp = 1;
		try {
			img1 = setimage("/object_and_enemy/hrhr.png");
			img0 = setimage("/object_and_enemy/hrhr_syometsu.png");
		} catch (Exception e) {
			System.out.println("Resource Error!");
			img1 = null;
			img0 = null;
		}
		dir=d;
		pdamege = 1;
		mydamage = 1;
	}

	@Override
	public int hit(Player player) {
		return horohorohitcheck(player.getRx(), player.getRy(), player.getRwidth(), player.getRheight(), pdamege,
				mydamage, player);
	}

	@Override
	public void update() {
		if(action==1) goLR(1);
	}

	private int horohorohitcheck(int x, int y, int dx, int dy, int pdamege, int mydamege, Player player) {
		if(action==0){
			if (hitcheckrect(x, y, dx, dy, this.x + ml, this.y + mu, WIDTH - (mr + ml), HEIGHT - mu))
				return pdamege;
		}
		else{
			if (player.tech_agressive(this.x, this.y, WIDTH, HEIGHT)) {
				hp -= mydamage;
				// A hit that leaves hp above 0 returns no damage and skips the contact check.
				if (hp > 0)
					return 0;
				action=0;
				img = img0;
				mu=32;
				count=0;
				anime=4;
			}
			if (hitcheckrect(x, y, dx, dy, this.x + ml, this.y + mu, WIDTH - (mr + ml), HEIGHT - mu))
				return pdamege;
		}
		return 0;
	}

	@Override
	protected void animation(){
		count++ ;
		if(action==0){
			anime=12;
			if(count==4){
				// Revival happens on the wrap where countk has already reached 10, which is after
				// ten earlier wraps of count at 4.
				if(countk==10){
					countk=0;
					mu=0;
					img=img1;
					action=1;
					hp=1;
					count=hozon;

				}
				count=0;
				countk++;
			}
		}
		else{
			if (count == 4) count = 0;
		}
	}
}
