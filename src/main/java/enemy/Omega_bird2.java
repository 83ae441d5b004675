package enemy;

import meldaLix.Player;
import meldaLix.Stage;

public class Omega_bird2 extends meldaLix.Object {

	private int time=0;
	public Omega_bird2(int x, int y, Stage map) {
		//ppから与えられる変数の個数を分けてコンストラクタを作ることができる。
		super(x,y,32,32,(byte)5,60,map,"omega_bird_bright.png");
		this.hp=1;
	}

	//playerとの当たり判定のすべてを行う。
	public int hit(Player player){
		//重なり判定後の表の処理はsimplehitcheck()が行う。
		return simplehitcheck(player,1,1);
	}

	//移動などオブジェクトの自己処理を行う。
	public void update(){
		// Steps follow 50*sin with periods of 86 updates for x and 60 for y. Each step is
		// truncated to int.
		this.x+=(int)((Math.sin((Math.PI*time)/43)-Math.sin((Math.PI*(time-1))/43))*50);
		y+=(int)((Math.sin((Math.PI*time)/30)-Math.sin((Math.PI*(time-1))/30))*50);
		this.time++;
	}
}
