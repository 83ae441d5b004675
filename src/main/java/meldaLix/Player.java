/*
 * Models the player character of a side-scrolling platformer: it turns keyboard state read through
 * KeyManager into walking, dashing, jumping, squatting and directional attacks, tracks HP and a
 * heat meter that can overheat, and draws the character and its HUD. update() reads input and then
 * runs tech_check(), which sets velocities, counters and heat. SideMove() and UpMove() then use vx
 * and vy, either moving the screen position x, y or scrolling the shared stage.bx and stage.by
 * offsets, with stage.hitcheck resolving walls and floors. Edge() pulls those offsets back inside
 * the stage limits while keeping the stage position x - stage.bx unchanged. Other code reports
 * contacts through the public on_ methods, damage, heatdamage and lan_reject, and asks
 * tech_agressive whether an attack reaches an enemy.
 */
package meldaLix;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

public class Player {

	/**
	 * Screen position of the sprite's top-left corner. The matching stage position is x - stage.bx
	 * and y - stage.by, because scrolling changes stage.bx and stage.by instead of x and y.
	 */
	private int x;
	private int y;
	/**
	 * The sprite is drawn as a 64 by 64 square; the hit box is a narrower part of it, set by ml,
	 * mr and mu.
	 */
	private final int WIDTH = 64;
	private final int HEIGHT = 64;
	
	//The initial velocity to jump. [Velocity value]
	private int jump_initial_velocity = -16;
	//The initial velocity to high and long jump. [Velocity value]
	private int dashjump_initial_velocity = -18;
	//The horizontal initial velocity to move. [Velocity value]
	private int DEFAULT_VX = 6;
	//The another horizontal initial velocity to dash. [Velocity value]
	private int DEFAULT_DASHVX = 8;
	//The maximum velocity to move horizontally. [Velocity value]
	private final int MAX_VX = 8;
	//The top margin of the hit box. [Pixel]
	private final int DEFAULT_MU = 16;
	//The top margin of the hit box when squatting. [Pixel]
	private final int SQUAT_MU = 40;
	//The present top margin of the hit box. [Pixel]
	private int mu = DEFAULT_MU;
	public int getMu() {
		return mu;
	}

	//The right resistance of wall. [Pixel]
	private final int mr = 22;

	public int getMr() {
		return mr;
	}

	public int getMl() {
		return ml;
	}

	//The left resistance of wall. [Pixel]
	private final int ml = 20;
	//The maximum HP.
	private final int MAXHP = 15;
	//The present HP.
	private int hp;
	//The present Heat.
	private int heat;
	
	//The present velocity value.
	private int vx;
	//The present velocity value.
	private int vy;
	//The reference velocity when moving object.
	private int with_vx;
	//The reference velocity when moving object or falling on.
	private int with_vy;
	
	//The hit combo time.[Frame]
	private int combo_time = 0;
	//The maximum heat.
	private int OVERHEAT_LIMIT = 3000;
	//The running heating rate.
	private final int HEAT_OF_RUN = 10;
	//The jumping heating rate.
	private final int HEAT_OF_JUNP = 60;
	//The hand attacking heating rate.
	private final int HEAT_OF_ATTACK = 600;
	//The cooling rate per game cycle.
	private int naturalCoolingRate;
	//The heating rate per game cycle.
	private int naturalHeatingRate;
	//The overheating time.[Frame]
	private final int OVERHEAT_WAIT_TIME = 120;
	//The no-damage time on damaging is happened.[Frame]
	private final int NO_DAMAGE_TIME = 90;
	//The terminal velocity to fall.
	private final int TERMINAL_VEROCITY = 18;
	//The lag time.
	private final int ATTACK1_LAG = 8;
	//The hand attacking lag.
	private final int ATTACK2_LAG = 30;
	//The Combo time.[Frame]
	private final int COMBO_LAG = 38;
	//The no-damage time after stepping on an enemy.[Frame]
	private final int DAMAGE_WAIT_TIME = 10;
	//The standing time before the waiting animation starts.[Frame]
	private final int STANDING_TIME = 180;
	//The maximum kinds of item.
	private final int ITEMMAX = 3;
	
	//The State of walking. 0:stop 1:walk(right) 2:walk(left)
	private int moveState;
	
	//Whether moving object is contacted.
	private boolean tikucheck;
	//Whether conveyer belt is contacted.
	private boolean conveyercheck;
	//The delay time on damaging is happened.[Frame]
	private int waitt;
	//The remaining no-damage time.[Frame]
	private int no_damage_time;
	//The standing time.[Frame]
	private int standing_time;
	//The waiting frames when attacking.[Frame]
	private int at;
	//The elapsed time after death.[Frame]
	private int dead_time;
	int Direction;
	//Its Rank is Agressive method type. 0:none 1-9:KeyPad 10:CableLight
	private int Agressive;
	//The reduction of receiving damage. [Pixel]
	private int guard;
	//Whether go right.
	private boolean right;
	//Whether go left.
	private boolean left;
	//Whether jump now.
	private boolean isJump;
	//Whether alive now.
	boolean isAlive;
	//Whether no-damage state is happening.
	private boolean noDamage;
	//Whether squat is happening.
	private boolean isSquat;
	//Whether dash is happening.
	private boolean isDash;
	//Whether Agression is rejected.
	private boolean isReject;
	//The object position is scrolled along x-dimensions.
	public boolean Scroll_x;
	//The object position is scrolled along y-dimensions.
	public boolean Scroll_y;
	//Whether death is happens. This value does not signify gameover.
	private boolean Dead;
	public boolean[] keybef;
	public boolean[] keynow;
	public boolean[] keynext;
	//Whether Item is have.
	private boolean[] item;
	//Whether overheat.
	private boolean isOverheating;
	//Whether last horizontal state is left to.
	private boolean Last_L;
	//The walk counter.
	private int walk_count;
	//Whether heat is addict in current frame.
	private boolean heating;
	
	//The representative bitmap.
	private BufferedImage tech_l;
	/**
	 * Frame strips: draw picks one frame through a source x range of frame index times frame
	 * width, and mirrors a frame by swapping the two source x bounds.
	 */
	private BufferedImage Lan_u;
	private BufferedImage Lan_ul;
	private BufferedImage Lan_ur;
	private BufferedImage Lan_l;
	private BufferedImage Lan_r;
	private BufferedImage Lan_dr;
	private BufferedImage Lan_dl;
	private BufferedImage Lan_d;
	private BufferedImage Lan_spin;
	private BufferedImage tech_jump_up;
	private BufferedImage tech_jump_down;
	private BufferedImage tech_r;
	private BufferedImage tech_squat;
	private BufferedImage tech_walk;
	private BufferedImage hp_Green;
	private BufferedImage hp_Red;
	private BufferedImage hp_Orange;
	private BufferedImage hp_icon;
	private BufferedImage heatgauge;
	private BufferedImage heatgauge2;
	private BufferedImage heatgauge3;
	private BufferedImage heatgauge_o;
	private BufferedImage heatgauge2_o;
	private BufferedImage heatgauge3_o;
	private BufferedImage heatgauge_r;
	private BufferedImage heatgauge2_r;
	private BufferedImage heatgauge3_r;
	private BufferedImage hp_empty;
	private BufferedImage hp_begin;
	private BufferedImage hp_end;
	private BufferedImage tech_attack1;
	private BufferedImage Lan_slash;
	private BufferedImage tech_jump_up_r;
	private BufferedImage tech_jump_down_r;
	private BufferedImage tech_squat_r;
	private BufferedImage tech_walk_r;
	private BufferedImage heat_tech_r;
	private BufferedImage heat_tech_l;
	private BufferedImage pusyu;
	private BufferedImage recovery;
	private BufferedImage item_cool;
	private BufferedImage item_light;
	private BufferedImage tech_stag;
	private BufferedImage tech_stagr;
	private BufferedImage tech_dead_g;
	private BufferedImage tech_dead;
	private BufferedImage tech_dead_r;
	private BufferedImage tech_dash;
	private BufferedImage tech_dash_r;
	private BufferedImage tech_wait;
	private BufferedImage tech_wait_r;
	private BufferedImage barrier_hor;
	private BufferedImage barrier_ver;
	/**
	 * Screen positions {x, y, d} of barrier hits reported through lan_reject. tech_check clears
	 * the list each frame, and draw paints one barrier image per entry.
	 */
	ArrayList<int[]> barrier_array = new ArrayList<>();
	
	//The data reference of stage data.
	private Stage stage;
	
	//The sound.
	private SePlayer hurimawashi;
	/**
	 * One sound player per event, each started with seplay() where that event happens.
	 */
	private SePlayer attack;
	private SePlayer damage_se;
	private SePlayer jump;
	private SePlayer attack1;
	private SePlayer Lan_rej;
	
