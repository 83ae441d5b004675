/*
 * Screen shown after a stage ends. comp_or_dead chooses the clear or game-over image and music,
 * and records the stage's sd flag when getsd was called first. After clearing big stage 8, update
 * marks sd81 if all flags sd11..sd74 exist and goes to the ending. In every other case, after 120
 * updates Z opens stage select at the next stage or a retry.
 */
package meldaLix;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

public class Result {
	private Image result_img;
	private byte now_bigstage,now_smallstage;
	private boolean complete,getsd;
	private int count;

	public Result(byte now_bigstage,byte now_smallstage){
		this.now_bigstage=now_bigstage;
		this.now_smallstage=now_smallstage;
	}

	public void draw(Graphics2D g2,JFrame fr){
		// After clearing big stage 8, nothing is drawn, since update moves on to the ending at
		// once.
		if(complete&&now_bigstage==8) {
			return;
		}else {
			g2.drawImage(result_img, 0, 0, 640, 480, null);
		}

	}
	public void update(){
		if(complete&&now_bigstage==8) {
			Main.bgmplayer.setbgm("/sound/bgm/recollection.mp3");
			Main.bgmplayer.bgmstart(1);
			boolean getlastsd=true;
			Data.load();
			// Every flag from sd11 to sd74 (7 stages x 4) must exist; the first missing one stops
			// the search.
			lp:for(int i=1;i<=7;i++) {
				for(int j=1;j<=4;j++) {
					if(Data.get("sd"+i+j)==null) {
						getlastsd=false;
						break lp;
					}
				}
			}
			if(getlastsd) {
				Data.set("sd81", 1);
				Data.save();
			}
			Main.seqchange(Main.Sequence.Ending);
			return;
		}
		count++;
		// count delays input for 120 updates so the result cannot be skipped at once.
		if(KeyManager.onPressed(KeyEvent.VK_Z)&&count>=120){
			int nextbig,nextsmall;
			if(complete){
				// Small stages run 1..4. From 2-3 the next stage is 2-4, and from 2-4 it is 3-1.
				if(now_smallstage<=3){
					nextbig=now_bigstage;
					nextsmall=now_smallstage+1;
				} else{
					nextbig=now_bigstage+1;
					nextsmall=1;
				}
				// Progress is stored as big*10+small, and max keeps it from going back: clearing
				// 1-2 with 25 saved leaves 25.
				Data.save_stageprog(Math.max(nextbig*10+nextsmall, Data.load_stageprog()));
			} else {
				nextbig=now_bigstage;
				nextsmall=now_smallstage;
			}
			Main.bgmplayer.setbgm("/sound/bgm/2.mp3");
			Main.bgmplayer.bgmstart();
			Main.stageSelect.init(nextbig,nextsmall);
			Main.seqchange(Main.Sequence.StageSelect);
		}
	}

	/**
	 * getsd must be called before this for the clear to save the sd flag.
	 */
	public void comp_or_dead(boolean complete){
		this.complete=complete;
		try {
			if(complete){
				Main.bgmplayer.setbgm("/sound/bgm/12.mp3");
				result_img=ImageIO.read(getClass().getResource("/picture/clear.png"));
				if(getsd) {
					Data.load();
					Data.set("sd"+now_bigstage+now_smallstage, 1);
					Data.save();
				}
			}else{
				Main.bgmplayer.setbgm("/sound/bgm/13.mp3");
				result_img=ImageIO.read(getClass().getResource("/picture/gameover.png"));
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		Main.bgmplayer.bgmstart(1);
	}

	public void getsd(){
		this.getsd=true;
	}
}
