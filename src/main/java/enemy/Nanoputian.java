package enemy;

import meldaLix.Player;
import meldaLix.Stage;

/**
 * A 64x96 walker with one hp. Contact and hits go through simplehitcheck with both damages at 1.
 */
public class Nanoputian extends meldaLix.Object {

	public Nanoputian(int x, int y, int d, Stage map){
		//ppから与えられる変数の個数を分けてコンストラクタを作ることができる。
		super(x,y,64,96,(byte)12,50,map,"nanoputian_walk.png");
		this.hp=1;
		this.dir=d;
	}

	//playerとの当たり判定のすべてを行う。
	public int hit(Player player){
		//重なり判定後の表の処理はsimplehitcheck()が行う。
		return simplehitcheck(player,1,1);
	}

	//移動などオブジェクトの自己処理を行う。
	public void update(){
		this.goLR(1,1);
	}
}