	/**
	 * The data reference of character is setted.
	 * @param startX
	 * @param startY
	 * @param naturalCoolingRate The cooling rate by enviroment.
	 * @param naturalHeatingRate The heating rate by enviroment.
	 * @param stage Actually, the stage controler. [Reference data]
	 */
	public Player(int startX,int startY, int naturalCoolingRate, int naturalHeatingRate, Stage stage) {
		// Starts with full HP (15), zero heat, zero velocity and no attack, facing right because
		// Last_L is false.
		x = startX;
		y = startY;
		hp = MAXHP;
		heat = 0;
		setVx(0);
		vy = 0;
		
		with_vx = 0;
		setWith_vy(0);
		this.stage = stage;
		moveState = 0;
		tikucheck = false;
		// Starting true lets the first tech_check consume this latch instead of zeroing with_vx,
		// which is already 0.
		conveyercheck = true;
		standing_time = 0;
		this.naturalCoolingRate = naturalCoolingRate;
		this.naturalHeatingRate = naturalHeatingRate;
		setWaitt(0);
		no_damage_time = 0;
		at = 0;
		dead_time = 0;
		Agressive = 0;
		guard = 0;
		
		right = false;
		left = false;
		isAlive = true;
		noDamage = false;
		isJump = false;
		isSquat = false;
		isDash = false;
		isReject = false;
		Scroll_x = false;
		Scroll_y = false;
		Dead = false;
		item = new boolean[ITEMMAX];
		Last_L = false;
		walk_count = 0;
		heating = false;
		
		// Each image is read from the classpath. An IOException stops the sequence, leaving that
		// image and every later one in this list null, and is only printed.
		try {
			tech_l = ImageIO.read(getClass().getResource("/picture/teq_s.png"));
			tech_r = ImageIO.read(getClass().getResource("/picture/teq_s_r.png"));
			tech_attack1 = ImageIO.read(getClass().getResource("/picture/teq_atk1r.png"));
			Lan_u = ImageIO.read(getClass().getResource("/picture/lan_attack_up.png"));
			Lan_ur = ImageIO.read(getClass().getResource("/picture/lan_attack_rightup.png"));
			Lan_ul = ImageIO.read(getClass().getResource("/picture/lan_attack_leftup.png"));
			Lan_r = ImageIO.read(getClass().getResource("/picture/lan_attack_right.png"));
			Lan_l = ImageIO.read(getClass().getResource("/picture/lan_attack_left.png"));
			Lan_d = ImageIO.read(getClass().getResource("/picture/lan_attack_down.png"));
			Lan_dr = ImageIO.read(getClass().getResource("/picture/lan_attack_rightdown.png"));
			Lan_dl = ImageIO.read(getClass().getResource("/picture/lan_attack_leftdown.png"));
			Lan_spin = ImageIO.read(getClass().getResource("/picture/guruguru2.png"));
			Lan_slash = ImageIO.read(getClass().getResource("/picture/cable_slash.png"));
			tech_squat = ImageIO.read(getClass().getResource("/picture/teq_squat.png"));
			tech_jump_up = ImageIO.read(getClass().getResource("/picture/teq_jump1.png"));
			tech_jump_down = ImageIO.read(getClass().getResource("/picture/teq_jump2.png"));
			tech_walk = ImageIO.read(getClass().getResource("/picture/teq_walk.png"));
			tech_dash = ImageIO.read(getClass().getResource("/picture/teq_dash.png"));
			tech_dash_r = ImageIO.read(getClass().getResource("/picture/teq_dash_r.png"));
			tech_stag = ImageIO.read(getClass().getResource("/picture/teq_stag.png"));
			tech_dead = ImageIO.read(getClass().getResource("/picture/teq_dead.png"));
			tech_dead_r = ImageIO.read(getClass().getResource("/picture/teq_dead_r.png"));
			tech_dead_g = ImageIO.read(getClass().getResource("/picture/dead_circle.png"));
			hp_Green = ImageIO.read(getClass().getResource("/picture/hp_green.png"));
			hp_Orange = ImageIO.read(getClass().getResource("/picture/hp_orange.png"));
			hp_Red = ImageIO.read(getClass().getResource("/picture/hp_red.png"));
			hp_icon = ImageIO.read(getClass().getResource("/picture/hpicon.png"));
			heatgauge = ImageIO.read(getClass().getResource("/picture/heatgauge.png"));
			heatgauge2 = ImageIO.read(getClass().getResource("/picture/heatgauge2.png"));
			heatgauge3 = ImageIO.read(getClass().getResource("/picture/heatgauge3.png"));
			heatgauge_o = ImageIO.read(getClass().getResource("/picture/heatgauge_o.png"));
			heatgauge2_o = ImageIO.read(getClass().getResource("/picture/heatgauge2_o.png"));
			heatgauge3_o = ImageIO.read(getClass().getResource("/picture/heatgauge3_o.png"));
			heatgauge_r = ImageIO.read(getClass().getResource("/picture/heatgauge_r.png"));
			heatgauge2_r = ImageIO.read(getClass().getResource("/picture/heatgauge2_r.png"));
			heatgauge3_r = ImageIO.read(getClass().getResource("/picture/heatgauge3_r.png"));
			tech_jump_up_r = ImageIO.read(getClass().getResource("/picture/teq_jump1_r.png"));
			tech_jump_down_r = ImageIO.read(getClass().getResource("/picture/teq_jump2_r.png"));
			tech_squat_r = ImageIO.read(getClass().getResource("/picture/teq_squat_r.png"));
			tech_walk_r = ImageIO.read(getClass().getResource("/picture/teq_walk_r.png"));
			tech_stagr = ImageIO.read(getClass().getResource("/picture/teq_stagr.png"));
			tech_wait = ImageIO.read(getClass().getResource("/picture/teq_wait.png"));
			tech_wait_r = ImageIO.read(getClass().getResource("/picture/teq_wait_r.png"));
			heat_tech_r = ImageIO.read(getClass().getResource("/picture/heatteqr.png"));
			heat_tech_l = ImageIO.read(getClass().getResource("/picture/heatteq.png"));
			pusyu = ImageIO.read(getClass().getResource("/picture/pusyuu.png"));
			recovery = ImageIO.read(getClass().getResource("/picture/recovery_effect.png"));
			hp_end = ImageIO.read(getClass().getResource("/picture/hp_end.png"));
			hp_begin = ImageIO.read(getClass().getResource("/picture/hp_begin.png"));
			hp_empty = ImageIO.read(getClass().getResource("/picture/hp_empty.png"));
			item_cool = ImageIO.read(getClass().getResource("/object_and_enemy/netsusama.png"));
			item_light = ImageIO.read(getClass().getResource("/object_and_enemy/blacklight.png"));
			barrier_hor = ImageIO.read(getClass().getResource("/picture/barrier_horizonal.png"));
			barrier_ver = ImageIO.read(getClass().getResource("/picture/barrier_vertical.png"));
		} catch (IOException e){
			e.printStackTrace();
		}
		
		// Sound players are built after the try block, so they are created whether or not every
		// image loaded.
		attack = new SePlayer("/sound/se/paan.wav");
		attack1 = new SePlayer("/sound/se/pashi.wav");
		damage_se = new SePlayer("/sound/se/byyn.wav");
		hurimawashi = new SePlayer("/sound/se/tech_hurimawashi2.wav");
		jump = new SePlayer("/sound/se/pui.wav");
		Lan_rej = new SePlayer("/sound/se/kin.wav");
	}
	
