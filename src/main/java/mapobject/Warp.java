/*
 * A 64x64 animated map object that moves the view to a destination tile. On contact it starts
 * loading the next BGM on a background thread, makes the player invulnerable, sets a wait on it
 * and starts counting frames. draw then overlays a pulsing white fade. Once the load has finished
 * and at least 80 frames have passed, warped repositions the view, starts the music and restores
 * the player's state and scroll flags.
 */
package mapobject;

import java.awt.Color;
import java.awt.Graphics2D;

import javax.swing.JFrame;

import meldaLix.Main;
import meldaLix.Player;
import meldaLix.SePlayer;
import meldaLix.Stage;

public class Warp extends meldaLix.Object
{
	private int ex,ey,warpcount;
	private boolean warping;
	//trueの場合スクロールさせるか否か
	private boolean sclx, scly;
	private int bgmnum;
	private SePlayer se;

	public Warp(int x, int y,int ex,int ey,boolean sclx,boolean scly,int bgmnum, Stage stage)
	{
		super(x,y,64,64,(byte)12,60,stage,"boss_warp(903).png");
		this.ex=ex;
		this.ey=ey;
		this.sclx=sclx;
		this.scly=scly;
		this.bgmnum=bgmnum;
		se=setse("pyororo(5).wav");
	}
	@Override
	public int hit(Player player)
	{
		// The player's hit area is a strip 10 pixels wide and 64 tall, starting 27 pixels in from
		// the player's left edge.
		if(hitcheckrect(player.getXofbg()+27,player.getYofbg(),10,64))
		{
			Main.bgmplayer.setbgmbg("/sound/bgm/"+String.valueOf(bgmnum)+".mp3");
			player.setNoDamage(true);
			player.setWaitt(114514);
			warping=true;
			// do_hit stays false until warped sets it again.
			do_hit=false;
			se.reset();
			se.seplay();
		}
		return 0;
	}

	@Override
	public void update()
	{
		if(warping)
		{
			// warpcount only advances while warping, and it drives the fade alpha in draw.
			warpcount++;
		}
	}

	@Override
	public void draw(Graphics2D g2, JFrame fr)
	{
		animetionroop();
		g2.drawImage(img, x+stage.bx, y+stage.by, x + WIDTH+stage.bx, y + HEIGHT+stage.by, count * WIDTH, 0, count * WIDTH + WIDTH, HEIGHT, null);
		if(warping)
		{
			// Alpha is 122*(sin(warpcount*π/160)+1): 122 at 0 and a peak of 244 at 80, the first
			// frame where the warp can happen.
			g2.setColor(new Color(255,255,255,(int)(122*(Math.sin(warpcount/160.0*Math.PI)+1))));
			g2.fillRect(0, 0, 640, 480);
			// Both conditions must hold, so a slow load keeps the overlay pulsing past frame 80;
			// alpha falls back to 122 at 160 and to 0 at 240.
			if(Main.bgmplayer.isLoadfinished())
				if(warpcount>=80)
					warped();
		}

	}
	private void warped()
	{
		warping=false;
		Main.bgmplayer.bgmstart();
		stage.player.setWaitt(0);
		// Puts the player's current screen position on tile (ex, ey): with ex=20 and getX()=320,
		// bx=-320, so stage x 640 (tile 20) sits under the player.
		stage.bx=-ex*32+stage.player.getX();
		stage.by=-ey*32+stage.player.getY();
		warpcount=0;
		do_hit=true;
		stage.player.setNoDamage(false);
		stage.player.Scroll_x=sclx;
		stage.player.Scroll_y=scly;
	}
}
