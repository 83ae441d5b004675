/*
 * A 64-by-64 walker whose hitbox is split by facing. The half on the dir side hurts the player,
 * and the lower quarter of the other half can be stomped. The rest of the body answers the
 * player's technique hits by losing hp on the back side and by calling lan_reject on the front
 * side. hit runs these tests in that order and returns the damage owed to the player, while update
 * only calls goLR(1).
 */
package enemy;

import meldaLix.Player;
import meldaLix.Stage;

public class Mekapenter extends meldaLix.Object{

	public Mekapenter(int x, int y, int d, Stage map){
		//ppから与えられる変数の個数を分けてコンストラクタを作ることができる。
		super(x,y,64,64,(byte)8,60,map,"mecha-penter_with_hammer.png");
		this.hp=1;
		this.dir=d;
	}

	//playerとの当たり判定のすべてを行う。
	public int hit(Player player){
		//重なり判定後の処理はmekapenterhitcheck()が行う。
		return mekapenterhitcheck(player,1,1);
	}

	//移動などオブジェクトの自己処理を行う。
	public void update(){
		this.goLR(1);
	}

	//独自の当たり判定方法
	private int mekapenterhitcheck(Player player,int pdamage,int mydamage){
		 //当たり判定用矩形を計算
		calc_rxry();
		
		//dirの値で攻撃判定の位置が変化する
		if(this.dir==LEFT){
			//左側が攻撃判定の時
			if(hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),this.x+this.ml,this.y+this.mu,this.WIDTH/2-(ml+mr),this.HEIGHT-(mu))){
				// This zone is tested first, so a player touching both the front half and the
				// stomp quarter takes pdamage and the stomp is skipped.
				return pdamage;
			}else if(hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),this.x+this.WIDTH/2+ml,this.y+mu+this.HEIGHT/2,this.WIDTH/2-(ml+mr),this.HEIGHT/2-mu)){	//右下部分 player に踏まれるとダメージを受ける
				// The stomp only counts with a positive getVy(); a player crossing the quarter
				// with zero or negative vy gets nothing, neither damage nor bounce.
				if(player.getVy()>0){
					this.hp=hp-mydamage;
					player.on_enemy();				//player の ジャンプ力を返す
					//エネミーのHPが0以下 -> 死亡
					if(hp<=0) this.killme();
				}
			}else if(this.x+32<player.getRx()){
				//プレイヤーが右側にいる時の当たり判定
				if(player.tech_agressive(this.rx,this.ry,this.rdx,this.rdy)){
				//エネミーのHPを減らす。
					this.hp=hp-mydamage;
					//エネミーのHPが0以下 -> 死亡
					if(hp<=0) killme();
				}
			}else if(this.x+32>player.getRx()){
				//プレイヤーが左側にいる時の当たり判定
				if(player.tech_agressive(this.rx,this.ry,this.rdx,this.rdy)){
				//プレイヤーを弾き返す。
					player.lan_reject(this.x-32,this.y,0);
				}
			}
		}else if(this.dir==RIGHT){
			//右側が攻撃判定の時
			//右半分の当たり判定
			if(hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),this.x+this.WIDTH/2+ml,this.y+mu,this.WIDTH/2-(ml+mr),this.HEIGHT-(mu))){
				// Mirror of the LEFT branch. A technique hit from the left costs hp, and from the
				// right lan_reject is called with x+32. When getRx() equals x+32 exactly, neither
				// side branch runs.
				return pdamage;
			}else if(hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),this.x+ml,this.y+mu+this.HEIGHT/2,this.WIDTH/2-(ml+mr),this.HEIGHT/2-mu)){	//左下部分 player に踏まれるとダメージを受ける
				if(player.getVy()>0){
					this.hp=hp-mydamage;
					player.on_enemy();				//player の ジャンプ力を返す
					//エネミーのHPが0以下 -> 死亡
					if(hp<=0) this.killme();
				}
			}else if(this.x+32>player.getRx()){
				//プレイヤーが左側にいる時の当たり判定
				if(player.tech_agressive(this.rx,this.ry,this.rdx,this.rdy)){
				//エネミーのHPを減らす。
					this.hp=hp-mydamage;
					//エネミーのHPが0以下 -> 死亡
					if(hp<=0) killme();
				}
			}else if(this.x+32<player.getRx()){
				//プレイヤーが右側にいる時の当たり判定
				if(player.tech_agressive(this.rx,this.ry,this.rdx,this.rdy)){
				//プレイヤーを弾き返す。
					player.lan_reject(this.x+32,this.y,0);
				}
			}
		}
		// Reached on a stomp, a side-branch hit or no contact; none of these damages the player.
		return 0;
	}
}