	/**
	 * Here, Parameters updating before Character move.
	 */
	void update(){
		//When left or right key is pressed, the character moves.
		if((KeyManager.isPressed(KeyEvent.VK_LEFT) || KeyManager.isPressed(KeyEvent.VK_RIGHT))
				&& getWaitt() <= 0 && !isSquat){
			// moveState turns to a direction only if the opposite one was not set last frame;
			// otherwise it drops to 0 for one frame. Example: walking left (2) and then pressing
			// only right gives 0 this frame and 1 on the next.
			if(KeyManager.isPressed(KeyEvent.VK_RIGHT)){
				if(moveState != 2)moveState = 1;
				else moveState = 0;
			}
			if(KeyManager.isPressed(KeyEvent.VK_LEFT)){
				if(moveState != 1) moveState = 2;
				else moveState = 0;
			}
			// Holding both arrows stops the walk, overriding the two checks above.
			if(KeyManager.isPressed(KeyEvent.VK_LEFT) && KeyManager.isPressed(KeyEvent.VK_RIGHT))moveState = 0;
		}
		else moveState = 0;
		
		//If f(Z) Key is clicked, this method do jump.
		if(KeyManager.onPressed(KeyEvent.VK_Z) && getWaitt() <= 0 && !isJump){
			// A jump starts only when not already airborne and no waitt countdown is running;
			// isJump stays true until UpMove lands the player.
			isJump = true;
			setWith_vy(0);
			jump.seplay();
			// A dash jump uses -18 instead of -16. Negative vy is upward, because UpMove adds vy
			// to y and gravity adds to vy.
			if(isDash) vy = dashjump_initial_velocity;
			else vy = jump_initial_velocity;
			// Each jump adds 60 heat, 2% of the 3000 limit.
			heat += HEAT_OF_JUNP;
		}
		
		//if (Down) Key is clicked, this method do Squat.
		if(KeyManager.isPressed(KeyEvent.VK_DOWN) && getWaitt() <= 0 && at <= 0 && !isJump){
			// Squatting raises the hit box top margin from 16 to 40 pixels, so getRheight falls
			// from 48 to 24. Releasing Down, or starting a jump or an attack, restores 16.
			if(!isSquat) {
				isSquat = true;
				mu = SQUAT_MU;
			}
			else isSquat = true;
		}
		else if(isSquat) {
			isSquat = false;
			mu = DEFAULT_MU;
		}
		else isSquat = false;
		
		//If f(X) key is clicked, this method do attack.
		if(KeyManager.onPressed(KeyEvent.VK_X) && getWaitt() <= 0 && at <= 0){
			// With no combo window open, X starts the short cable-light attack (Agressive 10). It
			// has 8 frames of lag and opens a 38-frame window in which the next X gives a
			// directional attack.
			if(combo_time <= 0) {
				Agressive = 10;
				attack1.seplay();
				at = ATTACK1_LAG;
				combo_time = COMBO_LAG;
			}
			else{
				// Inside the window the arrows choose Agressive: up-left 1, up 2, up-right 3, left
				// 4, none 5 (the spin, with its own sound), right 6, down-left 7, down 8,
				// down-right 9. Up takes precedence over Down, and both over a lone Left or Right.
				if(KeyManager.isPressed(KeyEvent.VK_UP)){
					if(KeyManager.isPressed(KeyEvent.VK_LEFT)){
						Agressive = 1;
					}else if(KeyManager.isPressed(KeyEvent.VK_RIGHT)){
						Agressive = 3;
					}else{
						Agressive = 2;
					}
					attack.seplay();
				}
				else if(KeyManager.isPressed(KeyEvent.VK_DOWN)){
					if(KeyManager.isPressed(KeyEvent.VK_LEFT)){
						Agressive = 7;
					}else if(KeyManager.isPressed(KeyEvent.VK_RIGHT)){
						Agressive = 9;
					}else{
						Agressive = 8;
					}
					attack.seplay();
				}
				else if(KeyManager.isPressed(KeyEvent.VK_LEFT)){
					Agressive = 4;
					attack.seplay();
				}
				else if(KeyManager.isPressed(KeyEvent.VK_RIGHT)){
					Agressive = 6;
					attack.seplay();
				}
				else{
					Agressive = 5;
					hurimawashi.seplay();
				}
				// Directional attacks lock input for 30 frames and add 600 heat, so five in a row
				// reach 3000 unless cooling offsets them. combo_time is not refreshed. Trace: X at
				// frame 0 sets at 8 and combo 38, which tech_check lowers to 7 and 37. at reaches
				// 0 with combo at 30, so X then gives a directional attack with at 30. Both
				// counters then reach 0 together, so the next X is a cable light again.
				at = ATTACK2_LAG;
				heat += HEAT_OF_ATTACK;
			}
		}
		
		// Dash needs Shift and no waitt. In the air it can only continue, not start, so a dash
		// jump keeps dash speed while Shift is held.
		isDash = KeyManager.isPressed(KeyEvent.VK_SHIFT) && getWaitt() <= 0
				&& (!isJump || isDash);

		// tech_check is private and runs only from here, so each update() call advances every
		// frame counter by one.
		tech_check();
	}
	
	/**
	 * Here, Parameters updating after Character move.
	 */
	private void tech_check(){
		// Barrier hits are kept for one frame only; lan_reject calls made after this point fill
		// the list again.
		barrier_array.clear();
		if(!Dead){
			switch(moveState){
				// Each frame, walking sets vx to 6 and dashing to 8; both are adjustable through
				// setters. Dashing also adds 10 heat and advances the walk animation twice as
				// fast.
				case 1:
					right = true;
					left = false;
					Last_L = false;
					if(isDash){
						setVx(DEFAULT_DASHVX);
						heat += HEAT_OF_RUN;
						walk_count += 2;
					}
					else {
						setVx(DEFAULT_VX);
						walk_count ++;
					}
					break;
				case 2:
					left = true;
					right = false;
					Last_L = true;
					if(isDash) {
						setVx(DEFAULT_DASHVX);
						heat += HEAT_OF_RUN;
						walk_count += 2;
					}
					else {
						setVx(DEFAULT_VX);
						walk_count ++;
					}
					break;
			}
			
			// walk_count wraps at 60, giving six 10-frame or five 12-frame animation steps in
			// draw.
			if(walk_count >= 60) walk_count = 0;
			
			// vx loses 1 every frame, including the frame it was set, so walking moves 5 and
			// dashing 7 pixels per frame. After the keys are released it keeps decaying (5, 4, 3,
			// 2, 1, 0), giving a short slide. While airborne during an overheat the decay is
			// skipped, so the horizontal speed is kept.
			if((right||left) && !(isJump && isOverheating)){
				setVx(getVx() - 1);
			}
			
			// Reaching zero speed ends the move and resets the direction flags and the walk
			// animation.
			if(getVx() <= 0){
				right = false;
				left = false;
				walk_count = 0;
			}
			
			// standing_time counts frames without a direction; draw starts the waiting animation
			// once it passes 180.
			if(!right && !left){
				standing_time++;
			}else{
				standing_time = 0;
			}
			
			// A jump leaves any conveyor: with_vx is set to 0 here and the latch is renewed.
			if(isJump){
				on_conveyer(0);
			}
			
			// tikucheck and conveyercheck are one-frame latches set by on_tikuwa and on_conveyer.
			// The first tech_check after a report only clears the latch. If no new report arrives,
			// the second one drops the carried with_vy or with_vx to 0.
			if(tikucheck) tikucheck = false;
			else setWith_vy(0);
			if(conveyercheck) conveyercheck = false;
			else with_vx = 0;
			if(combo_time > 0) combo_time--;
			// When the attack lag runs out, the attack ends and the barrier sound can play again.
			if(at > 0){
				at--;
				if(at == 0){
					Agressive = 0;
					isReject = false;
				}
			}
			
			// vx is a speed and is kept at 0 or above; direction comes from right and left.
			if(getVx() < 0) setVx(0);
			
			// Falling speed is capped at 18 pixels per frame; upward speed is not limited here.
			vy = Math.min(vy, TERMINAL_VEROCITY);
			
			// waitt blocks input while positive, and its end also ends any noDamage state.
			if(getWaitt() > 0){
				setWaitt (getWaitt() - 1);
				if (getWaitt() == 0) noDamage = false;
			}
			
			// Reaching 3000 heat triggers overheat(), which costs 1 HP and sets heat exactly to
			// the limit.
			if(heat >= OVERHEAT_LIMIT) overheat();
			
			heating = false;
			// While overheating, heat drops by 3000 / 120 = 25 per frame and so reaches 0 after
			// 120 frames, about the length of the waitt lockout. Environment heating and cooling
			// apply only outside an overheat.
			if(isOverheating){
				heat -= (OVERHEAT_LIMIT / OVERHEAT_WAIT_TIME);
				if(heat <= 0) isOverheating = false;
			}else{
				heat -= naturalCoolingRate;
				heat += naturalHeatingRate;
			}
			// Heat is floored at 0, even when the cooling rate exceeds the heating rate.
			heat = Math.max(heat, 0);
			
			// The invulnerability counter runs only while noDamage is set, and ends it when it
			// reaches exactly 0; otherwise the counter is held at 0.
			if (noDamage) {
				no_damage_time--;
				if(no_damage_time == 0) noDamage =false;
			}else {
				no_damage_time = 0;
			}
			
			alive();
		}
		else{
			// Once dead, only alive() runs, advancing dead_time toward the 300-frame end.
			alive();
		}
	}
	
