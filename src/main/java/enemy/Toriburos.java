/*
 * An enemy that calls goLR(0) each update and spawns a SetSquare, passing itself, on a fixed
 * cycle. Contact returns 1, and a player attack removes it.
 */
package enemy;

import meldaLix.Player;
import meldaLix.Stage;

public class Toriburos extends meldaLix.Object{
	//フィールド
	private int count = 0; //行動サイクル時間管理

	//コンストラクタ
	public Toriburos(int x, int y, Stage stage){
		super(x,y,32,32,(byte)6, 160, stage, "toriburos.png");
	}

	//メソッド

	//四角生成
	private void shot(){
		stage.objects.add(new SetSquare(x,y, stage, this));
	}
	
	//当たり判定
	@Override
	public int hit(Player player){
		int ret = 0;

		//プレイヤーの攻撃判定
		if(player.tech_agressive(rx, ry, rdx, rdy)){
			killme();
		}
		if(nodamege_hitcheack(player)){
			ret = 1;
		}
		return ret;
	}

	//生成サイクル
	@Override
	public void update(){
		goLR(0);

		//四角形生成サイクル
		count++;
		// Fires at count 45, 105, 165 and every 60 after that.
		if((count - 45) % 60 == 0){
			shot();
		}
	}
}
