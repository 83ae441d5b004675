/*
 * A warp gate: an aggressive technique on it starts loading a new BGM track, freezes the player
 * and fades the screen white, then moves the view to tile (ex, ey). hit starts the warp, update
 * counts frames while warping, and draw renders the fade and calls warped once at least 80 frames
 * have passed and the track has loaded. do_hit stays off during the warp, so the gate cannot
 * retrigger until warped restores it.
 */
package mapobject;

import java.awt.Color;
import java.awt.Graphics2D;

import javax.swing.JFrame;

import meldaLix.Main;
import meldaLix.Player;
import meldaLix.SePlayer;
import meldaLix.Stage;

public class LanWarp extends meldaLix.Object {
	private int ex;
	private int ey;
	private int warpcount;
	private boolean warping;
	private boolean sclx;
	private boolean scly;
	private int bgmnum;
	private SePlayer se;
	/**
	 * ex and ey are destination tile coordinates, sclx and scly become the player's scroll flags
	 * afterwards, and bgmnum selects /sound/bgm/<bgmnum>.mp3.
	 */
	public LanWarp(int x, int y,int ex,int ey,boolean sclx,boolean scly,int bgmnum,Stage stage) {
		super(x, y, 96, 128, (byte)2, 240, stage, "LANport_hikari.png");
		this.ex=ex;
		this.ey=ey;
		this.sclx=sclx;
		this.scly=scly;
		this.bgmnum=bgmnum;
		se=setse("pyororo(5).wav");
	}
	@Override
	public int hit(Player player) {
		this.calc_rxry();
		if(player.tech_agressive(x,y,rdx,rdy)) {
			Main.bgmplayer.setbgmbg("/sound/bgm/"+String.valueOf(bgmnum)+".mp3");
			player.setNoDamage(true);
			// A very large wait holds the player until warped sets it back to 0, however long the
			// BGM takes to load.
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
		g2.drawImage(img, x+stage.bx, y+ stage.by,x + WIDTH + stage.bx, y + HEIGHT + stage.by, count*WIDTH, 0, count*WIDTH + WIDTH, HEIGHT,null);
		if(warping) {
			// Alpha = 122*(sin(t*pi/160)+1): 122 at count 0, 244 at count 80, the first count
			// where warped() can run.
			g2.setColor(new Color(255,255,255,(int)(122*(Math.sin(warpcount/160d*Math.PI)+1))));
			g2.fillRect(0,0,640,480);
			// Completes on the first frame where the count has reached 80 and the BGM has loaded.
			if(Main.bgmplayer.isLoadfinished()&&warpcount>=80) {
				warped();
			}
		}
	}
	private void warped() {
		warping=false;
		Main.bgmplayer.bgmstart();
		stage.player.setWaitt(0);
		// The offset puts the player's screen position on tile (ex, ey): with ex=10 and player x
		// 320, bx = -320+320 = 0.
		stage.bx=-ex*32+stage.player.getX();
		stage.by=-ey*32+stage.player.getY();
		warpcount=0;
		this.do_hit=true;
		stage.player.setNoDamage(false);
		stage.player.Scroll_x=sclx;
		stage.player.Scroll_y=scly;

	}
}
