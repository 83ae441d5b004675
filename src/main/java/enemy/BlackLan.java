/*
 * Acts as a short-lived attack effect spawned by BlackTech: each update pins it to that boss's
 * position and counts down attacktime, removing it at zero. The dir passed in picks both the
 * sprite strip and a matching hit rectangle. dir 1 and 3 give a 64-square slash lasting 7 ticks;
 * the four direction constants give a 30-tick lance. It hurts the player for 1 only while the
 * animation shows frame 5.
 */
package enemy;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import meldaLix.Player;
import meldaLix.Stage;

public class BlackLan extends meldaLix.Object {
	private BufferedImage img0,img2,img4,img6,img8;
	private int attacktime=30;

	public BlackLan(int x, int y, int dir, Stage stage) {
		super(x, y, 32, 32, (byte)11, 50, stage, "");
		hp=1;
		this.dir = dir;
		killanime=false;
		img0=setimage("/picture/cable_slash.png");
		img2=setimage("/picture/lan_attack_up.png");
		img4=setimage("/picture/lan_attack_left.png");
		img6=setimage("/picture/lan_attack_right.png");
		img8=setimage("/picture/lan_attack_down.png");

		switch(dir) {
		case 1:
			WIDTH=64;
			HEIGHT=64;
			attacktime=7;
			break;
		case TOP,BOTTOM:
			WIDTH=32;
			HEIGHT=80;
			break;
		case 3:
			WIDTH=64;
			HEIGHT=64;
			attacktime=7;
			break;
		case LEFT,RIGHT:
			WIDTH=80;
			HEIGHT=32;
			break;
		}
	}
	@Override
	public void update() {
		if(attacktime==0) {
			killme();
		}
		attacktime--;
		// If several BlackTech objects exist, the last one in the list sets the position.
		for (meldaLix.Object object : stage.getObjects()) {
			if(object instanceof BlackTech) {
				x=object.getX();
				y=object.getY();
			}
		}
	}
	@Override
	public void draw(Graphics2D g2, JFrame fr) {
		if(animetime>0) {
			animetionroop();
		}
		switch (dir) {
		case 1:
			// Destination x runs from x+32 down to x-32, so the slash strip is drawn mirrored and
			// to the left; case 3 draws it unmirrored to the right. count picks which 64-pixel
			// column of the strip is shown.
			g2.drawImage(img0, x+32+stage.bx, y+10+stage.by, x-32+stage.bx, y+74+stage.by, count*64, 0, (count+1)*64, 64, null);
			break;
		case TOP:
			g2.drawImage(img2, x+stage.bx, y-160+stage.by, x+64+stage.bx, y+32+stage.by, count*64, 0, (count+1)*64, 192, null);
			break;
		case 3:
			g2.drawImage(img0, x+32+stage.bx, y+10+stage.by, x+96+stage.bx, y+74+stage.by, count*64, 0, (count+1)*64, 64, null);
			break;
		case LEFT:
			g2.drawImage(img4, x-128+stage.bx, y+10+stage.by, x+32+stage.bx, y+64+stage.by, count*192, 0, (count+1)*192, 64, null);
			break;
		case RIGHT:
			g2.drawImage(img6, x+32+stage.bx, y+10+stage.by, x+192+stage.bx, y+64+stage.by, count*192, 0, (count+1)*192, 64, null);
			System.out.println(""+count+anime);
			break;
		case BOTTOM:
			g2.drawImage(img8, x+stage.bx, y+32+stage.by, x+64+stage.bx, y+224+stage.by, count*64, 0, (count+1)*64, 192, null);
			break;
		}
	}
	@Override
	public int hit(Player player) {
		return simplehitcheck(player,1,0);
	}
	@Override
	protected int simplehitcheck(Player player,int pdamage,int mydamage) {//自分の当たり判定(自動的にdirに合わせて)

			// Each rectangle matches its drawn area. For example, LEFT spans x-128 to x+32 (160
			// wide) and y+10 to y+64 (54 high).
			switch (dir) {
			case 1:
				rx=x-32;
				ry=y+10;
				rdx=64;
				rdy=64;
				break;
			case TOP:
				rx=x;
				ry=y-160;
				rdx=64;
				rdy=192;
				break;
			case 3:
				rx=x+32;
				ry=y+10;
				rdx=64;
				rdy=64;
				break;
			case LEFT:
				rx=x-128;
				ry=y+10;
				rdx=160;
				rdy=54;
				break;
			case RIGHT:
				rx=x+32;
				ry=y+10;
				rdx=160;
				rdy=54;
				break;
			case BOTTOM:
				rx=x;
				ry=y+32;
				rdx=64;
				rdy=192;
				break;
			}
			// Overlap alone does nothing; damage lands only on the frame whose count is 5.
			if (hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),rx,ry,rdx,rdy)&&count==5){
				return pdamage;
			}
			else {
				return 0;
			}
	}
}
