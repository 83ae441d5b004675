/*
 * Fire column whose hitbox margins follow per-frame tables. The large top margin shrinks to 0 and
 * then grows to the full height. The column removes itself at count 13. Contact deals 1 damage and
 * pushes the player only during the first five frames.
 */
package enemy;

import meldaLix.Player;
import meldaLix.Stage;

public class BioDoon extends meldaLix.Object{
	private final static int r[] = {16, 16, 16, 16, 16, 24, 28, 30, 30, 30, 30, 30, 30};
	private final static int u[] = {352, 128, 0, 0, 0, 0, 0, 40, 116, 192, 268, 340, 384};
	private final static int l[] = {16, 16, 16, 16, 16, 24, 28, 30, 30, 30, 30, 30, 30};
	
	public BioDoon(int x, int y, Stage map){
		super(x, y, 64, 384, 16, 352, 16, (byte)13, 500, map, "biotyranno/doon_fire.png");
		this.hp = 1;
		this.dir = LEFT;
		this.killanime = false;
	}
	public int hit(Player player){
		if(nodamege_hitcheack(player)){
			if(count <= 5){
				player.on_obj(-16,-16);
			}
			return 1;
		}
		return 0;
	}
	public void update(){
			
	}
	protected void animation(){
		this.count++;
		// The first tick changes the frame time from the constructor's 500 to 100.
		if(this.count == 1){
			this.animetime = 100;
		}else if (this.count < anime){
			mr = r[count];
			mu = u[count];
			ml = l[count];
		}else if(this.count == anime){
			killme();
		}
		System.out.println(count);
	}
}
