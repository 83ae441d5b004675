/*
 * Drives a minion that walks with goLR(speed) in action 0 and, after two animation ticks, enters
 * an attack phase (action 1) that runs count up to 16, changing animetime at 8 and 12, setting mu
 * to 0 at 12, and restoring the walking image and mu 64 at 16. In hit(), a non-aggressive
 * overlapping player takes pdamege; an aggressive player kills it while walking but only triggers
 * lan_reject during the attack phase.
 */
package enemy;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.Stage;

public class Materin extends Object {
	private BufferedImage img0;
	private BufferedImage img1;
	private int pdamege;
	private int mydamage;
	int time=0;
	private int action=0;
	int kaisuu=0;
	private int speed=1;
	final int vx = 0;
	double c;
	boolean vyset = true;

	public Materin(int x, int y, int d, int k,Stage m) {
		super(x, y, 32, 96, 0, 64, 0, (byte)2, 1500, m, "materin.png");
		hp=1;
		try{
			img0 = ImageIO.read(this.getClass().getResource("/enemy/materin.png"));
			img1 = ImageIO.read(this.getClass().getResource("/enemy/materin_atk.png"));
		}catch(Exception ex){ System.out.println("Resource Error!");img0=null;img1=null;}
		dir=d; 
		pdamege=1;
		mydamage=1;
		// speed comes from Materan as 7-hp-hp, so it is 1, 3 or 5.
		speed=k;
	}

	public int hit(Player player) {
		return materinhitcheck(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),pdamege,mydamage,player);
	}

	public void update() {
		if(action==0){
			goLR(speed);
		}
	}

	private int materinhitcheck(int x,int y,int dx,int dy,int pdamege,int mydamege,Player player){
		// An overlapping player takes damage here unless attacking; an attack is handled below.
		if(!player.tech_agressive(this.x,this.y,WIDTH,HEIGHT) && hitcheckrect(x,y,dx,dy,this.x+ml,this.y+mu,WIDTH-(mr+ml),HEIGHT-mu)) return pdamege;

		if(action==0){
			if(player.tech_agressive(this.x,this.y,WIDTH,HEIGHT)){
				hp -= mydamage;
				if(hp>0) return 0;
				killme();
				return 0;
			}
		}else{
			if(player.tech_agressive(this.x,this.y,WIDTH,HEIGHT)){
				//相手は突っ込んでくる相手なので
				player.lan_reject(this.x-32,this.y+32,0);
				player.lan_reject(this.x   ,this.y+32,0);
				return 0;
			}
		}
		if(hitcheckrect(x,y,dx,dy,this.x+ml,this.y+mu,WIDTH-(mr+ml),HEIGHT-mu)) return pdamege;
		return 0;
	}


	@Override
	protected void animation() {

		count++;
		if(action==0){
			switch (count){
			case  2:
				img=img1;
				action=1; count=0; animetime=200;
				break;
			default:
					break;
			}
		}else{
			switch (count){
			case 8: 
				// doriru
				 animetime=300; break;         
			case 12: 
				// moguri
				 mu= 0; animetime=100; break;  
			case 16: 
				// reset 
				img=img0; mu=64;
				animetime=1500;
				action=0; count=0;
				break;    
			default: break;
			}
		}
	}

	
}
