package enemy;

import meldaLix.Player;
import meldaLix.Stage;

public class NejiDanmaku extends meldaLix.Object{
	private int vx;
	private int vy = 0;
	
	public NejiDanmaku(int x,int y,int vx,Stage stage){
		super(x,y,32,32,5,5,5,5,stage,"8boss/nutdannmaku.png");
		this.vx=vx;
	}

	public int hit(Player player){
		this.calc_rxry();
		if(this.hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),this.rx,this.ry,this.rdx,this.rdy)){
			return 1;
		}else{
			return 0;
		}
	}

	public void update(){
		this.x+=this.vx;
		this.y+=this.vy;
		// vy grows by 1 after each move, so after 10 updates the total drop is 45 px.
		this.vy++;
	}
}