	/** 
	 * Here, Horizonal elements updating.
	 * This method does positioning, and processes the background framework while background can't scrolling.
	 * And then, it's in range move while background can't scrolling. And more, the out-of-range hackcheck is processed.
	 * If Character is already dead, the method is passed.
	 */
	void SideMove(){
		// While Dead, the position is frozen.
		if (!Dead){
			// Horizontal camera threshold: in the scrolling branch the player's screen x stays
			// near 320 - 32 = 288 while stage.bx moves.
			int chuuoux = 320;
			// With Scroll_x set, stage.bx is left unchanged and only the screen x moves.
			if(Scroll_x){
				if(right){
					// The carried conveyor speed is added. Facing left, the player's own speed
					// counts as negative, so a conveyor can slow or reverse the move.
					int real_vx = getVx() + with_vx;
					int[] re;
					// hitcheck works in stage coordinates (x - stage.bx) and is given the
					// direction from the sign of the net move.
					if(real_vx > 0) re = stage.hitcheck(x - stage.bx + real_vx, y - stage.by, WIDTH, HEIGHT, mr, mu, ml, (byte)Object.RIGHT);
					else re = stage.hitcheck(x - stage.bx + real_vx, y - stage.by, WIDTH, HEIGHT, mr, mu, ml, (byte)Object.LEFT);
					// re[2] of 0 lets the full move through; otherwise x snaps to the returned
					// stage x re[0], converted back to screen coordinates.
					if(re[2] == 0) x += real_vx;
					else x = re[0] + stage.bx;
				}
				else if(left){
					int real_vx = with_vx - getVx();
					int[] re;
					if(real_vx > 0) re = stage.hitcheck(x - stage.bx + real_vx, y - stage.by, WIDTH, HEIGHT, mr, mu, ml, (byte)Object.RIGHT);
					else re = stage.hitcheck(x - stage.bx + real_vx, y - stage.by, WIDTH, HEIGHT, mr, mu, ml, (byte)Object.LEFT);
					if(re[2] == 0) x += real_vx;
					else x = re[0] + stage.bx;
				}
				else if(with_vx > 0){
					int[] with_re = stage.hitcheck(x - stage.bx + with_vx, y - stage.by, WIDTH, HEIGHT, mr, mu, ml, (byte)Object.RIGHT);
					if(with_re[2] == 0) x += with_vx;
					else x = with_re[0] + stage.bx;
				}
				else if(with_vx < 0){
					int[] with_re = stage.hitcheck(x - stage.bx + with_vx, y - stage.by, WIDTH, HEIGHT, mr, mu, ml, (byte)Object.LEFT);
					if(with_re[2] == 0) x += with_vx;
					else x = with_re[0] + stage.bx;
				}

				// Keeps the hit box, which spans x + 20 to x + 42, inside screen x 0 to 640: x =
				// -20 puts its left edge at 0 and x = 598 puts its right edge at 640.
				x = Math.max(x, -ml);
				x = Math.min(x, 598);
			}else{
				// Scrolling mode: each move either shifts x or shifts stage.bx the opposite way,
				// depending on where the camera is.
				int[] re = new int[3];
				if(right){
					int box_vx = getVx()+ with_vx;
					// The move is split into steps of at most 8 pixels, each checked against the
					// stage; for example, box_vx 11 becomes a step of 8 and then a step of 3.
					while(box_vx != 0){
						int real_vx;
						if(box_vx > MAX_VX) {
							box_vx -= MAX_VX;
							real_vx = MAX_VX;
						}else if(box_vx < -MAX_VX) {
							box_vx += MAX_VX;
							real_vx = -MAX_VX;
						}else {
							real_vx = box_vx;
							box_vx = 0;
						}
						
						if(real_vx > 0) re = stage.hitcheck(x - stage.bx + real_vx, y - stage.by, WIDTH, HEIGHT, mr, mu, ml, (byte)Object.RIGHT);
						else re = stage.hitcheck(x - stage.bx + real_vx, y - stage.by, WIDTH, HEIGHT, mr, mu, ml, (byte)Object.LEFT);
						// stage.bx >= 0 is the left end of the stage: the player moves on screen
						// until x reaches 288, then the stage scrolls instead.
						if(stage.bx >= 0){
							if(x < chuuoux - WIDTH/2){
								if(re[2] == 0) x += real_vx;
								else x = re[0] + stage.bx;
							}else {
								re = stage.hitcheck(x - stage.bx + real_vx, y - stage.by, WIDTH, HEIGHT, mr, mu, ml, (byte)Object.RIGHT);
								// Scrolling subtracts the step from stage.bx so that x stays put.
								// On a hit, stage.bx = x - re[0] makes x - stage.bx equal the
								// resolved stage x.
								if(re[2] == 0) stage.bx -= real_vx;
								else stage.bx = -re[0] + x;
							}
						}else if(stage.bx <= stage.rightEdge){
							if(x > (chuuoux - WIDTH / 2)){
								if(re[2] == 0) x += real_vx;
								else x = re[0] + stage.bx;
							}else{
								if(re[2] == 0) stage.bx -= real_vx;
								else stage.bx = -re[0] + x;
							}
						}else {
							// Between the two limits the camera always follows, and only stage.bx
							// changes.
							if(re[2] == 0) stage.bx -= real_vx;
							else stage.bx = -re[0] + x;
						}
					}
				}
				else if(left){
					// Facing left, the net move is with_vx - vx. Steps are split only beyond 10
					// pixels: -11 becomes -8 then -3, while -10 is a single step.
					int box_vx = with_vx - getVx();
					while(box_vx != 0){
						int real_vx;
						if(box_vx > MAX_VX + 2) {
							box_vx -= MAX_VX;
							real_vx = MAX_VX;
						}else if(box_vx < -MAX_VX - 2) {
							box_vx += MAX_VX;
							real_vx = -MAX_VX;
						}else {
							real_vx = box_vx;
							box_vx = 0;
						}
						
						if(real_vx > 0) re = stage.hitcheck(x - stage.bx + real_vx, y - stage.by, WIDTH, HEIGHT, mr, mu, ml, (byte)Object.RIGHT);
						else re = stage.hitcheck(x - stage.bx + real_vx, y - stage.by, WIDTH, HEIGHT, mr, mu, ml, (byte)Object.LEFT);
						if(stage.bx >= 0){
							if(x < chuuoux - WIDTH/2){
								if(re[2] == 0) x += real_vx;
								else x = re[0] + stage.bx;
							}else {
								if(re[2] == 0) stage.bx -= real_vx;
								else stage.bx = -re[0] + x;
							}
						}else if(stage.bx <= stage.rightEdge){
							if(x > (chuuoux - WIDTH / 2)){
								if(re[2] == 0) x += real_vx;
								else x = re[0] + stage.bx;
							}else{
								if(re[2] == 0) stage.bx -= real_vx;
								else stage.bx = -re[0] + x;
							}
						}else {
							if(re[2] == 0) stage.bx -= real_vx;
							else stage.bx = -re[0] + x;
						}
					}
				}
				else if(with_vx > 0){
					// Conveyor-only motion is applied as one unsplit step under the same camera
					// rules.
					int[] with_re = stage.hitcheck(x - stage.bx + with_vx, y - stage.by, WIDTH, HEIGHT, mr, mu, ml, (byte)Object.RIGHT);
					if(stage.bx >= 0){
						if(x < chuuoux - WIDTH/2){
							if(with_re[2] == 0) x += with_vx;
							else x = with_re[0] + stage.bx;
						}else {
							if(with_re[2] == 0) stage.bx -= with_vx;
							else stage.bx = -with_re[0] + x;
						}
					}else if(stage.bx <= stage.rightEdge){
						if(x > (chuuoux - WIDTH / 2)){
							if(with_re[2] == 0) x += with_vx;
							else x = with_re[0] + stage.bx;
						}else{
							if(with_re[2] == 0) stage.bx -= with_vx;
							else stage.bx = -with_re[0] + x;
						}
					}else {
						if(with_re[2] == 0) stage.bx -= with_vx;
						else stage.bx = -with_re[0] + x;
					}
				}
				else if(with_vx < 0){
					int[] with_re = stage.hitcheck(x - stage.bx + with_vx, y - stage.by, WIDTH, HEIGHT, mr, mu, ml, (byte)Object.LEFT);
					if(stage.bx >= 0){
						if(x < chuuoux - WIDTH/2){
							if(with_re[2] == 0) x += with_vx;
							else x = with_re[0] + stage.bx;
						}else {
							if(with_re[2] == 0) stage.bx -= with_vx;
							else stage.bx = -with_re[0] + x;
						}
					}else if(stage.bx <= stage.rightEdge){
						if(x > (chuuoux - WIDTH / 2)){
							if(with_re[2] == 0) x += with_vx;
							else x = with_re[0] + stage.bx;
						}else{
							if(with_re[2] == 0) stage.bx -= with_vx;
							else stage.bx = -with_re[0] + x;
						}
					}else {
						if(with_re[2] == 0) stage.bx -= with_vx;
						else stage.bx = -with_re[0] + x;
					}
				}
				
				x = Math.max(x, -ml);
				x = Math.min(x, 598);
			}
		}
	}
	
