/*
 * Wraps a javazoom BasicPlayer to load, play, loop and stop background music. setbgmbg opens the
 * file on a separate thread and keeps loadfinished false until that finishes, so callers poll
 * isLoadfinished before calling bgmstart. Looping depends on the caller: update must run
 * regularly, and whenever playback has stopped while isplaying is set, it rewinds and replays
 * until loopnum runs down.
 */
package meldaLix;

import javazoom.jlgui.basicplayer.BasicController;
import javazoom.jlgui.basicplayer.BasicPlayer;
import javazoom.jlgui.basicplayer.BasicPlayerException;

public class BgmPlayer extends SoundManager
{
	private BasicPlayer bgmplayer;
	BasicController control ;
    private boolean isplaying = false;
    /**
     * volatile because the loader thread writes this flag while the game thread reads it.
     */
    private volatile boolean loadfinished;
    private int loopnum;
    public BgmPlayer()
    {
    	bgmplayer = new BasicPlayer();
    }
    public void setbgmbg(String pass)
    {
    	loadfinished=false;
    	LoadBgm thread=new LoadBgm();
    	thread.setPass(pass);
    	thread.start();
    }
    public void setbgm(String pass)
    {
    	loadfinished=false;
    	reset();
    	try {
			bgmplayer.open(getClass().getResource(pass));
		} catch (BasicPlayerException e1) {
			e1.printStackTrace();
		}
    	// This is set even when open threw, so isLoadfinished also reports true after a failed
    	// load.
    	loadfinished=true;
    }

    public boolean Isbgmplaying() {
		return isplaying;
	}

	public void bgmstart()
    {
		// A very large count, so the track keeps repeating for practical purposes.
		loopnum=1145141919;
    	start();
    }
    public void bgmstart(int loopnum)
    {
    	// Values below 1 are ignored and the previous loopnum is kept.
    	if(loopnum>=1)this.loopnum=loopnum;
    	start();
    }
    private void start()
    {
    	try
    	{
    		bgmplayer.play();
    		// Gain is bgm_vol divided by 300: a bgm_vol of 150 gives 0.5.
    		bgmplayer.setGain(bgm_vol/300.0);
    	}catch (BasicPlayerException e) {
    		e.printStackTrace();
    	}
    	isplaying=true;
    }
    public void bgmstop()
    {
    	try {
    		bgmplayer.stop();
    	} catch (BasicPlayerException e) {
    		e.printStackTrace();
    	}

    	isplaying=false;
    }
    public void reset()
    {
		try {
			bgmplayer.stop();
			bgmplayer.seek(0l);
		} catch (BasicPlayerException e) {
			e.printStackTrace();
		}
    }
    public void update()
    {
    	// Example: loopnum 3 rewinds twice (3→2→1), and the third stop clears isplaying, so the
    	// track plays three times.
    	if(bgmplayer.getStatus()==bgmplayer.STOPPED&&isplaying)
    	{
    		if(loopnum>1)
    		{
    			loopnum--;
    			reset();
    			start();
    		}else {
    			isplaying=false;
    		}
    	}
	}
    public boolean isLoadfinished()
	{
		return loadfinished;
	}

	private class LoadBgm extends Thread
    {
    	private String pass;
    	public void run()
    	{
    		setbgm(pass);
    	}
		public void setPass(String pass)
		{
			this.pass = pass;
		}
    }

}
