/*
 * An enemy that bobs vertically 1 px per frame between its start and an offset of down * 32 px. A
 * positive value goes below the start first, and a negative one goes above. cvy tracks the offset
 * from the start, and the down flag marks which end it is heading for. With 0 it stays put.
 */
package enemy;

import meldaLix.Player;
import meldaLix.Stage;

/**
 * えさしリオリのスーパークラス
 * 
 *
 */
public class Pylori extends meldaLix.Object{
	private int d = 0;
	private int vy = 1;
	private int cvy = 0;
	private boolean down = true;
	public Pylori(int x, int y,int down, Stage map){
		super(x,y,32,32,(byte)2,10,map,"pylori.png");
		hp = 1;
		d = 32 * down;
	}

	@Override
	public int hit(Player player) {
		return damagehitcheck(player,1,1);
	}

	@Override
	public void update() {
		if(d > 0){
			if(down){
				y += vy;
				cvy += vy;
				if(cvy >= d) down = false;
			}else{
				y -= vy;
				cvy -= vy;
				if(cvy <= 0) down = true;
			}
		}else if(d < 0){
			if(down){
				y -= vy;
				cvy -= vy;
				if(cvy <= d) down = false;
			}else{
				y += vy;
				cvy += vy;
				if(cvy >= 0) down = true;
			}
		}
	}

}
