/*
 * A walking enemy with one hit point. update moves it sideways with goLR(2), and hit scores
 * contact with the player. When the player's rx lies on the side given by dir, sigmahitcheck
 * decides the result: a falling player landing on top costs it hp and bounces, side contact
 * damages the player, and a player attack is pushed back by lan_reject without hurting it. On the
 * other side, simplehitcheck decides.
 */
package enemy;

import java.io.IOException;

import javax.imageio.ImageIO;

import meldaLix.Player;
import meldaLix.Stage;

public class Sigma extends meldaLix.Object{
	//コンストラクタ
	public Sigma(int x, int y, int d, int color, Stage map){
		super(x,y,32,32,(byte)20, 10, map,"");
    	hp = 1;
		dir = d;
		try {
			img = ImageIO.read(getClass().getResource("/object_and_enemy/sigma_o.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

    //コンストラクタ(コピー)
    public Sigma(int x, int y, int d, Stage map){
        super(x,y,32,32,(byte)20, 10, map, "sigma.png");
        hp = 1;
    	dir = d;
	}

    //メソッド
    //当たり判定
	public int hit(Player player){
		return sigmahitcheck(player,1,1);
	}

	//移動
	public void update(){
		goLR(2);
	}

	//向きとプレイヤーの位置に応じた当たり判定
	private int sigmahitcheck(Player player, int pdamage, int mydamage){
		if(dir==LEFT&&x>player.getRx()){
			// The hit box starts at x+ml, y+mu and is WIDTH-(mr+ml) wide and HEIGHT-mu tall.
			if (hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),x+ml,y+mu,WIDTH-(mr+ml),HEIGHT-mu)){
				// A stomp needs the player's vertical midpoint at or above the box top, with vy >
				// 0.
				if(player.getY()+player.getHEIGHT()/2<=y+mu&&player.getVy()>0){
					//プレイヤーが上にいるときの処理。
					hp-=mydamage;
					player.on_enemy();
					if(hp<=0){killme();}
					return 0;
                }
                //プレイヤーが横にいるときの処理
				return pdamage;
			}
			//攻撃判定。
			if(player.tech_agressive(x+ml, y+mu, WIDTH-(mr+ml), HEIGHT-mu)){
				// The push-back point is 32 pixels left of x here, but at x in the RIGHT branch.
				player.lan_reject(x-32,y-16,0);
				return 0;
			}
			return 0;
		}			
		if(dir==RIGHT&&x<player.getRx()){
			if (hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),x+ml,y+mu,WIDTH-(mr+ml),HEIGHT-mu)){
				if(player.getY()+player.getHEIGHT()/2<=y+mu&&player.getVy()>0){
					//プレイヤーが上にいるときの処理。
					hp-=mydamage;
					player.on_enemy();
					if(hp<=0){killme();}
					return 0;
                }
                //プレイヤーが横にいるときの処理
				return pdamage;
			}
			//攻撃判定。
			if(player.tech_agressive(x+ml, y+mu, WIDTH-(mr+ml), HEIGHT-mu)){
				player.lan_reject(x,y-16,0);
				return 0;
			}
			return 0;
		}
		return simplehitcheck(player,1,1);
	}
}