	/** 
	 * Here, Vertical elements updating.
	 * This method does processing the gravity & jump and floating.
	 * And more, this method processes the range move & background framework.
	 * This is the process similar to horizonal move.
	 * If Character is already dead, the method is passed.
	 */
	void UpMove(){
		// Vertical motion uses the same two modes as SideMove, with Scroll_y and stage.by in place
		// of Scroll_x and stage.bx.
		if (!Dead){
			// Vertical camera threshold: while the stage scrolls vertically, the player's screen y
			// stays near 240 - 32 = 208.
			int chuuouy = 240;
			
			if(Scroll_y){
				if(isJump) {
					int[] re;
					// Moving down checks the floor (BOTTOM) and moving up checks the ceiling
					// (TOP), at the position after adding vy.
					if(vy > 0)re = stage.hitcheck(x - stage.bx, y - stage.by + vy, WIDTH, HEIGHT, mr, mu, ml, (byte)Object.BOTTOM);
					else re = stage.hitcheck(x - stage.bx, y - stage.by + vy, WIDTH, HEIGHT, mr, mu, ml, (byte)Object.TOP);
					if(re[2] == 0) {
						y += vy;
					}
					else{
						// On a hit, y snaps to the returned stage y. Landing ends the jump, while
						// a head bump only stops the rise.
						y = re[1] + stage.by;
						if(vy > 0) isJump = false;
						else vy = 0;
					}
					
					// Gravity is 1 per frame while Z is held or the player is falling, and 3 while
					// rising with Z released, which gives a variable jump height. Holding Z from
					// vy -16 rises for 16 frames and 136 pixels. Releasing at once stops the rise
					// after 6 frames and 51 pixels.
					if (!KeyManager.isPressed(KeyEvent.VK_Z) && vy < 0){
						vy += 3;
					}
					else vy += 1;
				}else{
					int[] re;
					// On the ground without a moving platform, a probe 3 pixels below decides: a
					// floor keeps vy at 0, and no floor starts a fall with vy 1.
					if(getWith_vy() == 0) {						
						re = stage.hitcheck(x - stage.bx, y - stage.by + 3, WIDTH, HEIGHT, mr, mu, ml, (byte)Object.BOTTOM);
						if(re[2] == 1)vy = 0;
						else {
							isJump = true;
							vy = 1;
						}
					}else{
						// On a moving platform (with_vy not 0), the player follows its vertical
						// speed with or without a floor hit; the hit only clears vy.
						re = stage.hitcheck(x - stage.bx, y - stage.by, WIDTH, HEIGHT, mr, mu, ml, (byte)Object.BOTTOM);
						if(re[2] == 1){
							y += getWith_vy();
							vy = 0;
						}
						else y += getWith_vy();
					}
				}
				
				// In this mode, falling below screen y 480 ends the life directly, without the
				// Dead animation.
				if(y > 480){
					isAlive = false;
				}
			}else{
				if(isJump) {
					int[] re;
					if(vy > 0)re = stage.hitcheck(x - stage.bx, y - stage.by + vy, WIDTH, HEIGHT, mr, mu, ml, (byte)Object.BOTTOM);
					else re = stage.hitcheck(x - stage.bx, y - stage.by + vy, WIDTH, HEIGHT, mr, mu, ml, (byte)Object.TOP);
					// Scrolling mode uses the same three camera regions as SideMove, with
					// stage.by, the top limit 0 and stage.downEdge.
					if(stage.by >= 0){
						if(y < chuuouy - WIDTH / 2){
							if(re[2] == 0) y += vy;
							else {
								y = re[1] + stage.by;
								if(vy > 0) isJump = false;
								else vy = 0;
							}
						}else {
							if(re[2] == 0) stage.by -= vy;
							else {
								stage.by = -re[1] + y;
								if(vy > 0) isJump = false;
								else vy = 0;
							}
						}
					}else if(stage.by <= stage.downEdge){
						if(y > (chuuouy - WIDTH / 2)){
							if(re[2] == 0) y += vy;
							else {
								y = re[1] + stage.by;
								if(vy > 0) isJump = false;
								else vy = 0;
							}
						}else{
							if(re[2] == 0) stage.by -= vy;
							else {
								stage.by = -re[1] + y;
								if(vy > 0) isJump = false;
								else vy = 0;
							}
						}
					}else {
						if(re[2] == 0) stage.by -= vy;
						else{
							stage.by = y - re[1];
							if(vy > 0) isJump = false;
							else vy = 0;
						}
					}
					
					if (!KeyManager.isPressed(KeyEvent.VK_Z) && vy < 0){
						vy += 3;
					}
					else vy += 1;
				}else{
					int[] re;
					if(getWith_vy() == 0) {						
						re = stage.hitcheck(x - stage.bx, y - stage.by + 3, WIDTH, HEIGHT, mr, mu, ml, (byte)Object.BOTTOM);
						if(re[2] == 1)vy = 0;
						else {
							isJump = true;
							vy = 1;
						}
					}else{
						re = stage.hitcheck(x - stage.bx, y - stage.by, WIDTH, HEIGHT, mr, mu, ml, (byte)Object.BOTTOM);
						if(stage.by >= 0){
							if(y < chuuouy - WIDTH / 2){
								if(re[2] == 1){
									y += getWith_vy();
									vy = 0;
								}
								else y += getWith_vy();
							}else {
								if(re[2] == 1){
									stage.by -= getWith_vy();
									vy = 0;
								}
								else stage.by -= getWith_vy();
							}
						}else if(stage.by <= stage.downEdge){
							if(y > (chuuouy - WIDTH / 2)){
								if(re[2] == 1){
									y += getWith_vy();
									vy = 0;
								}
								else y += getWith_vy();
							}else{
								if(re[2] == 1){
									stage.by -= getWith_vy();
									vy = 0;
								}
								else stage.by -= getWith_vy();
							}
						}else {
							if(re[2] == 1){
								stage.by -= getWith_vy();
								vy = 0;
							}
							else stage.by -= getWith_vy();
						}
					}
					
					// Standing on a floor re-aligns stage.by so that y - stage.by equals the
					// floor's stage y re[1]. This happens even in the edge regions where y would
					// otherwise move; Edge() moves an out-of-range stage.by back.
					if(re[2] == 1){
						stage.by = y - re[1];
					}
				}
				// y is kept at -mu or more, which keeps the hit box top at or below screen y 0.
				y = Math.max(y, -mu);
				
				// Falling until the hit box top passes the stage's actualHeight ends the life.
				if(getRy() > stage.actualHeight){
					isAlive = false;
				}
			}
		}
	}
	
	/**
	 * This method keeps the background inside the stage edges.
	 */
	void Edge(){
		// Each correction moves the excess offset into the screen position, so x - stage.bx is
		// unchanged. Example: stage.bx 5 gives x - 5 and stage.bx 0. A stage.bx 4 below rightEdge
		// gives x + 4 and stage.bx = rightEdge.
		if(stage.bx > 0) {
			x -= stage.bx;
			stage.bx = 0;
		}else if(stage.bx < stage.rightEdge) {
			x += stage.rightEdge - stage.bx;
			stage.bx = stage.rightEdge;
		}
		
		if(stage.by > 0) {
			y -= stage.by;
			stage.by = 0;
		}else if(stage.by < stage.downEdge) {
			y += stage.downEdge - stage.by;
			stage.by = stage.downEdge;
		}
	}
	
	/**
	 * This method processes the death of Character when its hp is 0 or less.
	 */
	private void alive(){
		// Dead and isAlive differ. Dead starts when HP reaches 0 and runs the death animation;
		// isAlive turns false 300 frames later, or at once after a fall in UpMove. The check comes
		// before the increment, so isAlive drops on the call after dead_time reaches 300.
		if(dead_time >= 300) isAlive = false;
		if(hp <= 0){
			Dead = true;
		}
		if(Dead){
			dead_time++;	
		}
	}
	
	/**
	 * This method do when Character receives to damage from enemy contacted.
	 * A value of 0 or less recovers HP, and the recovery is increased by guard.
	 * @param damage The damage value. A negative value recovers HP.
	 */
	public void damage(int damage){
		// A dead player takes neither damage nor healing.
		if (!Dead){
			if(damage > 0){
				// HP never exceeds 15, so damage of 15 or more ignores invulnerability and always
				// brings HP to 0 or below.
				if(damage >= MAXHP){
					hp -= damage;
					damage_se.seplay();
				}
				else if(!noDamage){
					// Smaller hits land only outside invulnerability, and start a 90-frame
					// invulnerable period during which draw blinks the sprite.
					hp -= damage;
					noDamage = true;
					no_damage_time = NO_DAMAGE_TIME;
					damage_se.seplay();
				}
			}
			else {
				// Zero or negative damage heals by hp - damage + guard, capped at 15. Example: hp
				// 10, damage -3, guard 0 gives 13.
				hp = Math.min(hp - damage + guard, MAXHP);
			}
		}
	}
	
	/** 
	 * This method do when Character is contacted a heat area or damaged.
	 * The value is added a heat.
	 * @param heatdamage The damage value with the convert ratio of heat.
	 */
	public void heatdamage(int heatdamage){
		// Heat is not clamped or checked here; on its next run tech_check applies the floor of 0
		// and the overheat at 3000. A negative value cools.
		heat += heatdamage;
	}
	
