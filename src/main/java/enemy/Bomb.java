/*
 * Pins a Tnt explosion at the offset (ax, ay) from a Boss8. update re-reads the boss position
 * every tick before calling bomb(), and hit returns 0, so touching it never damages the player.
 */
package enemy;

import mapobject.Tnt;

import meldaLix.Player;
import meldaLix.Stage;

public class Bomb extends Tnt{
	private Boss8 boss8;
	private int ax,ay;

	public Bomb(int ax, int ay, Boss8 boss8, Stage stage) {
		super(boss8.getX()+ax, boss8.getY()+ay, 32, 32, (byte)2, 30, stage, "explosion.png");
		this.boss8=boss8;
		this.ax=ax;
		this.ay=ay;
		x=boss8.getX()+ax;
		y=boss8.getY()+ay;
	}
	@Override
	public int hit(Player player) {
		return 0;
	}
	@Override
	public void update() {
		x=boss8.getX()+ax;
		y=boss8.getY()+ay;
		bomb();
	}
}
