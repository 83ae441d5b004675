/*
 * A short-range warp that moves the view to tile (ex, ey) without changing music. Touching its
 * trigger strip makes the player immune and holds them for 40 frames while a white fade plays.
 * update counts frames, and draw calls warped exactly when the count hits 40.
 */
package mapobject;

import java.awt.Color;
import java.awt.Graphics2D;

import javax.swing.JFrame;

import meldaLix.Player;
import meldaLix.SePlayer;
import meldaLix.Stage;

public class Miniwarp extends meldaLix.Object{
	private int ex;
	private int ey;
	private int warpcount;
	private boolean warping;
	private boolean sclx;
	private boolean scly;
	private SePlayer se;
	public Miniwarp(int x, int y,int ex,int ey,boolean sclx,boolean scly,Stage stage) {
		super(x, y,32,32,15,30,15, (byte)12, 60,  stage, "miniwarp.png");
		this.ex=ex;
		this.ey=ey;
		this.sclx=sclx;
		this.scly=scly;
		se=setse("pyororo(5).wav");
	}
	@Override
	public void update() {
		if(warping)warpcount++;
	}

	@Override
	public int hit(Player player) {
		// The !warping test stops it retriggering during the fade, since do_hit stays on here.
		if(!warping&&hitcheckrect(player.getXofbg()+27,player.getYofbg(),10,64)) {
			player.setNoDamage(true);
			player.setWaitt(40);
			warping=true;
			se.reset();
			se.seplay();
		}return 0;
	}
	@Override
	public void draw(Graphics2D g2,JFrame fr) {
		animetionroop();
		g2.drawImage(img, x+stage.bx, y+ stage.by,x + WIDTH + stage.bx, y + HEIGHT + stage.by, count*WIDTH, 0, count*WIDTH + WIDTH, HEIGHT,null);
		if(warping) {
			// Alpha = 122*(cos(t*pi/80)+1): 244 at count 0 and 122 at count 40, when the jump
			// happens.
			g2.setColor(new Color(255,255,255,(int)(122*(Math.cos(warpcount/80d*Math.PI)+1))));
			g2.fillRect(0,0,640,480);
			// An exact match, reached once per warp because update adds 1 per frame; setWaitt(40)
			// covers the same span.
			if(warpcount==40) {
				warped();
			}
		}
	}
	private void warped() {
		// With ey=5 and player y 240, by = -160+240 = 80.
		stage.bx=-ex*32+stage.player.getX();
		stage.by=-ey*32+stage.player.getY();
		warpcount=0;
		warping=false;
		stage.player.setNoDamage(false);
		stage.player.Scroll_x=sclx;
		stage.player.Scroll_y=scly;

	}

}
