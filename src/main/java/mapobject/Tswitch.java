/*
 * Floor switch pressed by landing on it while falling, with an optional Switchobject told when it
 * is pushed and when it returns. update shows frame 1 while on. With retime >= 0 the switch
 * returns after retime updates; with a negative retime it stays on until rev or setSwitch_on.
 */
package mapobject;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.Stage;

public class Tswitch extends Object {
	private boolean switch_on = false;
	private int retime;
	private int stime;
	private Switchobject obj;
	
	
	public Tswitch(int x, int y,int retime,Stage stage) {
		super(x, y, 32, 32, stage,"Tswitch(904).png");
		this.retime=retime;
		out_loading = true;
	}

	public Tswitch(int x, int y,int retime,Switchobject obj,Stage stage) {
		super(x, y, 32, 32, stage,"Tswitch(904).png");
		this.retime=retime;
		this.obj=obj;
		out_loading = true;
	}

	public int hit(Player player) {
		calc_rxry();
		if (hitcheckrect( player.getRx(), player.getRy(),player.getRwidth(),player.getRheight(),rx, ry, rdx, rdy)){
			// The press needs the player's vertical middle at or above the top plus mu and a
			// downward speed; switchpushed fires on every update that meets this, not only the
			// first.
			if(player.getY()+player.getHEIGHT()/2<=y+mu && 0<player.getVy()){
				switch_on=true;
				if(obj!=null){
					obj.switchpushed();
				}
			}
		}
		return 0;
	}

	public void update() {
		if(switch_on){
			count=1;
			if(retime>=0){
				stime=stime+1;
				// E.g. retime 60 returns after 60 updates on; retime 0 returns on the first.
				if(stime>=retime){
					stime=0;
					switch_on=false;
					if(obj!=null){
						obj.switchreturned();
					}
				}
			}
		}else{
			count=0;
		}
	}

	/**
	 * Turns the switch off without calling switchreturned and leaves stime as it is.
	 */
	public void rev(){
		switch_on=false;
	}

	public boolean isSwitch_on() {
		return switch_on;
	}

	public void setSwitch_on(boolean switch_on) {
		this.switch_on = switch_on;
	}

	public interface Switchobject{
		void switchpushed();

		void switchreturned();
	}
}
