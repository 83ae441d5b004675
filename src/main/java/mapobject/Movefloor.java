/*
 * A 32x32 platform that moves v pixels per update in a numpad-style direction d and carries a
 * player standing on it. update moves it, then, when it sits exactly on a Moveroute, turns d
 * toward that route's other connected end. hit lets the player land only from above, snaps the
 * player's feet onto the top with on_tikuwa, adding the vertical step, and hands over the
 * horizontal step through on_conveyer. bpy and bhit keep the player's bottom edge and the riding
 * state from the previous call.
 */
package mapobject;

import java.util.List;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.Stage;

public class Movefloor extends Object {
	private int d;
	private int v;
	private int bpy=0;
	private boolean bhit=false;
	private int time = 0;

	public Movefloor(int x, int y, int d,int v, Stage map) {
		super(x, y, 32, 32, 0, 0, 0, 0, (byte)2, 50, map,"move_ashiba.png");
		hp=1;
		dir=LEFT;
		this.v=v;
		this.d=d;
		out_loading=true;
		set_do_chiphitcheck();
		do_hit_dir=BOTTOM;
	}


	public int hit(Player player) {

		mu=-v*2;
		time++;
		// Landing counts only if the player is not rising, and either the player's bottom was at
		// or above the top last call (bpy) or the player was already riding.
		if(nodamege_hitcheack(player)&&player.getVy()>=0&&(bpy<=y||bhit)){
			System.out.println(time+","+d+","+(y-player.getHEIGHT()-player.getYofbg()));
			if(d<=3){
				player.on_tikuwa(-v+y-player.getHEIGHT()-player.getYofbg());
			}else if(d>=7){
				player.on_tikuwa(v+y-player.getHEIGHT()-player.getYofbg());
			}else{
				player.on_tikuwa(y-player.getHEIGHT()-player.getYofbg());
				}
			if(d%3==1){
				player.on_conveyer(-v);
			}else if(d%3==0){
				player.on_conveyer(v);
			}else{
				player.on_conveyer(0);
				}
			bhit=true;
		}else{
			bhit=false;
			}
		mu=0;
		
		bpy=player.getHEIGHT()+player.getYofbg();
		return 0;
	}

	public void update() {
		// d is a numpad-style direction: 1-3 up, 7-9 down, 1/4/7 left, 3/6/9 right
		if(d<=3){
			y-=v;
		}else if(d>=7){
			y+=v;
		}
		if(d%3==1){
			x-=v;
		}else if(d%3==0){
			x+=v;
		}
		List<Object> objects = stage.getObjects();
		for(int i=0; i < objects.size(); i++) {
				Object obj = objects.get(i);
				// Only an exact position match counts, so a route tile is passed over unless v
				// steps land on its coordinates.
				if(x==obj.getX()&&y==obj.getY()){
					if(obj instanceof Moveroute){
						Moveroute moveroute =(Moveroute)obj;
						// 10-d is the end the floor came in through; e.g. moving down (d=8) onto
						// route 26 gives 10-8=2, which matches the tens digit, so d becomes 6 and
						// the floor turns right.
						if(moveroute.d/10==10-d){
							d=moveroute.d%10;
						}else if(moveroute.d%10==10-d){
							d=moveroute.d/10;
						}
					}
				}
		}
	}
}
