/*
 * A shock wave that update shifts by 4 pixels per call; hit returns 1 on nodamege_hitcheack
 * contact, and animation removes it once count reaches anime.
 */
package enemy;

import meldaLix.Player;
import meldaLix.Stage;

public class Syougekiha extends meldaLix.Object{
	//コンストラクタ
	public Syougekiha(int x, int y, int d, Stage map){
		super(x,y,32,32,(byte)4, 100, map,"syougekiha.png");
		hp = 1;
		dir = d;
    }
    
    @Override
	public int hit(Player player){
		return (nodamege_hitcheack(player) ? 1:0);
	}

	@Override
	public void update(){
		if(dir == LEFT){
			x += 4;
		}
		if(dir == RIGHT){
			x -= 4;
		}
	}

	@Override
	protected void animation(){
		count++;
		if(count == 1){
            animetime =250;
        }
		else if(count == anime){
			killme();
		}
	}
}
