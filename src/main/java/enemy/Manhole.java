/*
 * Models a manhole that alternates between a closed state and an open state, advanced by
 * animation() ticks and reset by hit(); update() does nothing. While closed, successive ticks
 * lower mu from 128 through 100, 64 and 32 to 0 and then switch to the open image, while open
 * count just loops 0 to 3. A touching player takes pdamege from the current hit area, and an
 * aggressive player touching it while open drops hp and closes it again.
 */
package enemy;

import java.awt.image.BufferedImage;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.Stage;

public class Manhole extends Object {
	private BufferedImage img10;
	private BufferedImage img11;
	private int pdamege;
	private int mydamage;
	private int action=0;  //0...close 1...open

	public Manhole(int x,int y,int d,Stage m){
		super(x,y,32,128,0,128,0,(byte)12,1500,m,"manhole.png");
		hp=1;
		try{
			img10 = setimage("/object_and_enemy/manhole.png");
			img11 = setimage("/object_and_enemy/manhole_uneune.png");
		}catch(Exception ex){ System.out.println("Resource Error!"); }
		dir=d;
		pdamege=1;
		mydamage=1;
	}

	@Override
	public int hit(Player player) {
		return mannholehitcheck(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),pdamege,mydamage,player);
	}

	@Override
	public void update() {
	}

	private int mannholehitcheck(int x,int y,int dx,int dy,int pdamege,int mydamege,Player player){
		if(action==0){
			// The area's top is this.y+mu and its bottom stays at this.y+HEIGHT, so it grows
			// upward as mu falls during opening.
			if(hitcheckrect(x,y,dx,dy,this.x+ml,this.y+mu,WIDTH-(mr+ml),HEIGHT-mu)) return pdamege;
		}else{
			if(player.tech_agressive(this.x,this.y,WIDTH,HEIGHT)){
				hp -= mydamage;
				// hp is reset to 1 on each opening and mydamage is 1, so one aggressive contact
				// reaches zero and closes the lid.
				if(hp>0) return 0;
				//蓋が閉じる
				action=0;
				img = img10;
				animetime=2000;
				mu=128;
				count=0;
				anime=12;
			}
			if(hitcheckrect(x,y,dx,dy,this.x+ml,this.y+mu,WIDTH-(mr+ml),HEIGHT-mu)) return pdamege;
		}
		return 0;
	}


	@Override
	protected void animation() {
		count++;

		if(action== 0){
			anime=12;
			switch (count){
			case  1: animetime=50; break;           //その前に停止(caseない)
			case  3: mu=100; break;
			case  7: mu=64; break;
			case 10: mu=32; break;
			case 12: mu=0; img=img11; action =1; count=0; animetime=80; hp=1; anime=4; break;
			default:
				break;
			}
		}else{
			if(count==4){
				//ずっと逆回転
				count=0;
			}
		}
	}
}
