/*
 * Builds a playable stage from JSON and then runs it one frame at a time. load reads world 0 as
 * plain JSON and other worlds from raw-DEFLATE .tqs resources, then deserializeStageJson checks
 * the format version. The constructor parses the tile grid, background, objects (including the
 * player and the camera offset), gimmicks and background chips, and then caches their images. Each
 * frame, update advances the gimmicks, the player and the nearby objects and fills visibleObjects,
 * which draw then renders over the background and tiles, so draw relies on a preceding update.
 * hitcheck gives callers tile and chip-object collision, and dispose releases images, sounds and
 * lists when the stage is left.
 */
package meldaLix;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import enemy.AcidDropGenerator;
import enemy.AdenosineTriphosphate;
import enemy.Akahon;
import enemy.Benzene;
import enemy.Bigrobot;
import enemy.Bioraptor;
import enemy.Biotyranno;
import enemy.BlackTech;
import enemy.Boss5;
import enemy.Boss8;
import enemy.Bromic;
import enemy.BugEpsilon;
import enemy.BugPi;
import enemy.BugSigma;
import enemy.Ceiling;
import enemy.Cell;
import enemy.Cellcore;
import enemy.Circuit;
import enemy.Condenser;
import enemy.Deck_no_bow;
import enemy.Deltakun;
import enemy.Electron;
import enemy.Epsilon;
import enemy.Flask;
import enemy.FlaskSamurai;
import enemy.FlyBomber;
import enemy.Gear;
import enemy.GunCompass;
import enemy.Honeraptor;
import enemy.Horohoro;
import enemy.HumanRightCord;
import enemy.IPS;
import enemy.Letsnote;
import enemy.MadScientist;
import enemy.MaiMai;
import enemy.Mandragora;
import enemy.Manhole;
import enemy.Materan;
import enemy.Materin;
import enemy.MegaPi;
import enemy.MegaTardigrade;
import enemy.Megapenter;
import enemy.Mekapenter;
import enemy.MetalPi;
import enemy.Micon;
import enemy.MimicBattery;
import enemy.Minomutheta;
import enemy.MotorProtein;
import enemy.Nanoputian;
import enemy.Nejitobashi;
import enemy.NutFairy;
import enemy.Omega_bird;
import enemy.Omega_bird2;
import enemy.Orochi;
import enemy.Pairon;
import enemy.PcCanon;
import enemy.PicrinAcid;
import enemy.Pikun;
import enemy.PipetteNanoputian;
import enemy.PlayButton;
import enemy.Pressmachine;
import enemy.Puteranogisu;
import enemy.Pylori;
import enemy.RT;
import enemy.Ramuda;
import enemy.Ritomasushi;
import enemy.RoadRoller;
import enemy.Sigma;
import enemy.Sigmatate;
import enemy.Tamago;
import enemy.Tester;
import enemy.ThreedanPi;
import enemy.Toriburos;
import enemy.Tyranno;
import enemy.Unicorn;
import enemy.Wagome;
import enemy.Yamitteru;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import javax.imageio.ImageIO;

import mapobject.AcidSea;
import mapobject.Battery;
import mapobject.BeltConveyor;
import mapobject.BigBattery;
import mapobject.BlackLight;
import mapobject.Bounce;
import mapobject.BreakableBlock_bomb;
import mapobject.Bubble;
import mapobject.CoolDownSeat;
import mapobject.Drillmachine;
import mapobject.ElectricField;
import mapobject.ElectricFloor;
import mapobject.ElectricMagnet;
import mapobject.Gasburner;
import mapobject.Goal;
import mapobject.HeatingBlock;
import mapobject.Jumpdai;
import mapobject.KieruBrock;
import mapobject.Kugi;
import mapobject.LanWarp;
import mapobject.LastWarp;
import mapobject.MagicBlock;
import mapobject.Magma;
import mapobject.Mariorenga;
import mapobject.MetalBlock;
import mapobject.Miniwarp;
import mapobject.Movefloor;
import mapobject.Moveroute;
import mapobject.Needlefloor;
import mapobject.Needlefloor2;
import mapobject.Nogisu;
import mapobject.Saw;
import mapobject.Sd;
import mapobject.StickyFloor;
import mapobject.Tekkyuu;
import mapobject.ThunderShock;
import mapobject.Tikuwa;
import mapobject.Tnt;
import mapobject.Warp;

import dorreTix.Comment;
import dorreTix.Meteorite;
import dorreTix.DorreTixBase;

