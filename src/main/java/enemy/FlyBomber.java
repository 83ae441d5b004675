/*
 * A flier that sweeps left and right around its start x and drops one Bomb per animation cycle.
 * Any body contact reports damage, and a stomp also bounces the player. An attack without contact
 * costs its single hp.
 */
package enemy;

import mapobject.Tnt;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.SePlayer;
import meldaLix.Stage;

public class FlyBomber extends Object {

	private int amplitude;
	private int default_x;
	private int vx;

	private boolean bomed;

	private SePlayer se;

	public FlyBomber(int x, int y, int amplitude,Stage stage) {
		super(x, y, 32, 32, (byte)12, 100, stage, "fly_bomber.png");
		// Amplitude is given in 32 px tiles. A value of 3 gives 96 px, so the sweep reverses once
		// x is 97 px from default_x.
		this.amplitude = amplitude * 32;
		this.default_x = x;
		se = setse("kin.wav");
		hp = 1;
		vx = 1;
		bomed = false;
	}

	@Override
	public int hit(Player player) {
		calc_rxry();
		if(hitcheckrect(player.getRx(), player.getRy(), player.getRwidth(), player.getRheight(), rx, ry, rdx, rdy)){
			if(player.getRy()+player.getHEIGHT()/3 <= y+mu && player.getVy() > 0) {
	    		player.on_objdamage(-18, -18);
	    		se.seplay();
	    		return 1;
	    	}else{
	    			return 1;
	    	}
		}else{
			if(player.tech_agressive(rx, ry, rdx, rdy)){
				hp--;
				if(hp <= 0) killme();
				//TODO ほんとは移動もとめて無敵時間とか入れないとダメなんだけど
				//どっかで対策考える
			}
			return 0;
		}
	}
	@Override
	public void update() {
		x += vx;
		if(Math.abs(x - default_x) > amplitude) vx*=-1;
		// bomed latches the drop so only one Bomb falls while count stays at 2; frame 0 rearms it.
		if(count == 0) bomed = false;
		else if(count == 2 && bomed == false){
			stage.objects.add(new Bomb(x,y,stage));
			bomed = true;
		}
	}

	class Bomb extends Tnt{

		Bomb(int x,int y,Stage stage) {
			super(x, y, 32, 32, (byte)2, 100, stage, "fly_bomb.png");
			vdrop = 3;
			killanime = false;
		}

		@Override
		public void update() {
			y+=vdrop;
		}

		@Override
		public int hit(Player player) {
			// Explodes on touching the player or when the floor lies within vdrop below, then
			// stops further hit checks.
			if(nodamege_hitcheack(player) || stage.hitcheck(x, y+vdrop, WIDTH, HEIGHT, mr, mu, ml, (byte)BOTTOM)[2] == 1){
				vdrop = 0;
				bomb();
				do_hit = false;
			}
			return 0;
		}

	}

}
