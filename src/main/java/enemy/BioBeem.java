/*
 * Stationary beam whose hitbox margins change each animation frame, read from four tables indexed
 * by count. It removes itself when count reaches the frame count. On contact it deals 1 damage and
 * shoves the player.
 */
package enemy;

import meldaLix.Player;
import meldaLix.Stage;

public class BioBeem extends meldaLix.Object{
	/**
	 * Entry 0 matches the constructor margins, and count reaches indices 1 to 14 before removal at
	 * 15.
	 */
	private final static int[] r = {20, 20, 10, 10, 10, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15};
	private final static int[] u = {35, 35, 25, 25, 25, 0, 0, 4, 8, 12, 20, 32, 36, 40, 40};
	private final static int[] l = {605, 605, 600, 600, 600, 135, 0, 0, 0, 0, 0, 0, 0, 0,  0};
	private final static int[] s = {45,  45,  35,  35,  35,  0,  0, 4, 8, 12, 20, 32, 36, 40, 40};
	
	public BioBeem(int x, int y, Stage map){
		super(x, y, 640, 96, 20, 35, 605, 45, (byte)15, 100, map, "biotyranno/beem.png");
		this.hp = 100;
		this.dir = LEFT;
		this.killanime = false;
	}
	public int hit(Player player){
		if(nodamege_hitcheack(player)){
			player.on_enemy(-16,-16);
			// The push is the gap between the player's vertical center and the beam's y+48,
			// divided by 4. A center 40 pixels above gives 10.
			player.on_obj((-player.getRy() - player.getHEIGHT() / 2 + y + 48) / 4, (-player.getRy() - player.getHEIGHT() / 2 + y + 48) / 4);
			return 1;
		}
		return 0;
	}
	public void update(){
			
	}
	protected void animation(){
		this.count++;
		if(this.count < anime){
			mr = r[count];
			mu = u[count];
			ml = l[count];
			ms = s[count];
		}else if(this.count == anime){
			killme();
		}
	}
}
