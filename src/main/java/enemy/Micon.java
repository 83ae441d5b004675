package enemy;

import meldaLix.Player;
import meldaLix.Stage;

/**
 * One hp. simplehitcheck gets 1 for both pdamage and mydamage.
 */
public class Micon extends meldaLix.Object {

	public Micon(int x, int y, int d, Stage map){
		//hpを設定する
		super(x,y,32,32,0,16,0,(byte)2,100,map,"micon.png");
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
		this.goLR(3,1);
	}
}
