/*
 * A walking cell that divides up to three times; time only advances while it stands on ground with
 * nothing solid 32 px to either side. Every 200 such updates it stops walking, shows a division
 * sprite and spawns a CellLeft on its facing side. When the animation count reaches 16, it resumes
 * walking in the opposite direction.
 */
package enemy;

import java.awt.image.BufferedImage;
import java.util.Random;

import meldaLix.Player;
import meldaLix.Stage;

public class Cellcore extends meldaLix.Object{
	private BufferedImage img0;
	private BufferedImage img1;
	private BufferedImage img2;

	private int action=0;
	private int time=0;
	private int r;
	private int division=0;
	private Random rnd=new Random(System.currentTimeMillis());

	public Cellcore(int x, int y, int d, Stage map) {
		super(x, y, 32, 32, (byte)8, 80, map, "cell_w_core.png");
		this.hp=1;
		this.dir=d;
		img0=setimage("/object_and_enemy/cell_w_core.png");
		img1=setimage("/object_and_enemy/cell_d_core_r.png");
		img2=setimage("/object_and_enemy/cell_d_non_r.png");
	}

	public int hit(Player player){
		return simplehitcheck(player,1,1);
	}

	public void update() {
		int[] re_left=stage.hitcheck(rx-32,ry,WIDTH,HEIGHT,mr,mu,ml,(byte)LEFT);
		int[] re_right=stage.hitcheck(rx+32,ry,WIDTH,HEIGHT,mr,mu,ml,(byte)RIGHT);
		int[] re_down=stage.hitcheck(rx,ry+vdrop,WIDTH,HEIGHT,mr,mu,ml,(byte)BOTTOM);
		if(re_left[2]==0 && re_right[2]==0&& re_down[2]==1){
			time++;
		}
		if(this.action==0) {
			this.goLR(1,1);
		}else{
			if(count==16) {
				action=0;
				img=img0;
				count=1;
				anime=8;
				if(dir==LEFT) {
					dir=RIGHT;
				}else {
					dir=LEFT;
				}
			}
		}
		// divide at most three times
		if(time%200==199) {
			// Moving time past 199 keeps the split from repeating on the next update if the cell
			// is off open ground; the next split comes at 399.
			time++;
			if(division<3) {
				division++;
				action=1;
				r=rnd.nextInt(2);
				count=1;
				anime=17;
				if(dir==LEFT) {
					stage.objects.add(new CellLeft(x-32,y,r,dir,stage));
				}else {
					stage.objects.add(new CellLeft (x+32,y,r,dir,stage));
				}
				img=(r==0)? img1: img2 ;
			}
		}
	}
}
