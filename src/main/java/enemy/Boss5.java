/*
 * A boss enemy that runs a frame-timed loop of phases chosen by action. It pauses (2), then fires
 * Bug objects from its centre and sends a Condenser from its lower edge every 200 frames (0).
 * Clearing every bug costs it one hp and shows the hurt phase (3). Running out of time instead
 * removes all bugs and leaves Condensers along its top (1). bugcount goes up for each spawned bug
 * and down through bugkill, and phase 0 ends only when it is back at zero. draw shows the sprite,
 * the bug counter, the hp bar and the countdown bar.
 */
package enemy;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JFrame;

import mapobject.Goal;

import meldaLix.Player;
import meldaLix.Stage;

public class Boss5 extends meldaLix.Object{

	private BufferedImage img0,img1,img2,img3,img4,img5,img6;
	/**
	 * Starting at 2 makes the boss wait 100 frames before the first spawn wave.
	 */
	private int action = 2;
	private int time = 0;
	private int bugdir = 0;
	int bugcount = 0;
	private int timelimit = 1800;
	boolean hardmode = false;

	public Boss5(int x, int y, Stage s) {
		super(x,y,448,256,(byte)4,50,s,"");
		hp = 3;
		dir = LEFT;
		img0 = setimage("/object_and_enemy/5_ri_normal.png");
		img1 = setimage("/object_and_enemy/5_ri_angry.png");
		img2 = setimage("/object_and_enemy/5_ri_noise.png");
		img3 = setimage("/object_and_enemy/5_ri_friend.png");
		img4 = setimage("/object_and_enemy/number.png");
		img5 = setimage("/object_and_enemy/5_ri_hp.png");
		img6 = setimage("/object_and_enemy/5_ri_time.png");
		img = img2;
	}

	@Override
	public int hit(Player p) {
		return 0;
	}

	@Override
	public void update() {
		switch(action){
		case 0:
			// The spawn window grows as hp drops: at hp 3 it lasts (4-3)*100 = 100 frames, firing
			// at time 0, 10, …, 100, and bugcount may reach (4-3)*10 = 10.
			if(time%10 == 0 && time <= (4-hp)*100 && bugcount <= (4-hp)*10){
				// bugdir keeps counting across waves, so each wave resumes the 20-entry velocity
				// cycle where the last one stopped.
				switch(bugdir%20){
					case 0:stage.objects.add(new Bug(x+208,y,1,5,stage));break;
					case 1:stage.objects.add(new Bug(x+208,y,3,3,stage));break;
					case 2:stage.objects.add(new Bug(x+208,y,5,1,stage));break;
					case 3:stage.objects.add(new Bug(x+208,y,5,-1,stage));break;
					case 4:stage.objects.add(new Bug(x+208,y,3,-3,stage));break;
					case 5:stage.objects.add(new Bug(x+208,y,1,-5,stage));break;
					case 6:stage.objects.add(new Bug(x+208,y,-1,-5,stage));break;
					case 7:stage.objects.add(new Bug(x+208,y,-3,-3,stage));break;
					case 8:stage.objects.add(new Bug(x+208,y,-5,-1,stage));break;
					case 9:stage.objects.add(new Bug(x+208,y,-5,1,stage));break;
					case 10:stage.objects.add(new Bug(x+208,y,-3,3,stage));break;
					case 11:stage.objects.add(new Bug(x+208,y,-1,5,stage));break;
					case 12:stage.objects.add(new Bug(x+208,y,2,4,stage));break;
					case 13:stage.objects.add(new Bug(x+208,y,4,2,stage));break;
					case 14:stage.objects.add(new Bug(x+208,y,4,-2,stage));break;
					case 15:stage.objects.add(new Bug(x+208,y,2,-4,stage));break;
					case 16:stage.objects.add(new Bug(x+208,y,-2,-4,stage));break;
					case 17:stage.objects.add(new Bug(x+208,y,-4,-2,stage));break;
					case 18:stage.objects.add(new Bug(x+208,y,-4,2,stage));break;
					case 19:stage.objects.add(new Bug(x+208,y,-2,4,stage));break;
				}
			bugdir++;
			bugcount++;
			}
			// Checked only after the spawn window, so an empty field before the first bug appears
			// does not count as cleared.
			if(bugcount == 0 && time > (4-hp)*100){
				action = 3; img = img3; time = 0; hp--; count = 0; anime = 3;
				// At hp 0 the Goal appears and case 3 never leaves, since it requires hp != 0.
				if(hp == 0){count=0;anime=2; stage.objects.add(new Goal(x+192,y+80,stage));}
			}
			if(time%200 == 0  && time > (4-hp)*100 && time < timelimit){
				stage.objects.add(new Condenser(x+208,y+128,LEFT,stage));
			}
			if(time >= timelimit){
				action = 1; img = img1; time = 0;
				List<meldaLix.Object> objects = stage.getObjects();
				for(int i = 0;i < objects.size();i++){
					meldaLix.Object obj = objects.get(i);
					if(obj instanceof Bug){obj.killme();}
			}
		}break;
		case 1:
			// The x offset grows with time, so drops sweep rightwards from x+58 to x+338 over
			// frames 0 to 280.
			if(time%20 == 0){stage.objects.add(new Condenser(x+58+time,y-128,LEFT,stage));}
			if(time == 300){action = 2;img = img2; time = 0; bugcount = 0;}break;
		case 2:
			if(time == 100){action = 0; img = img0; time = 0;}break;
		case 3:
			if(hp != 0 && time == 180){ action = 2; img = img2; time = 0; anime = 4; count = 0;}break;
		}
		time++;
	}

	@Override
	public void draw(Graphics2D g2,JFrame fr){
		if(animetime != 0){animetionroop();}
		// The source x of count*WIDTH picks one frame from a horizontal strip of WIDTH-wide
		// frames.
		g2.drawImage(img,			x+stage.bx					,y+stage.by					,x+WIDTH+stage.bx				,y+HEIGHT+stage.by				,count*WIDTH,0,count*WIDTH+WIDTH,HEIGHT,null);
		if(action == 0 || action == 1){
			// Tens and units of bugcount are cut as 12-pixel-wide glyphs, so 23 draws glyph 2 and
			// then glyph 3.
			g2.drawImage(img4,		x+stage.bx+240				,y+stage.by+145				,x+12+(stage.bx+240)			,y+20+(stage.by+145)			,bugcount/10*12,0,bugcount/10*12+12,20,null);
			g2.drawImage(img4,		x+stage.bx+256				,y+stage.by+145				,x+12+(stage.bx+256)			,y+20+(stage.by+145)			,bugcount%10*12,0,bugcount%10*12+12,20,null);
			// A 1x1 source pixel is stretched to 28 pixels of width per hp, plus 2.
			g2.drawImage(img5,		x+stage.bx+28				,y+stage.by+132				,x+stage.bx+30+28*hp			,y+stage.by+146					,0,0,1,1,null);
			if(action == 0){
			// The width shrinks from 86 pixels toward 0 as time nears timelimit.
			g2.drawImage(img6,		x+stage.bx+334				,y+stage.by+134				,x+stage.bx+334+86*(timelimit-time)/timelimit,y+stage.by+148,0,0,1,1,null);}
		}
	}

	public void bugkill(){bugcount--;}

	private void pressH(){// toggles between the normal and hard time limit
		if(hardmode){hardmode = false; timelimit = 1800; System.out.println("normalmode");}
		else{hardmode = true; timelimit = 900; System.out.println("hardmode");}
	}

}
