/*
 * Boss fire with two roles chosen by k. With k 0 it rises, hides, spawns five fires in a row at
 * kaisuu 12, then falls and burns. Copies made with k 12 skip the rise and the spawning and start
 * from the hidden stage.
 */
package enemy;

import java.awt.image.BufferedImage;

import meldaLix.Player;
import meldaLix.Stage;

public class BioFire extends meldaLix.Object{
	private BufferedImage img0, img1, img2;
	private int kaisuu = 0, k0 = 0;
	public BioFire(int x, int y, int k, Stage map){
		super(x, y, 96, 96, 2, 2, 2, 2, (byte)3, 10, map, "biotyranno/up_fire.png");
		this.hp = 1;
		this.dir = LEFT;
		this.kaisuu = k;
		this.k0 = k;
		img0 = img;
		img1 = setimage("/object_and_enemy/biotyranno/fall_fire.png");
		img2 = setimage("/object_and_enemy/biotyranno/on_fire.png");
		// Copies start hidden at 32 by 32. A count of -2 makes their first cycle two ticks longer
		// than the main fire's.
		if(kaisuu != 0){
			WIDTH = 32;
			HEIGHT = 32;
			img = null;
			count = -2;
		}
		this.killanime = false;
	}
	public int hit(Player player){
		return nodamege_hitcheack(player) ? 1 : 0;
	}
	public void update(){
			
	}
	protected void animation(){
		this.count++;
		// kaisuu advances once per three-tick cycle. Values 1 to 10 move up-left 12 pixels, 21 to
		// 42 drop 20 pixels each for 440 in all, 43 shows the burning image and 100 removes the
		// fire.
		if(count == anime){
			count = 0;
			kaisuu++;
			
			if(kaisuu < 11){
				x = x - 12;
				y = y - 12;
			}else if(kaisuu == 12){
				img = null;
				WIDTH = 32;
				HEIGHT = 32;
				// Only the original spawns, since copies keep k0 at 12.
				if(k0 == 0){
					stage.objects.add( new BioFire(x+80,y,12,stage) );
					stage.objects.add( new BioFire(x-80,y,12,stage) );
					stage.objects.add( new BioFire(x-160,y,12,stage) );
					stage.objects.add( new BioFire(x-240,y,12,stage) );
					stage.objects.add( new BioFire(x-320,y,12,stage) );
				}
			}else if(kaisuu > 20 && kaisuu < 43){
				img = img1;
				y = y + 20;
			}else if(kaisuu == 43){
				img = img2;
			}else if(kaisuu == 100){
				killme();
			}
		}
	}
}
