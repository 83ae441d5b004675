/*
 * A warp object: touching its trigger strip starts loading a new BGM, freezes the player and fades
 * the screen white. After at least 80 frames, and once the track has loaded, the player gets
 * damage(-15), the view jumps to tile (ex, ey) and the scroll flags are set. update advances
 * warpcount only while warping, and draw drives both the fade and the completion check; do_hit is
 * off in between, so it cannot retrigger.
 */
package mapobject;

import java.awt.Color;
import java.awt.Graphics2D;

import javax.swing.JFrame;

import meldaLix.Main;
import meldaLix.Player;
import meldaLix.SePlayer;
import meldaLix.Stage;

public class LastWarp extends meldaLix.Object {
	private int ex;
	private int ey;
	private int warpcount;
	private boolean warping;
	private boolean sclx;
	private boolean scly;
	private int bgmnum;
	private SePlayer se;
	public LastWarp(int x, int y,int ex,int ey,boolean sclx,boolean scly,int bgmnum,Stage stage) {
		// 64x64, with three 30-pixel margins, 16 animation frames and an anime time of 150.
		super(x, y, 64, 64, 30,30,30,(byte)16, 150, stage, "obj_tsubame(901).png");
		this.ex=ex;
		this.ey=ey;
		this.sclx=sclx;
		this.scly=scly;
		this.bgmnum=bgmnum;
		se=setse("pyororo(5).wav");
	}
	@Override
	public int hit(Player player) {
		// The trigger is a 10-pixel-wide, 64-tall strip starting 27 pixels past the player's
		// stage-space x.
		if(hitcheckrect(player.getXofbg()+27,player.getYofbg(),10,64)) {
			Main.bgmplayer.setbgmbg("/sound/bgm/"+String.valueOf(bgmnum)+".mp3");
			player.setNoDamage(true);
			player.setWaitt(114514);
			warping=true;
			this.do_hit=false;
			se.reset();
			se.seplay();
		}return 0;
	}

	@Override
	public void update() {
		if(warping)warpcount++;
	}
	@Override
	public void draw(Graphics2D g2,JFrame fr) {
		animetionroop();
		// With no image, both the sprite and the fade are skipped.
		if(img==null)return;
		g2.drawImage(img, x+stage.bx, y+ stage.by,x + WIDTH + stage.bx, y + HEIGHT + stage.by, count*WIDTH, 0, count*WIDTH + WIDTH, HEIGHT,null);
		if(warping) {
			// Alpha = 122*(sin(t*pi/160)+1): 244 at count 80, the first count where warped() can
			// run.
			g2.setColor(new Color(255,255,255,(int)(122*(Math.sin(warpcount/160d*Math.PI)+1))));
			g2.fillRect(0,0,640,480);
			if(Main.bgmplayer.isLoadfinished()&&warpcount>=80) {
				warped();
			}
		}
	}
	private void warped() {
		// Runs before warping is cleared, so it is applied once per warp.
		stage.player.damage(-15);
		warping=false;
		Main.bgmplayer.bgmstart();
		stage.player.setWaitt(0);
		// Same offset rule as the gate: with ex=4 and player x 320, bx = -128+320 = 192.
		stage.bx=-ex*32+stage.player.getX();
		stage.by=-ey*32+stage.player.getY();
		warpcount=0;
		this.do_hit=true;
		stage.player.setNoDamage(false);
		stage.player.Scroll_x=sclx;
		stage.player.Scroll_y=scly;

	}

}
