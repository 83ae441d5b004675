/*
 * A bone hazard moved by dir: LEFT swings it sideways while it rises 2 px a tick and removes it on
 * tick 81, and RIGHT makes it fall by vy each tick.
 */
package enemy;

import meldaLix.Player;
import meldaLix.Stage;

public class Tyrannobone extends meldaLix.Object {

	private int time;

private int vy;

	/**
	 * Tyrannoboneクラスの生成
	 * @param dir
	 * 方向。4(点線落ち)と、6(縦落下)
	 * @param vy
	 * 縦落下の初速度
	 */
	public Tyrannobone(int x,int y,int dir, int vy ,Stage map){
		super(x, y, 32, 32, 2 , 2, 2, (byte)11, 50, map, "bone.png");
		this.hp = 1;
		this.time = 0;
		this.dir = dir;
		this.vy = vy;
	}

	@Override
	public void update() {
		switch(dir) {
		// cos(time*PI/80)*16 moves it 16 px left at tick 0, not at all at tick 40 and 16 px right
		// at tick 80.
		case LEFT : x -= Math.cos(time*Math.PI/80)*16;
			if(time == 81) {
				killme();
			}
			y -= 2;
			break;

		case RIGHT : y += vy;
			break;
		}
		time++;

	}

	/**
	 * Tyranno、イージーモードがオンオフかで強さが変わる。
	 */
	@Override
	public int hit(Player player) {
		if(!Tyranno.easymode)return simplehitcheck(player,1,1);
		else return simplehitcheck(player,0,1);
	}
}
