/*
 * The half split off a Cellcore shows a left-facing division sprite. Once its animation count
 * reaches 16, it replaces itself at the same spot and direction with a Cellcore when core is 0, or
 * with a plain Cell otherwise.
 */
package enemy;

import java.awt.image.BufferedImage;

import meldaLix.Player;
import meldaLix.Stage;

public class CellLeft extends meldaLix.Object{
	BufferedImage img0;
	BufferedImage img1;
	BufferedImage img2;

	int action=0;
	int time=0;
	private int core;

	public CellLeft(int x,int y,int r,int d, Stage map) {
		super(x,y,32,32,(byte)17,80,map,"");
		this.core = r;
		this.hp =1;
		this.dir=d;

		switch(core) {
		case 0:
			this.img = this.setimage("/object_and_enemy/cell_d_core_l.png");
			break;
		case 1:
			this.img =this.setimage("/object_and_enemy/cell_d_non_l.png");
			break;
	}
}

	public int hit(Player player){
		return simplehitcheck(player,1,1);
	}

	public void update() {
		if(count==16) {
			if(core==0) {
				stage.objects.add(new Cellcore(x,y,dir,stage));
			}else {
				stage.objects.add(new Cell(x,y,dir,stage));
			}
			hp=0;
			killme();
		}
	}
}
