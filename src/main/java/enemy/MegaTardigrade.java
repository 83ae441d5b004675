/*
 * Walks with goLR(1,1) and overrides simplehitcheck so this path never reduces hp: an aggressive
 * player is passed to lan_reject twice and a sound plays, limited by kintime to once every 10
 * updates. An overlapping player takes pdamage unless landing from above, where on_enemy is called
 * and 0 returned.
 */
package enemy;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.SePlayer;
import meldaLix.Stage;

public class MegaTardigrade extends Object {
	private SePlayer nodamagese;
	private int kintime=0;
	public MegaTardigrade(int x, int y, int d,Stage m) {
		super(x, y, 32, 32, (byte)4,112 ,m, "tardigrade.png");
		hp=1;
		dir = d;
		nodamagese = setse("kin.wav");
	}

	public int hit(Player player) {
		return simplehitcheck(player,1,0);
	}
	@Override
	public void update() {
		goLR(1,1);
		if(kintime>0) kintime--;
	}

	@Override
	protected int simplehitcheck(Player player,int pdamage,int mydamage){
		//こっちが有利な当たり判定
		calc_rxry();
		if(player.tech_agressive(rx,ry,rdx,rdy)){
			player.lan_reject(x-32,y-12,0); 
			player.lan_reject(x   ,y-12,0);
			if(kintime==0){
				nodamagese.seplay();
				kintime=10;
			}
		}
		if(hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),rx,ry,rdx,rdy)) {
			// Landing means the player's top third is at or above y+mu while moving down by getVy
			// or getWith_vy.
			if(player.getRy()+player.getHEIGHT()/3<=y+mu &&(player.getVy()>0||player.getWith_vy()>0)){
				player.on_enemy();
				nodamagese.seplay();
				return 0;
			}else{
				return pdamage;
			}
		}
		return 0;
	}
}