public class Stage{
	/**
	 * Direction codes passed to hitcheck and chipObjectHitCheck and compared with a chip object's
	 * getDo_hit_dir; there a value of 0 means every direction, and setHitting(0) means no hit.
	 */
	private static final byte TOP = 2, LEFT = 4, RIGHT = 6, BOTTOM = 8;
	/**
	 * deserializeStageJson rejects any stage whose tqs_version field differs from this value.
	 */
	private static final int TQS_VERSION = 2;
	/**
	 * Side of one tile in pixels; tile coordinates are multiplied by this to get pixel
	 * coordinates, so tile 3 starts at pixel 96.
	 */
	private static final int CELL_SIZE = 32;
	private static final int SCREEN_WIDTH = 640;
	private static final int SCREEN_HEIGHT = 480;
	/**
	 * A decorative tile at tile coordinates x,y, drawn after the background image and before the
	 * mapchips; hitcheck never looks at these, so they never collide. id is a key into
	 * mapChipImages.
	 */
	private class BackgroundChip {
		final int id;
		final int x;
		final int y;
		BackgroundChip(int id, int x, int y) {
			this.id = id;
			this.x = x;
			this.y = y;
		}
	}
	/**
	 * Only its width and height are used, to compute rightEdge and downEdge and to size the blank
	 * background.
	 */
	private static final Rectangle DISPLAY_RECTANGLE = new Rectangle(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
	
	// properties (from JSON)
	private final int worldNo, stageNo;
	private final String title;
	private final int width, height;
	/**
	 * Stage size in pixels, i.e. tile count times CELL_SIZE; a 100-tile-wide stage is 3200 pixels
	 * wide.
	 */
	public final int actualWidth, actualHeight;			// pixels
	private final int bgmId;
	private final int backgroundId;
	private final boolean backgroundVerticalLoop, backgroundHorizontalLoop;
	private final int naturalCoolingRate, naturalHeatingRate;
	/**
	 * Tile ids indexed [x][y], with 0 meaning empty; isHitCheckRequired maps the id ranges to
	 * collision behaviour.
	 */
	private final int[][] mapchips;
	private final List<BackgroundChip> backgroundChips;
	/**
	 * Every live object; update removes an entry from chipobjects as well when it drops that entry
	 * from here.
	 */
	public final List<Object> objects;
	/**
	 * Objects that act as blocks for chipObjectHitCheck.
	 */
	public final List<Object> chipobjects;
	private final List<DorreTixBase> stageGimmicks;
	public Player player;
	
	/**
	 * Incremented once per unpaused update.
	 */
	public int globalAnimeCounter = 0;
	private BufferedImage backgroundImage;
	private int backgroundImageWidth, backgroundImageHeight;
	/**
	 * Extra copies of the background drawn per axis, or 0 when that axis does not loop; set once
	 * in the constructor.
	 */
	private int backgroundLoopX, backgroundLoopY;

	/**
	 * Tile image cache keyed by tile id, filled in the constructor for each non-zero mapchip id
	 * and each background chip id.
	 */
	private HashMap<Integer, BufferedImage> mapChipImages;
HashMap<String, BufferedImage> images;
HashMap<String, SePlayer> ses;
	private boolean pause=false;
	private BufferedImage pauseimg,cursor;
	/**
	 * Pause menu cursor, kept in 0..2 by pause_update.
	 */
	private int pauseselecting;
	private SePlayer p;

	/**
	 * Camera offset added to stage pixel coordinates to get screen coordinates, so the screen's
	 * left edge shows stage x = -bx; first set when convertObjects meets the player entry.
	 */
	public int bx, by;										// background position offset
	/**
	 * Most negative camera offsets that still keep the screen inside the stage; for a
	 * 100-tile-wide stage rightEdge is -3200 + 640 = -2560.
	 */
	public int rightEdge, downEdge;
	public Result result;
	/**
	 * Cleared and refilled by each update and read by the following draw.
	 */
	private List<Object> visibleObjects;

	/**
	 * Per-tile flags with the same padded size as mapchips; they are all false after construction
	 * and are set from outside through the setter. The circuit and moveroute grids below work the
	 * same way.
	 */
	private boolean[][] bounceexist;
	public boolean[][] getBounceexist() {return bounceexist;}
	public void setBounceexist(int x,int y,boolean n) {bounceexist[x][y]=n;}
	
	private boolean[][] circuitexist;
	public boolean[][] getCircuitexist() {return circuitexist;}
	public void setCircuitexist(int x,int y,boolean n) {circuitexist[x][y]=n;}
	
	private boolean[][] moverouteexist;
	public boolean[][] getMoverouteexist() {return moverouteexist;}
	public void setMoverouteexist(int x,int y,boolean n) {moverouteexist[x][y]=n;}
	
	public List<Object> getObjects() {
		return objects;
	}
	public List<Object> getChipobjects() {
		return chipobjects;
	}
	
	/**
	 * Starts the BGM that the constructor registered with setbgm.
	 */
	public void start() {
		Main.bgmplayer.bgmstart();
	}

	/**
	 * While paused only the menu is handled, so the world stays frozen.
	 */
	public void update() {
		if(pause) {pause_update();return;}
		// Escape only sets the flag; the rest of this frame still runs, and pausing takes effect
		// on the next call.
		if(KeyManager.onPressed(KeyEvent.VK_ESCAPE)){pause=true; pauseselecting=0;}
			long start = System.nanoTime();

			globalAnimeCounter++;
	
			// stage-gimmick
			for (int i = 0, stageGimmicksSize = stageGimmicks.size(); i < stageGimmicksSize; i++) {
				DorreTixBase gimmick = stageGimmicks.get(i);
				gimmick.update(this);
			}
	
			//player
			player.update();
			player.SideMove();
			player.UpMove();
			player.Edge();
	
			// update and draw objects
			visibleObjects.clear();
			// The size is read again on each pass and i is decremented after each removal, so the
			// element that shifts into slot i is not skipped.
			for(int i=0; i<objects.size(); i++){
				Object obj = objects.get(i);
				int x = obj.getX();
				int y = obj.getY();
				int width = obj.getWIDTH();
				int height = obj.getHEIGHT();
				// Objects are processed only inside a window reaching 5 tiles left, 1 tile right,
				// 3 tiles above and 1 tile below the screen, unless out_loading forces it. With
				// bx=-1000 the horizontal window runs from x-extent above 840 to x below 1672.
				if (obj.out_loading || (x + width > -bx - 5*CELL_SIZE && x < -bx + SCREEN_WIDTH + CELL_SIZE && y + height > -by - 3*CELL_SIZE && y < -by + SCREEN_HEIGHT + CELL_SIZE)) {
					// An object that has moved past the stage bounds by more than its own size is
					// dropped from both lists without being updated or drawn.
					if (x + obj.WIDTH < 0 || x - obj.WIDTH > actualWidth || y + obj.HEIGHT < 0 || y - obj.HEIGHT > actualHeight) { // out of field
						objects.remove(i--);
						chipobjects.remove(obj);
						continue;
					}
					if(obj.isDo_update()) obj.update();	// update position
					if(obj.isDo_draw()) visibleObjects.add(obj); // draw
					if(obj.isDo_hit()) {	// hit
						// The value returned by hit is passed directly to player.damage each frame
						// the object is processed.
						player.damage(obj.hit(player));
					}
				}
				// The death check runs for every object, including those outside the processing
				// window.
				if (obj.deathcheck()) {
					objects.remove(i--);
					//もしチップオブジェクトなら削除
					if (obj.isChipObject()) {
						chipobjects.remove(obj);
					}
				}
			}
			// A dead player ends the stage through finishGame with false.
			if(!player.isAlive) finishGame(false);	// ゲームオーバー
			
			// Records how long this update took, in nanoseconds.
			Main.currentUpdateTime = System.nanoTime() - start;
	}
	
	/**
	 * Layers are painted back to front: background image, background chips, mapchips, visible
	 * objects, gimmicks, player, status, and the pause overlay last.
	 */
	public void draw(Graphics2D g2){
		long start = System.nanoTime();
		
		// draw background image
		for (int i=0; i<=backgroundLoopX; i++) {
			// Without horizontal looping one copy is drawn at 0. With it, copies start at bx mod
			// the image width, which lies in (-width, 0] for bx <= 0. For example, bx=-700 with a
			// 320-pixel image draws at -60, 260 and 580.
			int x = backgroundLoopX == 0 ? 0 : bx % backgroundImageWidth + i * backgroundImageWidth;
			for (int j=0; j<=backgroundLoopY; j++) {
				int y = backgroundLoopY == 0 ? 0 : by % backgroundImageHeight + j * backgroundImageHeight;
				g2.drawImage(backgroundImage, x, y, backgroundImageWidth, backgroundImageHeight, null);
			}
		}
		// Tile coordinates of the screen's top-left corner; bx=-700 gives column 21.
		int drawOriginX = -bx / CELL_SIZE;
		int drawOriginY = -by / CELL_SIZE;
		
		// draw background chips
		for (int i = 0, backgroundChipsSize = backgroundChips.size(); i < backgroundChipsSize; i++) {
			BackgroundChip chip = backgroundChips.get(i);
			// The screen is 20 by 15 tiles, and this accepts columns origin-4 to origin+20 and
			// rows origin-2 to origin+15.
			if (chip.x > drawOriginX - 5 && chip.x < drawOriginX + 21 && chip.y > drawOriginY - 3 && chip.y < drawOriginY + 16) {
				g2.drawImage(mapChipImages.get(chip.id), chip.x*CELL_SIZE+bx, chip.y*CELL_SIZE+by, null);
			}
		}
		
		// draw mapchips
		for(int x=(drawOriginX-5>=0?drawOriginX-5:0); x<drawOriginX+21; x++){
			int pixelX = x * CELL_SIZE;
			for(int y=(drawOriginY-3>=0?drawOriginY-3:0); y<drawOriginY+16; y++){
				int id = mapchips[x][y];
				// Empty cells have no image and are skipped.
				if(id==0) continue;
				int pixelY = y * CELL_SIZE;
				g2.drawImage(mapChipImages.get(id), pixelX+bx, pixelY+by, null);
			}
		}
		
		// draw visible objects
		for (int i = 0, visibleObjectsSize = visibleObjects.size(); i < visibleObjectsSize; i++) {
			Object visibleObject = visibleObjects.get(i);
			visibleObject.draw(g2, null);
		}
		
		// draw stageGimmicks
		for (int i = 0, stageGimmicksSize = stageGimmicks.size(); i < stageGimmicksSize; i++) {
			DorreTixBase gimmick = stageGimmicks.get(i);
			gimmick.draw(g2);
		}
		
		//draw player (and imageEffect)
		player.draw(g2, null);
		player.statusdraw(g2);
		Main.currentDrawTime = System.nanoTime() - start;

		// The overlay is drawn on top of everything else; the cursor moves down 71 pixels per
		// item, to y = 207, 278 or 349.
		if(pause) {
			g2.drawImage(pauseimg, 80, 60,480,360,null);
			g2.drawImage(cursor, 147, 207+pauseselecting*71,20,20,null);
			}

	}
	/**
	 * Down and Up move the cursor and clamp it to 0..2, and the sound plays even when the cursor
	 * is already at an end. Z acts on the item: 0 resumes; 1 returns to the debug stage in debug
	 * mode, and otherwise switches to stage select, disposes and then switches to the stage
	 * sequence; 2 goes to the title.
	 */
	private void pause_update() {
		if(KeyManager.onPressed(KeyEvent.VK_DOWN)) {p.seplay(); pauseselecting++; if(pauseselecting==3)pauseselecting=2;}
		if(KeyManager.onPressed(KeyEvent.VK_UP)) {p.seplay(); pauseselecting--; if(pauseselecting==-1)pauseselecting=0;}
		if(KeyManager.onPressed(KeyEvent.VK_Z)) {
			p.seplay();
			switch(pauseselecting) {
			case 0: pause=false;break;
			case 1: 
				if(Main.debug) {
					Main.seqchange(Main.Sequence.Debugstage);
					dispose();
					break;
				}
				Main.seqchange(Main.Sequence.StageSelect);
				dispose();
				Main.seqchange(Main.Sequence.Stage);
				break;
			case 2: Main.seqchange(Main.Sequence.Title); dispose(); break;
			}
			
		}
	}
	/**
	 * The parameter is passed on to result, and update passes false when the player dies. The
	 * sequence is switched and the stage is disposed before result is told the outcome.
	 */
	public void finishGame(boolean comp_or_dead) {
		Main.seqchange(Main.Sequence.Result);
		Main.bgmplayer.bgmstop();
		dispose();
		result.comp_or_dead(comp_or_dead);
	}
	
	// hitcheck
	private Object chipObjectHitCheck(int x, int y, int width, int height, byte dir) {
		Object re=null;
		int chipObjectsSize = chipobjects.size();
		for (int i = 0; i < chipObjectsSize; i++) {
			Object chipobj = chipobjects.get(i);
			chipobj.setHitting((byte) 0);
			int objx=chipobj.getRx();
			int objy=chipobj.getRy();
			boolean checkrequired;
			// Only objects on the side being tested are considered: for RIGHT, those whose left
			// edge is at or beyond 18 pixels inside the box's right edge. For a box at x=100 with
			// width 40, that means objx >= 122. The filter uses Rx and Ry as they were before
			// calc_rxry refreshes them below.
			switch (dir) {
				case TOP:
					checkrequired = objy < y; break;
				case LEFT:
					checkrequired = objx < x; break;
				case RIGHT:
					checkrequired = objx >= x + width - 18; break;
				case BOTTOM:
					checkrequired = objy >= y + height - 18; break;
				default:
					checkrequired = true; break;
			}
			
			// An object whose hit direction is 0 blocks from every side, and any other object
			// blocks only from its own side.
			if((dir == chipobj.getDo_hit_dir() || chipobj.getDo_hit_dir()==0) && checkrequired) {
				chipobj.calc_rxry();
				if(Utils.intersect(x, y, width, height, chipobj.getRx(), chipobj.getRy(), chipobj.getRdx(), chipobj.getRdy())) {
					chipobj.setHitting(dir);
					re=chipobj;
				}
			}
		}
		return re;
	}
	/**
	 * Returns {x, y, hit}, where hit 1 means the box collides on side dir and the x or y entry has
	 * been moved so the margin-shrunk box touches the obstacle. Only the tiles along the leading
	 * edge are scanned, and the first colliding tile returns at once. Chip objects are checked
	 * only when no tile collides.
	 */
	private int[] hitcheck(int x, int y, int dx, int dy, int mr, int mu, int ml, int ms, byte dir){
		int rx = x+ml, ry = y+mu;
		// The collision box is the sprite rectangle shrunk by the margins; dx=32 with ml=4 and
		// mr=6 gives rdx=22 starting at x+4.
		int rdx = dx-(ml+mr), rdy = dy-(mu+ms);								// absolute margin
		int[] re = {x, y, 0};

		switch (dir){
			case TOP:
				// The row at y/CELL_SIZE is scanned from column x/CELL_SIZE across dx/CELL_SIZE+1
				// columns.
				for(int i=0; i<=dx/CELL_SIZE; i++){
					int xi=x/CELL_SIZE+i, yi=y/CELL_SIZE;
					if(!isHitCheckRequired(this.mapchips[xi][yi], TOP)) continue;
					if(Utils.intersect(xi*CELL_SIZE, yi*CELL_SIZE, CELL_SIZE, CELL_SIZE, rx, ry, rdx, rdy)) {
						// The box top is snapped below the tile; with yi=3 and mu=2 the new y is
						// 4*32-2 = 126, so the shrunk top sits at 128.
						re[1]=(yi+1)*CELL_SIZE - mu;
						re[2] = 1;
						return re;
					}
				}
				// check chipObjects
				Object topHit = chipObjectHitCheck(rx, ry, rdx, rdy, TOP);
				if(topHit!=null) {
					// The box is placed so its shrunk top meets the object's bottom edge.
					re[1] = topHit.getRy() + topHit.getRdy() - mu;
					re[2] = 1;
				}
				return re;
			case LEFT:
				for(int i=0; i<=dy/CELL_SIZE; i++){
					int xi=x/CELL_SIZE, yi=y/CELL_SIZE+i;
					if(!isHitCheckRequired(this.mapchips[xi][yi], LEFT)) continue;
					if(Utils.intersect(xi*CELL_SIZE, yi*CELL_SIZE, CELL_SIZE, CELL_SIZE, rx, ry, rdx, rdy)) {
						re[0]=(xi+1)*CELL_SIZE - ml;
						re[2] = 1;
						return re;
					}
				}
				// check chipObjects
				Object leftHit = chipObjectHitCheck(rx, ry, rdx, rdy, LEFT);
				if(leftHit!=null) {
					// The box is placed so its shrunk left edge meets the object's right edge.
					re[0] = leftHit.getRx() + leftHit.getRdx() - ml;
					re[2] = 1;
				}
				return re;
			case RIGHT:
				for(int i=0; i<=dy/CELL_SIZE; i++){
					// Only the column containing the box's right edge x+dx is scanned.
					int xi= (x+dx)/CELL_SIZE, yi=y/CELL_SIZE+i;
					if(!isHitCheckRequired(this.mapchips[xi][yi], RIGHT)) continue;
					if(Utils.intersect(xi*CELL_SIZE, yi*CELL_SIZE, CELL_SIZE, CELL_SIZE, rx, ry, rdx, rdy)) {
						// For xi=10 and dx=32 the new x is 9*32+mr = 288+mr, so the shrunk right
						// edge x+dx-mr lands on 320, the tile's left edge.
						re[0]=(xi-dx/CELL_SIZE)*CELL_SIZE + mr;
						re[2] = 1;
						return re;
					}
				}
				// check chipObjects
				Object rightHit = chipObjectHitCheck(rx, ry, rdx, rdy, RIGHT);
				if(rightHit!=null) {
					// The box is placed so its shrunk right edge meets the object's left edge.
					re[0] = rightHit.getRx() - dx + mr;
					re[2] = 1;
				}
				return re;
			case BOTTOM:
				for(int i=0; i<=dx/CELL_SIZE; i++){
					int xi=x/CELL_SIZE+i, yi=(y+dy)/CELL_SIZE;
					if(!isHitCheckRequired(this.mapchips[xi][yi], BOTTOM)) continue;
					if(Utils.intersect(xi*CELL_SIZE, yi*CELL_SIZE, CELL_SIZE, CELL_SIZE, rx, ry, rdx, rdy)) {
						// For yi=5 and dy=64 the new y is 3*32+ms = 96+ms, so the shrunk bottom
						// y+dy-ms lands on 160, the tile's top.
						re[1]=(yi-dy/CELL_SIZE)*CELL_SIZE + ms;
						re[2] = 1;
						return re;
					}
				}
				// check chipObjects
				Object bottomHit = chipObjectHitCheck(rx, ry, rdx, rdy, BOTTOM);
				if(bottomHit!=null) {
					// The box is placed so its shrunk bottom meets the object's top edge.
					re[1] = bottomHit.getRy() - dy + ms;
					re[2] = 1;
				}
				return re;
		}
		// Any other direction code returns the position unchanged with hit 0.
		return re;
	}
	/**
	 * Public form without a bottom margin; it passes 0 as ms.
	 */
	public int[] hitcheck(int x, int y, int dx, int dy, int mr, int mu, int ml, byte dir){
		// x,y ; left-top representative point y coordinates , x,y mean Player
		// dx,dy ; width, height of Player
		// mr, mu, ml, ms;    margin of right, up, left, down(>=0)
		return this.hitcheck(x, y, dx, dy, mr, mu, ml, 0, dir);
	}
	/**
	 * Returns the tile coordinates of the ring just outside the box, in this order: top row left
	 * to right, right column downward, bottom row right to left, and left column upward. That
	 * gives 2*(Dx+Dy)+4 entries. For x=y=64 and dx=dy=32 it yields
	 * (1,1),(2,1),(3,1),(3,2),(3,3),(2,3),(1,3),(1,2) around tile (2,2).
	 */
	public int[][] getAroundChip(int x, int y, int dx, int dy, byte dir){
		int Dx = dx/CELL_SIZE;
		int Dy = dy/CELL_SIZE;
		int n = 2*(Dx+Dy) + 4;
		int[][] cip = new int[n][2];

		for(int i=0; i<=Dx; i++){
			cip[i][0] = x/CELL_SIZE-1+i;
			cip[i][1] = y/CELL_SIZE-1;
		}for(int i=0; i<=Dy; i++){
			cip[i+Dx+1][0] = (x+dx)/CELL_SIZE;
			cip[i+Dx+1][1] = (y/CELL_SIZE-1)+i;
		}for(int i=0; i<=Dx; i++){
			cip[i+Dx+Dy+2][0] = (x+dx)/CELL_SIZE-i;
			cip[i+Dx+Dy+2][1] = (y+dy)/CELL_SIZE;
		}for(int i=0; i<=Dy; i++){
			cip[i+2*Dx+Dy+3][0] = x/CELL_SIZE-1;
			cip[i+2*Dx+Dy+3][1] = (y+dy)/CELL_SIZE-i;
		}
		return cip;
	}
	/**
	 * Id ranges: 0 never collides; any other id up to 100, including negatives, collides on every
	 * side; 101–219 never collide; 220–239, 240–259, 260–279 and 280–299 collide only for TOP,
	 * RIGHT, LEFT and BOTTOM checks respectively; 300 and above always collide.
	 */
	private boolean isHitCheckRequired(int chipid, int dir) {
		if(chipid==0) {
			return false;
		}else if(chipid<=100) { // collision
			return true;
		}else if(chipid<=219) { // no collision
			return false;
		}else if(chipid<=239) { // half-block (one way)
			if(dir==TOP) return true;
			else return false;
		}else if(chipid<=259) {
			if(dir==RIGHT) return true;
			else return false;
		}else if(chipid<=279) {
			if(dir==LEFT) return true;
			else return false;
		}else if(chipid<=299) {
			if(dir==BOTTOM) return true;
			else return false;
		}else {
			return true;
		}
	}
	
	/**
	 * The JSON fields below are required. A missing one makes get return null and throws, and
	 * deserializeStageJson then turns that into a null stage. background_chips is the only
	 * optional key.
	 */
	public Stage(final JsonNode root) {
	try {
		// If the pause images fail to load, only a stack trace is printed and the constructor
		// carries on.
		pauseimg = ImageIO.read(getClass().getResource("/picture/pause.png"));
		cursor=ImageIO.read(getClass().getResource("/picture/techchan.png"));
	} catch (IOException e1) {
		e1.printStackTrace();
	}
	// Sound played on every pause menu key press.
	p = new SePlayer("/sound/se/p.wav");
		worldNo = root.get("world_no").asInt();
		stageNo = root.get("stage_no").asInt();
		title = root.get("title").asText();
		width = root.get("size").get("width").asInt();
		height = root.get("size").get("height").asInt();
		actualWidth  = CELL_SIZE * width;
		actualHeight = CELL_SIZE * height;
		bgmId = root.get("bgm_id").asInt();
		backgroundId = root.get("background_id").asInt();
		backgroundVerticalLoop = root.get("background_loop_v").asBoolean();
		backgroundHorizontalLoop = root.get("background_loop_h").asBoolean();
		naturalCoolingRate = root.get("natural_cooling_rate").asInt();
		naturalHeatingRate = root.get("natural_heating_rate").asInt();

		// initialize fields
		images = new HashMap<>();
		ses = new HashMap<>();
		visibleObjects = new ArrayList<>(300);

		// initialize mapchips
		mapchips = new int[width + 10][height + 10];
		bounceexist = new boolean[width + 10][height + 10];
		circuitexist = new boolean[width + 10][height + 10];
		moverouteexist = new boolean[width + 10][height + 10];
		for (int x = 0; x < width; x++) {
			JsonNode row = root.get("mapchips").get(x);
			for (int y = 0; y < height; y++) {
				mapchips[x][y] = row.get(y).asInt();
				bounceexist[x][y] = false;
				circuitexist[x][y] = false;
				moverouteexist[x][y] = false;
			}
		}
		
		// initialize objects
		chipobjects = new ArrayList<>();
		// Besides building the list, this sets player, bx and by when it meets the entry with id
		// 999.
		objects = convertObjects(root.get("objects"));
		
		// initialize stagegimicks
		stageGimmicks = convertStageGimmicks(root.get("gimmicks"));
		
		// initialize background chips
		if (root.has("background_chips")) {
			backgroundChips = convertBackgroundChips(root.get("background_chips"));
		} else {
			backgroundChips = new ArrayList<>();
		}
		
		// For a 60-by-20-tile stage this gives rightEdge -1280 and downEdge -160.
		rightEdge = -actualWidth + DISPLAY_RECTANGLE.width;
		downEdge = -actualHeight + DISPLAY_RECTANGLE.height;

		result=new Result((byte)worldNo,(byte)stageNo);
		// The BGM resource is chosen by number, for example bgm_id 3 gives /sound/bgm/3.mp3.
		Main.bgmplayer.setbgm("/sound/bgm/"+bgmId+".mp3");
		
		// load background image
		try {
			// Id 0 means no background; a transparent screen-sized image is used so the drawing
			// code still has an image.
			if (backgroundId == 0) {
				backgroundImage = new BufferedImage(DISPLAY_RECTANGLE.width, DISPLAY_RECTANGLE.height, BufferedImage.TYPE_INT_ARGB);
			} else {
				backgroundImage = ImageIO.read(getClass().getResource("/picture/stagebackground/" + backgroundId + ".png"));
			}
		} catch (IOException e) {
			System.out.println("ERROR : unable to load '/picture/stagebackground/" + backgroundId + ".png'.");
		}
		backgroundImageWidth = backgroundImage.getWidth();
		backgroundImageHeight = backgroundImage.getHeight();
		// The number of extra copies needed to span the screen. A 320-pixel-wide image gives 2, so
		// draw makes 3 copies; a 500-pixel-wide one also gives 2.
		backgroundLoopX = backgroundHorizontalLoop ? (SCREEN_WIDTH + backgroundImageWidth - 1) / backgroundImageWidth : 0;
		backgroundLoopY = backgroundVerticalLoop ? (SCREEN_HEIGHT + backgroundImageHeight - 1) / backgroundImageHeight : 0;
		
		// load each distinct mapchip image once
		mapChipImages = new HashMap<>();
		// Ids are loaded once each, and 0 is skipped because draw never renders empty cells.
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				if (!mapChipImages.containsKey(mapchips[x][y]) && mapchips[x][y] != 0) {
					try {
						mapChipImages.put(mapchips[x][y], ImageIO.read(getClass().getResource("/mapchip/" + mapchips[x][y] + ".png")));
					} catch (Exception e) {
						System.out.println("ERROR : unable to load '/mapchip/" + mapchips[x][y] + ".png'.");
						// A failed load stores a transparent 32x32 image so later lookups still
						// find an entry.
						mapChipImages.put(mapchips[x][y], new BufferedImage(CELL_SIZE, CELL_SIZE, BufferedImage.TYPE_INT_ARGB));
					}
				}
			}
		}
		// Background chips may use ids that appear nowhere in the grid, so they are cached as
		// well.
		for (BackgroundChip chip : backgroundChips) {
			if (!mapChipImages.containsKey(chip.id)) {
				try {
					mapChipImages.put(chip.id, ImageIO.read(getClass().getResource("/mapchip/" + chip.id + ".png")));
				} catch (Exception e) {
					System.out.println("ERROR : unable to load '/mapchip/" + chip.id + ".png'.");
					mapChipImages.put(chip.id, new BufferedImage(CELL_SIZE, CELL_SIZE, BufferedImage.TYPE_INT_ARGB));
				}
			}
		}
	}
	/**
	 * Returns null for world or stage outside 0..9 and on any read or parse failure. World 0 comes
	 * from plain .json resources, and every other world comes from .tqs resources that are
	 * decompressed fully into memory before being parsed.
	 */
	static Stage load(int world, int stage) {
		if (world < 0 || stage < 0 || world > 9 || stage > 9) { System.out.println("ERROR : invalid world or stage no."); return null; }
		
		// world 0 is read from plain json
		if (world == 0) {
			try (InputStream stream = Stage.class.getResourceAsStream("/stage/0-" + stage + ".json")) {
				return deserializeStageJson(stream);
			} catch (IOException ex) { System.out.println("ERROR : unable to read '0" + stage + ".json' file."); return null; }
		}
		
		// otherwise decompress from tqs
		Inflater inflater = new Inflater(true);
		try (InputStream stream = Stage.class.getResourceAsStream("/stage/" + world + "-" + stage + ".tqs")) {
			try (InflaterInputStream inputStream = new InflaterInputStream(stream, inflater)) {
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				byte[] buffer = new byte[2048];
				int len;
				// read returns -1 at the end of the stream, which stops the loop.
				while ((len = inputStream.read(buffer)) > 0) {
					outputStream.write(buffer, 0, len);
				}
				try (InputStream in = new ByteArrayInputStream(outputStream.toByteArray())) {
					Stage stage2 = deserializeStageJson(in);
					outputStream.close();
					inputStream.close();
					stream.close();
					inflater.end();
					return stage2;
				}
			}
		} catch (IOException ex) { System.out.println("ERROR : unable to read '"+ world +"" + stage + ".tqs' file."); }
		catch (Throwable e) { inflater.end(); throw e; }
		// Reached only after an IOException, so the inflater is ended here as well.
		inflater.end();
		return null;
	}
	/**
	 * Returns null when the version does not match or when parsing or construction throws.
	 */
	private static Stage deserializeStageJson(InputStream stream) {
		try {
			ObjectMapper mapper = new ObjectMapper();
			JsonNode root = mapper.readTree(stream);
			if (TQS_VERSION != root.get("tqs_version").asInt()) return null;
			return new Stage(root);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Each entry's tile x,y is converted to pixels and its id picks the class, with per-class
	 * parameters read from args. Errors are caught per entry, so a bad entry is logged and skipped
	 * while the rest load. Unknown ids are reported and skipped.
	 */
	private List<Object> convertObjects(JsonNode objects) {
		List<Object> result = new ArrayList<>();
		for (JsonNode object : objects) {
			try {
				// Tile coordinates become pixels, so x=3 becomes 96.
				int x = object.get("x").asInt() * CELL_SIZE;
				int y = object.get("y").asInt() * CELL_SIZE;
				int id = object.get("id").asInt();
				JsonNode args = object.get("args");
				switch (id) {
				case 1: // Pikun (and re-color)
					// get returns null when the key is absent, and then the constructor without a
					// colour is used; the other recolourable ids below follow the same pattern.
					if (args.get("color") == null) {
						result.add(new Pikun(x, y, args.get("dir").asInt(), this));
					} else {
						result.add(new Pikun(x, y, args.get("dir").asInt(), args.get("color").asInt(), this));
					}
					break;
				case 2: // Sigma (and re-color)
					if (args.get("color") == null) {
						result.add(new Sigma(x, y, args.get("dir").asInt(), this)) ;
					} else {
						result.add(new Sigma(x, y, args.get("dir").asInt(), args.get("color").asInt(), this));
					}
					break;
				case 3: // Sigmatate (and re-color)
					if (args.get("color") == null) { 
						result.add(new Sigmatate(x, y, this));
					} else {
						result.add(new Sigmatate(x, y, args.get("color").asInt(), this));
					}
					break;
				case 4: // Epsion (and re-color)
					if (args.get("color") == null) { 
						result.add(new Epsilon(x, y, args.get("dir").asInt(), this));
					} else {
						result.add(new Epsilon(x, y, args.get("dir").asInt(), args.get("color").asInt(), this));
					}
					break;
				case 5: // Pressmachine
					result.add(new Pressmachine(x, y, args.get("velocity").asInt(), this)); 
					break;
				case 6: // Deltakun
					result.add(new Deltakun(x, y, args.get("dir").asInt(), this)); break;
				case 7: // Omega_bird
					result.add(new Omega_bird(x, y, this)); 
					break;
				case 8: // ThreedanPi (and re-color)
					if (args.get("color") == null) {
						result.add(new ThreedanPi(x, y, args.get("dir").asInt(), this));
					} else {
						result.add(new ThreedanPi(x, y, args.get("dir").asInt(), args.get("color").asInt(), this));
					}
					break;
				case 9: // Honeraptor
					result.add(new Honeraptor(x, y, args.get("dir").asInt(), this)); 
					break;
				case 10: // Akahon
					result.add(new Akahon(x, y, args.get("dir").asInt(), this)); 
					break;
				case 11: // Benzene (and re-color)
					if (args.get("color") == null) {
						result.add(new Benzene(x, y, args.get("dir").asInt(), this));
					} else {
						result.add(new Benzene(x, y, args.get("dir").asInt(), args.get("color").asInt(), this));
					}
					break;
				case 12: // Flask
					result.add(new Flask(x, y, args.get("dir").asInt(), this));
					break;
				case 13: // Materin
					result.add(new Materin(x, y, args.get("dir").asInt(), args.get("k").asInt(),this));
					break;
				case 14: // Minomutheta
					result.add(new Minomutheta(x, y, args.get("amplitude").asInt(), args.get("distance").asInt(), this));
					break;
				case 15: // PicrinAcid
					result.add(new PicrinAcid(x, y, args.get("dir").asInt(), this));
					break;
				case 16: // Condenser
					result.add(new Condenser(x, y, args.get("dir").asInt(), this));
					break;
				case 17: // FlaskSamurai
					result.add(new FlaskSamurai(x, y, args.get("dir").asInt(), this));
					break;
				case 18: // MetalPi
					result.add(new MetalPi(x, y, args.get("dir").asInt(), this));
					break;
				case 19: // Wagome
					result.add(new Wagome(x, y, args.get("dir").asInt(), this));
					break;
				case 20: // Omega_bird2
					result.add(new Omega_bird2(x, y,this));
					break;
				case 21: // MimicBattery
					// This entry ignores args and always passes LEFT.
					result.add(new MimicBattery(x, y,LEFT,this));
					break;
				case 22: // GunCompass
					result.add(new GunCompass(x, y, this));
					break;
				case 23: // Gear
					result.add(new Gear(x, y, args.get("dir").asInt(), this));
					break;
				case 24: // Bromic
					result.add(new Bromic(x, y, this));
					break;
				case 25: // Nejitobashi
					result.add(new Nejitobashi(x, y, this));
					break;
				case 26: // NutFairy
					result.add(new NutFairy(x, y, args.get("dir").asInt(), this));
					break;
				case 27: // Mekapenter
					result.add(new Mekapenter(x, y, args.get("dir").asInt(), this));
					break;
				case 28: // BugPi (and re-color)
					if (args.get("color") == null) {
						result.add(new BugPi(x, y, args.get("dir").asInt(), this));
					} else {
						result.add(new BugPi(x, y, args.get("dir").asInt(), args.get("color").asInt(), this));
					}
					break;
				case 29: // BugSigma (and re-color)
					if (args.get("color") == null) {
						result.add(new BugSigma(x, y, args.get("dir").asInt(), this));
					} else {
						result.add(new BugSigma(x, y, args.get("dir").asInt(), args.get("color").asInt(), this));
					}
					break;
				case 30: // MegaPi
					result.add(new MegaPi(x, y, args.get("dir").asInt(), this));
					break;
				case 31: // Electron
					result.add(new Electron(x, y, args.get("dir").asInt(), args.get("velocity").asInt(), this));
					break;
				case 32: // Circuit
					result.add(new Circuit(x, y, args.get("dir").asInt(), this));
					break;
				case 33: // Movefloor		
					result.add(new Movefloor(x, y, args.get("dir").asInt(), args.get("velocity").asInt(), this));
					break;
				case 34: // Moveroute
					result.add(new Moveroute(x, y, args.get("dir").asInt(), this));
					break;
				case 35: // Toriburos
					result.add(new Toriburos(x, y, this));
					break;
				case 36: // Ramuda (and re-color)
					if (args.get("color") == null) {
							result.add(new Ramuda(x, y, args.get("dir").asInt(), this)); 
						} else {
							result.add(new Ramuda(x, y, args.get("dir").asInt(), args.get("color").asInt(), this));
						}
						break;
				case 37: // Nanoputian
					result.add(new Nanoputian(x, y, args.get("dir").asInt(), this));
					break;
				case 38: // PcCanon
					result.add(new PcCanon(x, y, args.get("dir").asInt(), this));
					break;
				case 39: // PlayButton
					result.add(new PlayButton(x, y, args.get("dir").asInt(), this));
					break;
				case 40: // Tester
					result.add(new Tester(x, y, this));
					break;
				case 41: // Micon
					result.add(new Micon(x, y, args.get("dir").asInt(), this));
					break;
				case 42: // MotorProtein
					result.add(new MotorProtein(x, y, args.get("dir").asInt(), this));
					break;
				case 43: // Letsnote
					result.add(new Letsnote(x, y, args.get("dir").asInt(), this));
					break;
				case 44: // RT
					result.add(new RT(x, y, args.get("dir").asInt(), this));
					break;
				case 45: // Manhole
					result.add(new Manhole(x, y, args.get("dir").asInt(), this));
					break;
				case 46: // Pylori
					result.add(new Pylori(x, y, args.get("down").asInt(), this));
					break;
				case 47: // PipetteNanoputian
					result.add(new PipetteNanoputian(x, y,this));
					break;
				case 48: // HumanRightCord
					result.add(new HumanRightCord(x, y, args.get("dir").asInt(), this));
					break;
				case 49: // Ceiling
					result.add(new Ceiling(x, y, this));
					break;
				case 50: // Cellcore
					result.add(new Cellcore(x, y, args.get("dir").asInt(), this));
					break;
				case 51: // Cell
					result.add(new Cell(x, y, args.get("dir").asInt(), this));
					break;
				case 52: // Unicorn
					result.add(new Unicorn(x, y, args.get("dir").asInt(), this));
					break;
				case 53: // Mandragora
					result.add(new Mandragora(x, y, this));
					break;
				case 54: // Bioraptor
					result.add(new Bioraptor(x, y, args.get("dir").asInt(), this));
					break;
				case 55: // IPS
					result.add(new IPS(x, y, args.get("up").asInt(), this));
					break;
				case 56: // Horohoro
					result.add(new Horohoro(x, y, args.get("dir").asInt(), this));
					break;
				case 57: // AdenosineTriphosphate
					result.add(new AdenosineTriphosphate(x, y, args.get("dir").asInt(), args.get("state").asInt(), this));
					break;
				case 58: // Pairon
					result.add(new Pairon(x, y, args.get("dir").asInt(), this));
					break;
				case 59: // Ritomasushi
					result.add(new Ritomasushi(x, y, this));
					break;
				case 60: // FlyBomber
					result.add(new FlyBomber(x, y, args.get("amplitude_chip").asInt(), this));
					break;
				case 61: // Puteranogisu
					result.add(new Puteranogisu(x, y, args.get("distance").asInt(), this));
					break;
				case 62: // Orochi
					result.add(new Orochi(x, y, args.get("dir").asInt(), this));
					break;
				case 63: // MegaTardigrade
					result.add(new MegaTardigrade(x, y, args.get("dir").asInt(), this));
					break;
				case 64: // Tamago
					result.add(new Tamago(x, y, args.get("dir").asInt(),args.get("item").asInt(), this));
					break;
				case 65: //BugEpsion
					if (args.get("color") == null) {
						result.add(new BugEpsilon(x, y, args.get("dir").asInt(), this));
					} else  {
						result.add(new BugEpsilon(x, y, args.get("dir").asInt(), args.get("color").asInt(), this));
					}
					break;
				case 66: //MaiMai
					result.add(new MaiMai(x, y, args.get("dir").asInt(), this));
					break;
				case 300: // RoadRoller
					result.add(new RoadRoller(x, y, this));
					break;
				case 301: // Tyranno
					result.add(new Tyranno(x, y, this));
					break;
				case 302: // Bigrobot
					result.add(new Bigrobot(x, y, this));
					break;
				case 303: // Materan
					result.add(new Materan(x, y, this));
					break;
				case 304: // MadScientist
					result.add(new MadScientist(x, y, args.get("dir").asInt(), this));
					break;
				case 305: // Boss5
					result.add(new Boss5(x, y, this));
					break;
				case 306: // Megapenter
					result.add(new Megapenter(x, y, args.get("dir").asInt(), this));
					break;
				case 307: // Biotyranno
					result.add(new Biotyranno(x, y, this));
					break;
				case 308: // Deck
					result.add(new Deck_no_bow(x, y, this));
					break;
				case 309: // Boss8
					result.add(new Boss8(x, y, this));
					break;
				case 310: // MagicBlock
					result.add(new MagicBlock(x, y, this));
					break;
				case 311: // BlackTech
					result.add(new BlackTech(x,y,args.get("x").asInt(),args.get("y").asInt(), args.get("sclx").asBoolean(), args.get("scly").asBoolean(),args.get("bgm").asInt(), this));
					break;
				case 350: //  Battery
					result.add(new Battery(x,y,this));
					break;
				case 351: //  Jumpdai
					result.add(new Jumpdai(x,y,this));
					break;
				case 353: //  cool down seat
					result.add(new CoolDownSeat(x,y,this));
					break;
				case 354:
					result.add(new BlackLight(x,y,this));
					break;
				case 355:
					result.add(new BigBattery(x,y,this));
					break;
				case 400: // Needlefloor
					result.add(new Needlefloor(x, y, this));
					break;
				case 401: // Tikuwa
					result.add(new Tikuwa(x, y, this));
					break;
				case 403: // Magma
					result.add(new Magma(x, y, this));
					break;
				case 404: // MetalBlock
					result.add(new MetalBlock(x, y, args.get("objnum").asInt(), this));
					break;
				case 405: // Heatingblock
					result.add(new HeatingBlock(x, y, this));
					break;
				case 406: // Bounce
					result.add(new Bounce(x, y, this));
					break;
				case 407: // Kieruブロック
					result.add(new KieruBrock(x, y, this));
					break;
				case 408:
					result.add(new Bubble(x, y, this));
					break;
				case 409: // eletric floor
					result.add(new ElectricFloor(x, y, args.get("length").asInt(),args.get("switchtime").asInt(), args.get("Tswitch_x").asInt(), args.get("Tswitch_y").asInt(), this));
					break;
				case 410: // Mariorenga
					result.add(new Mariorenga(x, y, this));
					break;
				case 411: // eletric magnet
					result.add(new ElectricMagnet(x, y, args.get("length").asInt(),args.get("switchtime").asInt(), args.get("Tswitch_x").asInt(), args.get("Tswitch_y").asInt(), this));
					break;
				case 412: // BreakableBlock_bomb
					result.add(new BreakableBlock_bomb(x, y, this));
					break;
				case 413: // Needlefloor2
					result.add(new Needlefloor2(x, y, this));
					break;
				case 414: // Tnt
					result.add(new Tnt(x, y, args.get("bom_count_fr").asInt(),this));
					break;
				case 415: // Acid Sea
					result.add(new AcidSea(x, y, this));
					break;
				case 416: // Saw
					result.add(new Saw(x, y, this));
					break;
				case 417: // Gas Burner
					result.add(new Gasburner(x, y, this));
					break;
				case 418: // BeltConveyor
					result.add(new BeltConveyor(x, y, args.get("length").asInt(), args.get("velocity").asInt(), this));
					break;
				case 419: // Drillmachine
					result.add(new Drillmachine(x, y, this));
					break;
				case 420: // StickyFloor
					result.add(new StickyFloor(x, y, args.get("length").asInt(), this));
					break;
				case 421: // Electric Field
					result.add(new ElectricField(x, y, this));
					break;
				case 422: //のぎす
					result.add(new Nogisu(x, y, args.get("upMax").asInt(), this));
					break;
				case 423: // ThunderShock
					result.add(new ThunderShock(x, y, args.get("time").asInt(), args.get("distance").asInt(), this));
					break;
				case 424: // Kugi
					result.add(new Kugi(x, y, args.get("dir").asInt(), this));
					break;
				case 425: // Tekkyuu
					result.add(new Tekkyuu(x, y, args.get("s").asInt(), this));
					break;
				case 426: // AcidDropGenerator
					result.add(new AcidDropGenerator(x, y, this));
					break;
				case 427: // Yamitteru
					result.add(new Yamitteru(x, y, this));
					break;
				case 901: // Game-clear-Goal
					result.add(new Goal(x, y, this)); 
					break;
				case 902: // Miniwarp 
					result.add(new Miniwarp(x, y, args.get("x").asInt(), args.get("y").asInt(), args.get("sclx").asBoolean(), args.get("scly").asBoolean(), this));
					break;
				case 903: // Warp
					result.add(new Warp(x, y, args.get("x").asInt(), args.get("y").asInt(), args.get("sclx").asBoolean(), args.get("scly").asBoolean(),args.get("bgm").asInt(), this));
					break;
				case 905: // Sd
					result.add(new Sd(x, y,this));
					break;
				case 906: // Last warp
					result.add(new LastWarp(x, y, args.get("x").asInt(), args.get("y").asInt(), args.get("sclx").asBoolean(), args.get("scly").asBoolean(),args.get("bgm").asInt(), this));
					break;
				case 907: // LanWarp
					result.add(new LanWarp(x, y, args.get("x").asInt(), args.get("y").asInt(), args.get("sclx").asBoolean(), args.get("scly").asBoolean(),args.get("bgm").asInt(), this));
					break;
				case 999: // Player
					// The player is not added to objects. It is built at (320,256), and bx,by are
					// set so its stage position (x,y) maps to that screen point: tile (40,10)
					// gives x=1280, so bx=-960.
					this.player = new Player(320, 256, naturalCoolingRate, naturalHeatingRate, this);
					bx=320-x;
					by=256-y;
					break;
				default:
					System.out.println("ERROR : object(Id:" + id + ") not found.");
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("ERROR : invalid object.");
			}
		}
		return result;
	}
	/**
	 * Id 1 builds a Meteorite from interval, size and a range with l, t, r and b; id 2 builds a
	 * Comment. Other ids are reported. Each entry's errors are caught separately, as in
	 * convertObjects.
	 */
	private List<DorreTixBase> convertStageGimmicks(JsonNode gimmicks) {
		List<DorreTixBase> result = new ArrayList<>();
		for (JsonNode gimmick : gimmicks) {
			try {
				int id = gimmick.get("id").asInt();
				JsonNode args = gimmick.get("args");
				switch(id) {
					case 1: // Meteorite
						JsonNode range = args.get("range");
						result.add(new Meteorite(args.get("interval").asInt(), args.get("size").asInt(), range.get("l").asInt(), range.get("t").asInt(), range.get("r").asInt(), range.get("b").asInt()));
						break;
					case 2: // コメント
						result.add(new Comment(this));
						break;
					default:
						System.out.println("ERROR : dorretix(Id:" + id + ") not found.");
				}
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("ERROR : invalid stage gimmick.");
			}
		}
		return result;
	}
	/**
	 * Coordinates stay in tile units, and draw multiplies them by CELL_SIZE.
	 */
	private List<BackgroundChip> convertBackgroundChips(JsonNode backgrounds) {
		List<BackgroundChip> result = new ArrayList<>();
		for (JsonNode background : backgrounds) {
			result.add(new BackgroundChip(background.get("id").asInt(), background.get("x").asInt(), background.get("y").asInt()));
		}
		return result;
	}
	/**
	 * Flushes every cached image and the background, disposes gimmicks and objects, and stops
	 * their sounds before clearing the lists. After this, update and draw find no objects or
	 * gimmicks. The BGM is stopped and reset last.
	 */
	private void dispose() {
		mapChipImages.forEach((id, image) -> { if (image != null) image.flush(); });
		images.forEach((id, image) -> { if (image != null) image.flush(); });
		if (backgroundImage != null) backgroundImage.flush();
		stageGimmicks.forEach(DorreTixBase::dispose);
		objects.forEach(Object::dispose);
ses.forEach((name, se) -> se.sestop());
		mapChipImages.clear();
		images.clear();
		stageGimmicks.clear();
		objects.clear();
		Main.bgmplayer.bgmstop();
		Main.bgmplayer.reset();
	}
}
