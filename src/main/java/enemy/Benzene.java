package enemy;

import meldaLix.Player;
import meldaLix.Stage;

public class Benzene extends meldaLix.Object{
	public Benzene(int x,int y,int d,int color, Stage map){
		// color selects the file benzene_<color>.png. The other constructor uses the plain
		// image.
		super(x,y,32,32,(byte)8,100,map,"benzene_"+color+".png");
		this.hp = 1;
		this.dir = d;
	}
	public Benzene(int x,int y,int d,Stage map){
		super(x,y,32,32,(byte)8,100,map,"benzene.png");
		this.hp = 1;
		this.dir = d;
	}
	public int hit(Player player) {
		return simplehitcheck(player,1,1);
	}
	public void update(){
		goLR(1,1);
	}
}
