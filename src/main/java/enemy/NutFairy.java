package enemy;

import meldaLix.Player;
import meldaLix.Stage;

public class NutFairy extends meldaLix.Object{
	private int hx;
	private int hy;
	
	int cx;
	int cy;
	
	private int time;

	public NutFairy(int x, int y, int d, Stage map){
		//hpを設定する
		super(x,y,32,32,(byte)8,100,map,"nut_fairy.png");
		this.hp=1;
		this.dir=d;
		this.time=0;
	}

	//playerとの当たり判定のすべてを行う。
	public int hit(Player player){
		return simplehitcheck(player,1,1);
	}

	//移動などオブジェクトの自己処理を行う。
	//近くにプレイヤーがいれば追いかけ、いなければ一定時間ごとに向きを変える。
	public void update(){
		this.hx = 	this.stage.player.getRx();
		this.hy = 	this.stage.player.getRy();
		
		// 64*64*16 is 256 squared, so the chase runs within 256 px of getRx()/getRy(). Steps are 3
		// px beyond 96 px and 2 px nearer, and there is no step when the offset is -1 to 1.
		if( (hx - x) * (hx - x) + (hy - y) * (hy - y) < 64 * 64 * 16){
			if(hx - x > 96){
				x += 3;
				this.dir=RIGHT;
			}
			else if(hx - x > 1){
				x += 2;
				this.dir=RIGHT;
			}
			else if(hx - x <= -2){
				if(hx - x > -96 - this.stage.player.getRwidth()){
					x -= 2;
					this.dir=LEFT;
				}
				else{
					x -= 3;
					this.dir=LEFT;
				}
			}
		
			if(hy - y > 96){
				y += 3;
			}
			else if(hy - y > 1){
				y += 2;
			}
			else if(hy - y <= -2){
				if(hy - y > -96 - this.stage.player.getRheight()){
					y -= 2;
				}
				else{
					y -= 3;
				}
			}
			this.time=0;
		}
		
		else{
			// time is checked before it increments. Out of range, the first flip comes after 122
			// updates and each later flip after 121; x and y stay unchanged here.
			if(time>120){
				if(this.dir==LEFT){
				time=0;
				this.dir=RIGHT;
				}
				else{
					time=0;
					this.dir=LEFT;
				}
			}
			

			time+=1;
		}
	
		
	}
	
}
