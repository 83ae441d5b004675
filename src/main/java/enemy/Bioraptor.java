/*
 * Walking raptor with 2 hp and a 10-frame hit cooldown that update counts down. A technique from
 * behind damages it, while one from the front pushes the player away. Body contact either counts
 * as a stomp or hurts the player.
 */
package enemy;

import meldaLix.Player;
import meldaLix.Stage;

public class Bioraptor extends meldaLix.Object{
	private int pdamege;
	private int mydamage;
	private int mutekitime = 0;
	final int vx = 0;
	
	public Bioraptor(int x,int y,int d,Stage map){
		super(x,y,96,64,(byte)8,290,map,"raptor_bio.png");
		this.hp = 2;
		this.dir = d;
		this.pdamege = 1;
		this.mydamage = 1;
	}
	public int hit(Player player){
		return raptorhitcheck(player,2,1);
	}
	public void update(){
		goLR(2);
		if(mutekitime>0) mutekitime--;
	}
	private int raptorhitcheck(Player player,int pdamage,int mydamage){
		if( player.tech_agressive(x,y , WIDTH, HEIGHT) ){
			// The side is judged against x+32. Facing LEFT at x 100, a player rx of 140 is behind.
			// An rx exactly at x+32 matches neither branch and falls through to the body check.
			if( dir == LEFT && x+32 < player.getRx()  || dir == RIGHT && x+32  > player.getRx()   ){
				// Damage only lands when the cooldown is 0. A hit during cooldown still returns 0
				// without lowering hp.
				if(mutekitime == 0){
					hp -= mydamage;
					mutekitime = 10;
				}
				if(hp<=0)	killme();
				return 0;
			}else if( dir == LEFT && x+32  > player.getRx()  || dir == RIGHT && x+32  < player.getRx()  ){
				// The push target lies in front of the head, on the side the raptor faces.
				if(dir == LEFT) player.lan_reject( x-32  , y,0);
				else         player.lan_reject( x+32*2+28  , y,0);
				return 0;
			}
		}
		
		// The contact box leaves out the side margins and the top margin.
		if(hitcheckrect(player.getRx(), player.getRy(), player.getRwidth(), player.getRheight(), x+ml, y+mu, WIDTH-(mr+ml), HEIGHT-mu)){
			// A stomp needs the player's top third at or above the hitbox top while falling. Any
			// other contact deals pdamage.
			if( player.getY()+player.getHEIGHT()/3 <= y+mu  && player.getVy() > 0 ){
				if(mutekitime == 0){
					hp -= mydamage;
					mutekitime = 10;
				}
				// A stomp during cooldown still bounces the player but does not cost hp.
				player.on_enemy();
				if(hp<=0)	killme();
				return 0;
			}else	return pdamage;
		}
		return 0;
	}
}
