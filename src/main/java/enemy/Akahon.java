/*
 * Walking enemy that takes one step every third update while in walk mode. animation switches it
 * to an open mode that fires a Pikun toward the side it faces. Then it returns to walking.
 */
package enemy;

import java.awt.image.BufferedImage;

import meldaLix.Player;
import meldaLix.Stage;

public class Akahon extends meldaLix.Object{
	private int time = 0;
	private int action = 0;
	private int kaisuu = 0;
	private BufferedImage img0;
	private BufferedImage img1;
	public Akahon(int x,int y,int d,Stage map){
		super(x,y,64,64,(byte)8,150,map,"akamoto_walk.png");
		this.hp = 1;
		this.dir = d;
		this.img0 = this.img;
		this.img1 = setimage("/object_and_enemy/akamoto_open.png");
	}
	public int hit(Player player) {
		return simplehitcheck(player,1,1);
	}
	public void update(){
		time++;
		// Walking only happens in action 0, so the body stands still while open.
		if(time == 3 ) {
			if(action == 0) {
				goLR(1);
			}
			time = 0;
		}
	}
	protected void animation() {
		this.count++;
		if(action == 0) {
			if(this.count == 8) {
				// kaisuu starts at 0 and is set to 1 right after each switch. The first opening
				// therefore follows three walk cycles and later ones follow two.
				if(kaisuu == 2) {
					this.img = img1;
					this.action = 1;
					kaisuu = 0;
				}
				kaisuu++;
				count = 0;
			}
		}else {
			// In open mode, count steps the frame timing. Frame 4 spawns the Pikun just outside
			// the facing edge, and frame 8 restores walking.
			switch(this.count){
			case 1:this.animetime = 200;
				break;
			case 2:
				animetime = 150;
				break;
			case 4:
				if(this.dir == LEFT )
					stage.objects.add(new Pikun(x-32,y+16,LEFT,this.stage));
				else
					stage.objects.add(new Pikun(x+64,y+16,RIGHT,this.stage));
				break;
			case 7:
				this.animetime = 200;
				break;
			case 8:
				this.img = img0;
				action = 0;
				count=0;
				animetime = 150;
				break;
			}
		}
	}
	
}
