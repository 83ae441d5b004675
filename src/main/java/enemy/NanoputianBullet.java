package enemy;

import meldaLix.Player;
import meldaLix.Stage;

public class NanoputianBullet extends meldaLix.Object {
	private static final double GRAVITY = 0.11;
	
	private double initVelocity;
	private int playerDirection;
	
	private PipetteNanoputian origin;
	
	private int initX;
	private int initY;
	/**
	 * This private count hides the inherited count field, so the superclass keeps its own.
	 */
	private int count;
	private int playerY;
	
	public NanoputianBullet(int x, int y, Stage stage, PipetteNanoputian origin) {
		super(x, y, 32, 32, stage, "tama.png");
		int distant = this.x - stage.player.getXofbg();
		this.playerDirection = - 1;
		this.initX = x - playerDirection*3;
		this.initY = y - 10;
		if(distant<0){
			distant = -distant;
			this.playerDirection = 1;
		}
		// A launch speed of sqrt(distant*GRAVITY/2) brings the arc back to initY after 2v/GRAVITY
		// updates, having moved exactly distant horizontally. For example, distant 220 gives
		// v≈3.48 and about 63 updates.
		this.initVelocity = Math.pow(distant*GRAVITY/2.0, 0.5);
		this.origin = origin;
		this.count = 0;
		playerY = this.stage.player.getYofbg();
	}

	@Override
	public int hit(Player player) {
		int damage = 0;
		if(this.nodamege_hitcheack(player)) damage = 1;
		return damage;
	}

	@Override
	public void update() {
		//pipette の敵の死にに同期して死ぬ。
		if(this.origin.deathcheck()) killme();
		//放物線を描くように移動する。
		this.y = (int)(this.initY - this.initVelocity*this.count + (GRAVITY/2.0)*Math.pow(this.count,2));
		//playerに向かって真っ直ぐ
		this.x = (int)(this.initX + this.playerDirection*this.initVelocity*this.count);
		this.count++;
	}
}