	/** 
	 * This Permission method do while Character attacks.
	 * @param ex X-axis position of Enemy.
	 * @param ey Y-axis position of Enemy.
	 * @param edx X-axis Width of Enemy.
	 * @param edy Y-axis Width of Enemy.
	 * @return This value make judgment on contact Enemy, Enemy contact is happen true.
	 */
	public boolean tech_agressive(int ex, int ey, int edx, int edy){
		boolean flag;
		// Enemy coordinates arrive in stage space and are turned into screen space to be compared
		// with x and y.
		int enx = ex + stage.bx;
		int eny = ey + stage.by;
		int lan_long;
		
		// ATTACK2_LAG - at is the number of frames since a directional attack began. Reach grows
		// 16 pixels per frame for 8 frames, then stays at 128. Example: at 27 gives 3 frames and
		// 48 pixels.
		if(ATTACK2_LAG - at <= 8) lan_long = (ATTACK2_LAG - at) * 16;
		else lan_long = 128;
		
		switch (Agressive){
			case 1:
				// Diagonal cases test a lan_long square beyond the facing corner of the 64-pixel
				// sprite, plus a 45-degree band. The enemy box must straddle the diagonal through
				// that corner, with dx and dy measured from x and y. Here the line is dx = dy
				// through the top-left corner, and case 9 uses the same line through the
				// bottom-right. Cases 3 and 7 use dx + dy = 64, through the top-right and
				// bottom-left corners.
				if(enx + edx >= x - lan_long && enx <= x && eny + edy >= y - lan_long && eny <= y && enx - x <= eny - y + edy &&  enx - x + edx >= eny - y){
					flag = true;
				}else flag = false;
				break;
			case 2:
				// Straight up and straight down use a 20-pixel-wide column from x + 12 to x + 32.
				if(eny + edy >= y - lan_long && eny <= y && enx + edx >= x + 32 - 20 && enx <= x + 32){
					flag = true;
				}else flag = false;
				break;
			case 3:
				if(enx + edx >= x + 64 && enx <= x + 64 + lan_long && eny + edy >=  y - lan_long && eny <= y && -enx + x + 64  >= eny - y && -enx + x + 64 - edx <= eny - y + edy){
					flag = true;
				}else flag = false;
				break;
			case 4:
				// Sideways attacks use a 20-pixel-tall strip ending at y + 10 + getRheight() / 2,
				// so it ends at y + 34 when standing and y + 22 when squatting.
				if(enx + edx >= x - lan_long && enx <= x && eny + edy >= y + 10 + getRheight()/2 - 20 && eny <= y + 10 + getRheight()/2){
					flag = true;
				}else flag = false;
				break;
			case 5:
				// The spin covers a 192-pixel square starting 64 pixels left of and above the
				// sprite.
				if(enx + edx >= x - 64 && enx <= x + 128 && eny + edy >= y - 64 && eny <= y + 128){
					flag = true;
				}else flag = false;
				break;
			case 6:
				if(enx + edx >= x + 64 && enx <= x + 64 + lan_long && eny + edy >= y + 10 + getRheight()/2 - 20  && eny <= y + 10 + getRheight()/2){
					flag = true;
				}else flag = false;
				break;
			case 7:
				if(enx + edx >= x - lan_long && enx <= x && eny + edy >= y + 64 && eny <= y + 64 + lan_long && -enx + x + 64 >= eny - y && -enx + x + 64 - edx <= eny - y + edy){
					flag = true;
				}else flag = false;
				break;
			case 8:
				if(eny + edy >= y + 64 && eny <= y + 64 + lan_long && enx + edx >= x + 32 - 20 && enx <= x + 32){
					flag = true;
				}else flag = false;
				break;
			case 9:
				if(enx + edx >= x + 64 && enx <= x + 64 + lan_long && eny + edy >= y + 64 && eny <= y + 64 + lan_long && enx - x <= eny - y + edy &&  enx - x + edx >= eny - y){
					flag = true;
				}else flag = false;
				break;
			case 10:
				// The cable light ignores lan_long and hits a 64 by 64 box half overlapping the
				// sprite on the facing side: x - 32 to x + 32 facing left, x + 32 to x + 96 facing
				// right.
				if(Last_L){
					if(enx + edx >= x - 32 && enx <= x + 32 && eny + edy >= y && eny <= y + 64){
						flag = true;
					}else flag = false;
				}else{
					if(enx + edx >= x + 32 && enx <= x + 96 && eny + edy >= y && eny <= y + 64){
						flag = true;
					}else flag = false;
				}
				break;
			default:
				flag = false;
				break;
		}
		return flag;
	}
	
	/**
	 * Overheat costs 1 HP, cancels any attack and locks input for 120 frames; tech_check then
	 * cools the heat to 0 and clears isOverheating.
	 */
	private void overheat(){
		hp--;
		heat = OVERHEAT_LIMIT;
		setWaitt(OVERHEAT_WAIT_TIME);
		Agressive = 0;
		damage_se.seplay();
		isOverheating = true;
	}
	
	/**
	 * This method does when Character attacked to barrier.
	 * @param x
	 * @param y
	 * @param d 0:Vertical 1:Horizonal
	 */
	public void lan_reject(int x, int y, int d){
		// The barrier sound plays once per attack, because isReject stays true until tech_check
		// ends the attack lag.
		if(!isReject){
			Lan_rej.seplay();
			isReject = !isReject;
		}
		
		// Barrier positions arrive in stage space and are stored in screen space for draw; a d of
		// 0 selects the vertical image, anything else the horizontal one.
		int[] pos = {x + stage.bx, y + stage.by, d};
		barrier_array.add(pos);
	}
	
	/**
	 * Bounce off an enemy: a full jump of -16 with Z held, otherwise half of it, -8.
	 */
	public void on_enemy(){
		if (KeyManager.isPressed(KeyEvent.VK_Z)){
			isJump = true;
			vy = jump_initial_velocity;
		}
		else{
			isJump = true;
			vy = jump_initial_velocity / 2;
		}
		// Grants at least 10 invulnerable frames without shortening a longer period already
		// running.
		if (no_damage_time < DAMAGE_WAIT_TIME){
			noDamage = true;
			no_damage_time = DAMAGE_WAIT_TIME;
		}
	}
	
	/**
	 * Same bounce as on_enemy(), but without invulnerability.
	 */
	public void on_enemydamage(){
		if (KeyManager.isPressed(KeyEvent.VK_Z)){
			isJump = true;
			vy = jump_initial_velocity;
		}
		else{
			isJump = true;
			vy = jump_initial_velocity / 2;
		}
	}
	
	/**
	 * Knockback: VX above 0 pushes right, otherwise left, using LONG_VX while Z is held. The speed
	 * then decays by 1 per frame in tech_check, and the 30-frame waitt keeps moveState at 0 so
	 * input does not override it.
	 */
	public void on_enemy(int VX, int LONG_VX){
		if (VX > 0){
			right = true;
			left = false;
			if (KeyManager.isPressed(KeyEvent.VK_Z)){
				setVx(LONG_VX);
			}
			else setVx(VX);
		}
		else{
			right = false;
			left = true;
			if (KeyManager.isPressed(KeyEvent.VK_Z)){
				setVx(-LONG_VX);
			}
			else setVx(-VX);
		}
		setWaitt(30);
	}
	
	/**
	 * Bounce off an object: vy is set directly to JUMP, or to HIGH_JUMP while Z is held; negative
	 * values launch upward.
	 */
	public void on_obj(int JUMP, int HIGH_JUMP){
		if (KeyManager.isPressed(KeyEvent.VK_Z)){
			isJump = true;
			vy = HIGH_JUMP;
		}
		else{
			isJump = true;
			vy = JUMP;
			
		}
		// Only the counter is set, not noDamage; unless noDamage is already true, tech_check
		// resets the counter to 0 on its next run.
		no_damage_time = DAMAGE_WAIT_TIME;
	}
	
	public void on_objdamage(int JUMP, int HIGH_JUMP){
		if (KeyManager.isPressed(KeyEvent.VK_Z)){
			isJump = true;
			vy = HIGH_JUMP;
		}
		else{
			isJump = true;
			vy = JUMP;
			
		}
	}
	
	/**
	 * Standing on a moving platform ends any jump and carries the platform's vertical speed, which
	 * is kept by calling this on each frame of contact.
	 */
	public void on_tikuwa(int with_vy){
		isJump = false;
		vy = 0;
		setWith_vy(with_vy);
		tikucheck = true;
	}
	
	/**
	 * Horizontal carry from a conveyor, kept only while this is called on each frame of contact,
	 * through the latch in tech_check.
	 */
	public void on_conveyer(int with_vx){
		this.with_vx = with_vx;
		conveyercheck = true;
	}
	
