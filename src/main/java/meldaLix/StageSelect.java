/*
 * Runs the world-and-stage picker. update reads arrow, Z and X presses and steps a small state
 * machine from world choice to stage choice to a decided state, and draw renders the world, the
 * unlocked stage thumbnails with labels and the cursor. One of the init overloads must run before
 * update or draw, since they create the scene transition and derive the unlocked worlds and stages
 * from the saved progress value. In that value the tens digit is a world and the ones digit a
 * stage count. Once decided, draw plays the transition and then switches the main sequence to the
 * stage, and getSelectedWorld and getSelectedStage give the choice.
 */
package meldaLix;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.imageio.ImageIO;

class StageSelect{
	
	private static final int GAME_WIDTH=640,
	                         GAME_HEIGHT=480,
	                         THUMBNAIL_WIDTH=250,
	                         THUMBNAIL_HEIGHT=150;
	/**
	 * Top-left corners of the 2x2 thumbnail grid, indexed by stage minus one: stages 1 and 2 on
	 * the top row, 3 and 4 below; the arrow handling in update relies on this layout.
	 */
	private static final Point[] THUMBNAIL_POS={
		new Point(50,90),
		new Point(340,90),
		new Point(50,280),
		new Point(340,280)
	};
	/**
	 * Ordered so that draw's check state>=STAGE_SELECT covers both the stage grid and the decided
	 * state.
	 */
	private static final int WORLD_SELECT=1, STAGE_SELECT=2, DECIDED=3;
	private Image backgroundImage=getResourceImage("background.png");
	private Image[]  worldImages;
	private Image[][] stageImages;
	private Image cursorImage=getResourceImage("cursor.png");
	private Image  numbersImage=getResourceImage("numbers.png");
	private Image sd;
	private SePlayer se_P;
	
	/**
	 * Saved progress as world*10 plus unlocked stages; for example 23 unlocks worlds 1 and 2, with
	 * three stages open in world 2.
	 */
	private int stageProgress; 
	/**
	 * Worlds run from 1 to selectableWorlds, and stages from 1 to selectableStages within the
	 * selected world.
	 */
	private int selectableWorlds, selectableStages;
	private int selectedWorld,    selectedStage;
	private int state;
	private SceneTransition st;
	
