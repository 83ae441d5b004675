package enemy;

import meldaLix.Player;
import meldaLix.Stage;

/**
 * A walker with one hp. simplehitcheck gets 1 for both pdamage and mydamage.
 */
public class MotorProtein extends meldaLix.Object {

	public MotorProtein(int x, int y, int d, Stage map){
		//hpを設定する
		super(x,y,32,32,(byte)6,50,map,"motor_protein_v2.png");
		this.hp=1;
		this.dir=d;
	}

	//playerとの当たり判定のすべてを行う。
	public int hit(Player player){
		//重なり判定後の表の処理はsimplehitcheck()が行う。
		return simplehitcheck(player,1,1);
	}

	//移動などオブジェクトの自己処理を行う。
	public void update(){				//左右の速さ
		this.goLR(1);
	}
}