	public void statusdraw(Graphics2D g2){
		if(!Dead){
			g2.setColor(new Color(255, 80, 0));
			// Heat bar 2 pixels tall and up to 120 wide; heat 1500 draws 60 pixels.
			g2.fillRect(42, 55, 120 * heat / OVERHEAT_LIMIT, 2);
			

			// Integer division picks the gauge images: normal below 1500 heat, orange from 1500 to
			// 2399, red from 2400.
			if(2 * heat / OVERHEAT_LIMIT < 1) {
				g2.drawImage(heatgauge, 10, 40, 32, 32, null);				
				g2.drawImage(heatgauge2, 42, 40, 90, 32, null);
				g2.drawImage(heatgauge3, 132, 40, 32, 32, null);
			}
			else if(5 * heat / OVERHEAT_LIMIT < 4) {
				g2.drawImage(heatgauge_o, 10, 40, 32, 32, null);
				g2.drawImage(heatgauge2_o, 42, 40, 90, 32, null);
				g2.drawImage(heatgauge3_o, 132, 40, 32, 32, null);
			}
			else {
				g2.drawImage(heatgauge_r, 10, 40, 32, 32, null);				
				g2.drawImage(heatgauge2_r, 42, 40, 90, 32, null);
				g2.drawImage(heatgauge3_r, 132, 40, 32, 32, null);
			}
			
			g2.drawImage(hp_begin, 32, 10, 16, 32, null);
			g2.drawImage(hp_end, 280, 10, 16, 32, null);
			g2.drawImage(hp_empty, 40, 10, MAXHP * 16, 32, null);
			g2.drawImage(hp_icon, 10, 10, 32, 32, null);
			
			// One 16-pixel cell per HP point, starting at x 40: points 1 to 3 are red, 4 to 6
			// orange, 7 and up green.
			for (int i = 1; i <= hp; i++){
				if (i <= hp){
					if(i < 4){
						g2.drawImage(hp_Red, 8 + 16 + 16 * i , 10, 16, 32, null);
					}
					else if(i < 7){
						g2.drawImage(hp_Orange, 8 + 16 + 16 * i , 10, 16, 32, null);
					}else{
						g2.drawImage(hp_Green, 8 + 16 + 16 * i , 10, 16, 32, null);
					}
				}
			}
			
			// j counts owned items, each taking a 40-pixel slot leftward from x 600, and the ITEM
			// label goes at the next free slot. Only indices 0 and 1 have an icon, but an owned
			// index 2 still takes a slot.
			int j = 0;
			
			for(int i = 0; i < ITEMMAX; i++){
				if(item[i]){
					switch(i){
						case 0:
							g2.drawImage(item_cool, 600 - j*40, 10, 600-j*40 + 32, 42, 0, 0, 32, 32, null);
							break;
						case 1:
							g2.drawImage(item_light, 600 - j*40, 10, 600-j*40 + 32, 42, 0, 0, 32, 32, null);
							break;
					}
					j++;
				}
			}
			
			g2.drawString("ITEM", 600 - j*40, 10);
		}
	}
	
	public void draw(Graphics2D g2, JFrame fr) {
		// The barrier frame is at / 4 % 4, a 64-pixel column of the strip; for example, at 13
		// gives frame 3.
		for(int i = 0; i < barrier_array.size(); i++){
			int[] pos = barrier_array.get(i);
			if(pos[2] == 0){
				g2.drawImage(barrier_ver, pos[0], pos[1], pos[0] + WIDTH, pos[1] + HEIGHT, at/4%4 * 64, 0, (at/4%4 + 1)* 64, 64, null);
			}else {
				g2.drawImage(barrier_hor, pos[0], pos[1], pos[0] + WIDTH, pos[1] + HEIGHT, at/4%4 * 64, 0, (at/4%4 + 1)* 64, 64, null);
			}
		}
		
		if (Dead){
			int t, g;
			
			// t picks one of 15 death frames: 0 up to dead_time 65, then one step per 9 frames,
			// fixed at 14 after 199.
			t = dead_time < 65 ? 0 : (dead_time > 199 ? 14 : (dead_time - 65) / 9);
			// g falls from 13 to 0 over the first 65 frames, so the circle grows from 4 to 160
			// pixels while staying centered on x + 32, y + 32.
			g = dead_time > 65 ? 0 : 13 - dead_time / 5;
			
			g2.drawImage(tech_dead_g, x - 48 + g * 6, y - 48 + g * 6, 160-g*12, 160-g*12, null);
			
			if(Last_L){
				g2.drawImage(tech_dead, x, y, x + WIDTH, y + HEIGHT, t * WIDTH, 0, (t+1) * WIDTH, HEIGHT, null);
			}else {
				g2.drawImage(tech_dead_r, x, y, x + WIDTH, y + HEIGHT, t * WIDTH, 0, (t+1) * WIDTH, HEIGHT, null);
			}
		}else if(no_damage_time % 15 <= 10){
			if(isOverheating) {
				// The steam frame 5 - waitt % 30 / 5 cycles through 5 to 0 every 30 frames. The
				// left puff reverses the source bounds to mirror it.
				int i = 5 - getWaitt() % 30 / 5;
				if(Last_L){
					g2.drawImage(heat_tech_l, x, y, WIDTH, HEIGHT, null);
				}else{
					g2.drawImage(heat_tech_r, x, y, WIDTH, HEIGHT, null);
				}
				g2.drawImage(pusyu, x + WIDTH / 2, y, x + WIDTH, y + WIDTH / 2, i*WIDTH/2, 0, (i+1)*WIDTH/2, WIDTH/2, null);
				g2.drawImage(pusyu, x, y, x + WIDTH / 2, y + WIDTH / 2, (i+1)*WIDTH/2, 0, i*WIDTH/2, WIDTH/2, null);
			}else if(Agressive != 0){
				int t, i;
				// t maps the 30-frame attack lag onto frames 0 to 10: at 30 gives 0 and at 1 gives
				// 10.
				t = 10 - at/3;
				switch (Agressive){
					case 1:
						g2.drawImage(Lan_ul, x - 128, y - 128, x + WIDTH, y + HEIGHT, 192 * t, 0, 192 * (t+1), 192, null);
						break;
					case 2:
						g2.drawImage(Lan_u, x, y - 128, x + WIDTH, y + HEIGHT, 64 * t, 0, 64 * (t+1), 192, null);
						break;
					case 3:
						g2.drawImage(Lan_ur, x, y - 128, x + 128 + WIDTH, y + HEIGHT, 192 * t, 0, 192 * (t+1), 192, null);
						break;
					case 4:
						g2.drawImage(Lan_l, x - 128, y, x + WIDTH, y + HEIGHT, 192 * t, 0, 192 * (t+1), HEIGHT, null);
						break;
					case 5:
						// The spin uses 96-pixel frames numbered 6 - at / 5, from 0 at at 30 to 6
						// once at is 4 or less.
						g2.drawImage(Lan_spin, x - 64, y - 64, x + 64 + WIDTH, y + 64 + HEIGHT, (6-at/5) * 96, 0, (6-at/5+1) * 96, 96, null);
						break;
					case 6:
						g2.drawImage(Lan_r, x, y, x + 128 + WIDTH, y + HEIGHT, 192 * t, 0, 192 * (t+1), HEIGHT, null);
						break;
					case 7:
						g2.drawImage(Lan_dl, x - 128, y, x + WIDTH, y + 128 + HEIGHT, 192 * t, 0, 192 * (t+1), 192, null);
						break;
					case 8:
						g2.drawImage(Lan_d, x, y, x + WIDTH, y + 128 + HEIGHT, 64 * t, 0, 64 * (t+1), 192, null);
						break;
					case 9:
						g2.drawImage(Lan_dr, x, y, x + 128 + WIDTH, y + 128 + HEIGHT, 192 * t, 0, 192 * (t+1), 192, null);
						break;
					case 10:
						// The cable light frame is 7 - at, so at 7 gives frame 0 and at 0 gives
						// frame 7; facing left, the source bounds are swapped to mirror it.
						i = 7 - at;
						if(Last_L){
							g2.drawImage(Lan_slash, x - 32, y, x + 32, y + 64, (i+1) * 64, 0, (i) * 64, 64, fr);
						}else {
							g2.drawImage(Lan_slash, x + WIDTH - 32, y, x + WIDTH + 32, y + 64, i * 64, 0, (i+1) * 64, 64, fr);
						}
						break;
				}
				// The body is drawn after the attack effect, so it stays on top of it.
				if(Last_L){
					if(Agressive == 10){
						i = 7 - at;
						g2.drawImage(tech_attack1, x, y, x + WIDTH, y + HEIGHT, (i+1) * WIDTH, 0, (i) * WIDTH, HEIGHT, fr);
					} else if(isJump){
						if (vy < 0){
							g2.drawImage(tech_jump_up, x, y, WIDTH, HEIGHT, null);
						}
						else{
							g2.drawImage(tech_jump_down, x, y, WIDTH, HEIGHT, null);
						}
					}
					else if(left) {
						g2.drawImage(tech_walk, x, y, x + WIDTH, y + HEIGHT, walk_count / 10 * WIDTH, 0, (walk_count / 10+1) * WIDTH, HEIGHT, null);
					}
					else{
						g2.drawImage(tech_l, x, y, WIDTH, HEIGHT, null);
					}
				}else{
					if(Agressive == 10){
						i = 7 - at;
						g2.drawImage(tech_attack1, x, y, x + WIDTH, y + HEIGHT, (i) * WIDTH, 0, (i+1) * WIDTH, HEIGHT, fr);
					}
					else if(isJump){
						if (vy < 0){
							g2.drawImage(tech_jump_up_r, x, y, WIDTH, HEIGHT, null);
						}
						else{
							g2.drawImage(tech_jump_down_r, x, y, WIDTH, HEIGHT, null);
						}
					}else if(right){
						g2.drawImage(tech_walk_r, x, y, x + WIDTH, y + HEIGHT, walk_count / 10 * WIDTH, 0, (walk_count / 10+1) * WIDTH, HEIGHT, null);
					}
					else{
						g2.drawImage(tech_r, x, y, WIDTH, HEIGHT, null);
					}
				}
			}
			else if(isSquat){
				if(Last_L){
					g2.drawImage(tech_squat, x, y, WIDTH, HEIGHT, null);
				}else {
					g2.drawImage(tech_squat_r, x, y, WIDTH, HEIGHT, null);
				}
			}
			else if(isJump){
				if (vy < 0){
					if(Last_L){
						g2.drawImage(tech_jump_up, x, y, WIDTH, HEIGHT, null);
					}else {
						g2.drawImage(tech_jump_up_r, x, y, WIDTH, HEIGHT, null);
					}
					
				}
				else{
					if(Last_L){
						g2.drawImage(tech_jump_down, x, y, WIDTH, HEIGHT, null);
					}else {
						g2.drawImage(tech_jump_down_r, x, y, WIDTH, HEIGHT, null);
					}
				}
			}
			else if(!left && !right){
				if(Last_L){
					if(standing_time > STANDING_TIME){
						// Waiting animation: eight 10-frame steps, looping every 80 frames once
						// standing_time passes 180.
						g2.drawImage(tech_wait, x, y, x + WIDTH, y + HEIGHT, (standing_time-STANDING_TIME) % 80 /10 * WIDTH, 0, ((standing_time-STANDING_TIME) % 80 /10+1) * WIDTH, HEIGHT, null);
					}
					else{
						g2.drawImage(tech_l, x, y, WIDTH, HEIGHT, null);
					}
				}else {
					if(standing_time > STANDING_TIME){
						g2.drawImage(tech_wait_r, x, y, x + WIDTH, y + HEIGHT, (standing_time-STANDING_TIME) % 80 /10 * WIDTH, 0, ((standing_time-STANDING_TIME) % 80 /10+1) * WIDTH, HEIGHT, null);
					}
					else{
						g2.drawImage(tech_r, x, y, WIDTH, HEIGHT, null);
					}
				}
			}
			else if(Last_L){
				// Walking and dashing share walk_count / 12 for frames 0 to 4; dashing only
				// advances walk_count twice as fast.
				if(isDash) g2.drawImage(tech_dash, x, y, x + WIDTH, y + HEIGHT, walk_count / 12 * WIDTH, 0, (walk_count / 12+1) * WIDTH, HEIGHT, null);
				else g2.drawImage(tech_walk, x, y, x + WIDTH, y + HEIGHT, walk_count / 12 * WIDTH, 0, (walk_count / 12+1) * WIDTH, HEIGHT, null);
			}else {
				if(isDash) g2.drawImage(tech_dash_r, x, y, x + WIDTH, y + HEIGHT, walk_count / 12 * WIDTH, 0, (walk_count / 12+1) * WIDTH, HEIGHT, null);
				else g2.drawImage(tech_walk_r, x, y, x + WIDTH, y + HEIGHT, walk_count / 12 * WIDTH, 0, (walk_count / 12+1) * WIDTH, HEIGHT, null);
			}
		}
	}