	StageSelect(){
		try {
			sd=ImageIO.read(getClass().getResource("/object_and_enemy/msd(905).png"));
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		
		// Slots 0 to 7 hold worlds 1 to 8; draw indexes this by selectedWorld-1.
		worldImages=new Image[9];
		for(int i=1; i<9; i++){
			worldImages[i-1]=getResourceImage("world/"+i+".png");
		} 
		 
		// Thumbnail sets are loaded for worlds 1 to 7; draw skips the stage grid for world 8.
		stageImages=new Image[9][];
		for(int i=1; i<8; i++){
			stageImages[i-1]=new Image[]{
				getResourceImage("stage/"+i+"_1.png"),
				getResourceImage("stage/"+i+"_2.png"),
				getResourceImage("stage/"+i+"_3.png"),
				getResourceImage("stage/"+i+"_4.png")
			};
		}
		
		se_P=new SePlayer("/sound/se/p.wav");
	}
	
	/**
	 * Enters world choice. A stored -1 means no progress and is treated as progress 11, which is
	 * world 1 with one stage. Otherwise the tens digit, clamped to 1..8, gives the unlocked worlds
	 * and the cursor starts on the newest one; progress 35 puts it on world 3. selectableStages is
	 * set later, when Z is pressed.
	 */
	void init(){
		this.state=WORLD_SELECT;
		this.st=new SceneTransition(60, SceneTransition.TransitionType.Out_Block1);
		this.st.setFillColor(Color.BLACK);
		this.stageProgress=Data.load_stageprog();
		if(this.stageProgress==-1){
			this.stageProgress=11;
			this.selectableWorlds=1;
			this.selectableStages=1;
			this.selectedWorld=1;
			this.selectedStage=1;
		} else{
			this.selectableWorlds=Math.min(Math.max(this.stageProgress/10, 1), 8);
			this.selectedWorld=this.selectableWorlds;
		}
	}
	
	/**
	 * Re-enters directly at stage choice for the given world and stage, which are ignored when
	 * there is no progress. The stage limit is the ones digit when the given world is the furthest
	 * reached, and 4 for any earlier world; with progress 23 that is 3 for world 2 and 4 for world
	 * 1.
	 */
	void init(int selectWorld,int selectStage){
		this.state=STAGE_SELECT;
		this.st=new SceneTransition(60, SceneTransition.TransitionType.Out_Block1);
		this.st.setFillColor(Color.BLACK);
		this.stageProgress=Data.load_stageprog();
		if(this.stageProgress==-1){
			this.stageProgress=11;
			this.selectableWorlds=1;
			this.selectableStages=1;
			this.selectedWorld=1;
			this.selectedStage=1;
		} else{
			this.selectableWorlds=Math.min(Math.max(this.stageProgress/10, 1), 8);
			this.selectedWorld=selectWorld;
			this.selectedStage=selectStage;
			if(this.stageProgress/10==this.selectedWorld){
				this.selectableStages=this.stageProgress%10;
			} else{
				this.selectableStages=4;
			}
		}
	}
	
	/**
	 * At most one key is handled per call, in the order of the else-if chain; in the decided state
	 * no key is read, so input stops while the transition plays.
	 */
	void update(){
		switch(this.state){
		case WORLD_SELECT:
			// 左キー
			if(KeyManager.onPressed(KeyEvent.VK_LEFT)){
				this.se_P.seplay();
				if(this.selectedWorld>1){
					this.selectedWorld--;
				}
				// 右キー
			} else if(KeyManager.onPressed(KeyEvent.VK_RIGHT)){
				this.se_P.seplay();
				if(this.selectableWorlds>this.selectedWorld){
					this.selectedWorld++;
				}
				// Zキー
			} else if(KeyManager.onPressed(KeyEvent.VK_Z)){
				this.se_P.seplay();
				// An earlier world opens all four stages with the cursor on stage 1. The furthest
				// world opens progress%10 stages with the cursor on the last of them, so progress
				// 23 on world 2 puts it on stage 3.
				if(this.stageProgress/10>this.selectedWorld){
					this.selectableStages=4;
					this.selectedStage=1;
				} else{
					this.selectableStages=this.stageProgress%10;
					this.selectedStage=this.selectableStages;
				}
				// World 8 has no stage grid: it goes straight to the decided state with stage 1
				// and starts the transition.
				if(this.selectedWorld==8){
					this.selectedStage=1;
					this.st.start();
					this.state=DECIDED;
				} else{
					this.state=STAGE_SELECT;
				}
				// Xキー
			} else if(KeyManager.onPressed(KeyEvent.VK_X)){
				this.se_P.seplay();
				this.selectedWorld=1;
				this.selectedStage=1;
				Main.seqchange(Main.Sequence.Title);
			}
			break;
		case STAGE_SELECT:
			// 上キー 
			if(KeyManager.onPressed(KeyEvent.VK_UP)){
				this.se_P.seplay();
				// Up needs no unlock check, because unlocked stages are always
				// 1..selectableStages, so the stage above any selected one is unlocked too.
				switch(this.selectedStage){
				case 3: this.selectedStage=1; break;
				case 4: this.selectedStage=2; break;
				}
				// 下キー
			} else if(KeyManager.onPressed(KeyEvent.VK_DOWN)){
				this.se_P.seplay();
				// Down, right and left only move when the target stage number is within
				// selectableStages, so locked thumbnails can't be selected.
				switch(this.selectedStage){
				case 1: if(this.selectableStages>=3){ this.selectedStage=3; } break;
				case 2: if(this.selectableStages>=4){ this.selectedStage=4; } break;
				}
				// 左キー
			} else if(KeyManager.onPressed(KeyEvent.VK_LEFT)){
				this.se_P.seplay();
				switch(this.selectedStage){
				case 2: if(this.selectableStages>=1){ this.selectedStage=1; } break;
				case 4: if(this.selectableStages>=3){ this.selectedStage=3; } break;
				}
				// 右キー
			} else if(KeyManager.onPressed(KeyEvent.VK_RIGHT)){
				this.se_P.seplay();
				switch(this.selectedStage){
				case 1: if(this.selectableStages>=2){ this.selectedStage=2; } break;
				case 3: if(this.selectableStages>=4){ this.selectedStage=4; } break;
				}
				// Z
			} else if(KeyManager.onPressed(KeyEvent.VK_Z)){
				this.se_P.seplay();
				// Starting the transition lets draw run it; draw performs the sequence change once
				// the transition finishes.
				this.st.start();
				this.state=DECIDED;
			} else if(KeyManager.onPressed(KeyEvent.VK_X)){
				this.se_P.seplay();
				// Returning to world choice keeps the selected world; selectableStages is
				// recomputed on the next Z.
				this.state=WORLD_SELECT;
			}
		}
	}
	
	void draw(Graphics2D g2){
		g2.drawImage(this.backgroundImage, 0, 0, GAME_WIDTH, GAME_HEIGHT, null);
		g2.drawImage(this.worldImages[this.selectedWorld-1], 0, 0, GAME_WIDTH, GAME_HEIGHT, null);
		
		if(this.state>=STAGE_SELECT){
			if(this.selectedWorld!=8){
				// Only unlocked stages get a thumbnail, filled in grid order, each with a
				// translucent white label box in its bottom-left corner.
				for(int i=0; i<this.selectableStages; i++){
					g2.drawImage(
						this.stageImages[this.selectedWorld-1][i],
						THUMBNAIL_POS[i].x, THUMBNAIL_POS[i].y,
						THUMBNAIL_WIDTH,THUMBNAIL_HEIGHT,
						null
					);
					g2.setColor(Color.WHITE);
					// The 70% composite applies only to the label box; the next composite call
					// restores full opacity before the digits are drawn.
					g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.7f));
					g2.fillRect(
						THUMBNAIL_POS[i].x,
						THUMBNAIL_POS[i].y+THUMBNAIL_HEIGHT-32,
						64,32
					);
					g2.setColor(Color.BLACK);
					g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER));
					// The numbers strip holds cells 20 pixels wide and 32 tall, cell n starting at
					// x 20*n. The label shows the world's cell, the cell at x 200, then the
					// stage's cell; world 3, stage 2 reads columns 60–80, 200–220 and 40–60.
					g2.drawImage(
						this.numbersImage,
						THUMBNAIL_POS[i].x+2, THUMBNAIL_POS[i].y+THUMBNAIL_HEIGHT-32,
						THUMBNAIL_POS[i].x+2+20, THUMBNAIL_POS[i].y+THUMBNAIL_HEIGHT,
						20*(selectedWorld+0), 0,
						20*(selectedWorld+1), 32,
						null
					);
					g2.drawImage(
						this.numbersImage,
						THUMBNAIL_POS[i].x+22, THUMBNAIL_POS[i].y+THUMBNAIL_HEIGHT-32,
						THUMBNAIL_POS[i].x+22+20, THUMBNAIL_POS[i].y+THUMBNAIL_HEIGHT,
						200, 0,
						220, 32,
						null
					);
					g2.drawImage(
						this.numbersImage,
						THUMBNAIL_POS[i].x+42, THUMBNAIL_POS[i].y+THUMBNAIL_HEIGHT-32,
						THUMBNAIL_POS[i].x+42+20, THUMBNAIL_POS[i].y+THUMBNAIL_HEIGHT,
						20*(i+1), 0,
						20*(i+2), 32,
						null
					);
					// Saved data is reloaded for every thumbnail on every frame. When a key made
					// of "sd", the world and the stage number exists, such as sd32, a 32-pixel cut
					// of sd is drawn beside the label.
					Data.load();
					if(Data.get("sd"+selectedWorld+(i+1))!=null){
						g2.drawImage(this.sd, THUMBNAIL_POS[i].x+65, THUMBNAIL_POS[i].y+THUMBNAIL_HEIGHT-32, THUMBNAIL_POS[i].x+97, THUMBNAIL_POS[i].y+THUMBNAIL_HEIGHT, 17, 15, 49, 47, null);
					}
				}
				// The cursor frame is 20 pixels wider and taller than a thumbnail and offset by
				// 10, so it surrounds the selected one.
				g2.drawImage(
					this.cursorImage,
					THUMBNAIL_POS[this.selectedStage-1].x-10, THUMBNAIL_POS[this.selectedStage-1].y-10,
					THUMBNAIL_WIDTH+20, THUMBNAIL_HEIGHT+20,
					null
				);
			}
			
			if(this.state==DECIDED){
				this.st.draw(g2, null);
				// When the transition completes, the screen is blacked out with a loading message
				// and the main sequence changes to the stage; this happens inside draw, not
				// update.
				if(this.st.isFinished()){
					g2.setColor(Color.BLACK);
					g2.fillRect(0, 0, GAME_WIDTH, GAME_HEIGHT);
					g2.setColor(Color.WHITE);
					g2.setFont(new Font(null, Font.PLAIN, 32));
					g2.drawString("Now Loading!!", 400, GAME_HEIGHT-30);
					Main.seqchange(Main.Sequence.Stage);
				}
			}
		}
	}
	
	
	/**
	 * Loads from the stage_select resource folder; on an IOException it prints the path and
	 * returns null.
	 */
	private Image getResourceImage(String path){
		try{
			return ImageIO.read(getClass().getResource("/stage_select/"+path));
		} catch(IOException ex){
			System.out.println("Not Found : /stage_select/"+path);
		}
		return null;
	}
	
	int getSelectedStage(){
		return this.selectedStage;
	}
	
	int getSelectedWorld(){
		return this.selectedWorld;
	}
}