	public int getHEIGHT() {
		return HEIGHT;
	}

	public int getWIDTH() {
		return WIDTH;
	}

	/**
	 * Position in stage coordinates, with the scroll offset removed.
	 */
	public int getXofbg(){
		return x - stage.bx;
	}
	
	public int getYofbg(){
		return y -  stage.by;
	}
	
	public int getVy(){
		return vy;
	}

	private int getVx() {
		return vx;
	}

	public int getHp() {
		return hp;
	}
	
	public int getX(){
		return x;
	}
	
	public int getY(){
		return y;
	}
	
	public void setX(int x){
		this.x = x;
	}
	
	public void setY(int y){
		this.y = y;
	}
	
	public void setVy(int vy) {
		this.vy = vy;
	}

	/**
	 * Hit box in stage coordinates: left edge at x + 20, top at y + mu, 22 wide (mr) and 64 - mu
	 * tall.
	 */
	public int getRx(){
		return x - stage.bx + ml;
	}
	
	public int getRy(){
		return y - stage.by + mu;
	}
	
	public int getRwidth(){
		return mr;
	}
	
	/**
	 * 48 when standing, 24 when squatting.
	 */
	public int getRheight(){
		return HEIGHT - mu;
	}

	public boolean isNoDamage() {
		return noDamage;
	}

	public void setNoDamage(boolean noDamage) {
		this.noDamage = noDamage;
	}

	private int getWaitt() {
		return waitt;
	}

	/**
	 * A positive value locks movement, jumping, squatting, attacking and dashing until tech_check
	 * counts it down; reaching 0 there also clears noDamage.
	 */
	public void setWaitt(int waitt) {
		this.waitt = waitt;
	}

	public boolean isScroll_y() {
		return Scroll_y;
	}

	public void setScroll_y(boolean scroll_y) {
		Scroll_y = scroll_y;
	}

	public int getWith_vy() {
		return with_vy;
	}

	public boolean getDead() {
		return Dead;
	}

	private void setWith_vy(int with_vy) {
		this.with_vy = with_vy;
	}

	private void setVx(int vx) {
		this.vx = vx;
	}
	
	public void setIsJump(boolean isJump){
		this.isJump = isJump;
	}
	
	/**
	 * index must be 0 to 2 (ITEMMAX is 3); other values throw ArrayIndexOutOfBoundsException.
	 */
	public void setItem(int index, boolean isHaving){
		item[index] = isHaving;
	}
	
	public boolean getItem(int index){
		return item[index];
	}
	
	public boolean getOverheating(){
		return isOverheating;
	}

	public int getJump_initial_velocity() {
		return jump_initial_velocity;
	}

	public void setJump_initial_velocity(int jump_initial_velocity) {
		this.jump_initial_velocity = jump_initial_velocity;
	}

	public void setDashjump_initial_velocity(int dashjump_initial_velocity) {
		this.dashjump_initial_velocity = dashjump_initial_velocity;
	}

	public int getAgressive() {
		return Agressive;
	}

	public void setDEFAULT_VX(int dEFAULT_VX) {
		DEFAULT_VX = dEFAULT_VX;
	}
	
	public void setDEFAULT_DASHVX(int dEFAULT_DASHVX) {
		DEFAULT_DASHVX = dEFAULT_DASHVX;
	}
	
	public boolean getHeating(){
		return heating;
	}
	
	public void setHeating(boolean heating){
		this.heating = heating;
	}
	
	/**
	 * Calls flush on each listed image, releasing resources the BufferedImage holds; it runs only
	 * if the garbage collector finalizes this player.
	 */
	@Override
	public void finalize(){
		tech_l.flush();
		tech_r.flush();
		tech_attack1.flush();
		Lan_u.flush();
		Lan_ur.flush();
		Lan_ul.flush();
		Lan_r.flush();
		Lan_l.flush();
		Lan_d.flush();
		Lan_dr.flush();
		Lan_dl.flush();
		Lan_spin.flush();
		Lan_slash.flush();
		tech_squat.flush();
		tech_jump_up.flush();
		tech_jump_down.flush();
		tech_walk.flush();
		tech_dash.flush();
		tech_dash_r.flush();
		tech_stag.flush();
		tech_dead.flush();
		tech_dead_r.flush();
		tech_dead_g.flush();
		hp_Green.flush();
		hp_Orange.flush();
		hp_Red.flush();
		hp_icon.flush();
		heatgauge.flush();
		heatgauge2.flush();
		heatgauge3.flush();
		heatgauge_o.flush();
		heatgauge2_o.flush();
		heatgauge3_o.flush();
		heatgauge_r.flush();
		heatgauge2_r.flush();
		heatgauge3_r.flush();
		tech_jump_up_r.flush();
		tech_jump_down_r.flush();
		tech_squat_r.flush();
		tech_walk_r.flush();
		tech_stagr.flush();
		tech_wait.flush();
		tech_wait_r.flush();
		heat_tech_r.flush();
		heat_tech_l.flush();
		pusyu.flush();
		recovery.flush();
		hp_end.flush();
		hp_begin.flush();
		hp_empty.flush();
		item_cool.flush();
		item_light.flush();
	}
}
