/*
 * A stationary enemy with one hit point. update does nothing, and hit uses the overriding
 * simplehitcheck, where any body contact returns pdamage whether the player is above or beside it.
 * Only an overlapping player attack lowers hp and can remove it.
 */
package enemy;

import java.io.IOException;

import javax.imageio.ImageIO;

import meldaLix.Player;
import meldaLix.Stage;

public class Sigmatate extends meldaLix.Object{
	//コンストラクタ
	public Sigmatate(int x, int y, int color, Stage map){
		super(x,y,32,32,(byte)20, 10, map,"");
		hp = 1;
        dir=LEFT;
        try {
			img = ImageIO.read(getClass().getResource("/object_and_enemy/sigma_vertical_o.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

    //コンストラクタ
    public Sigmatate(int x, int y, Stage map){
        super(x,y,32,32,(byte)20, 10, map,"sigma_vertical .png");
		hp = 1;
        dir=LEFT;
	}

    //当たり判定
	public int hit(Player player){
		return simplehitcheck(player,1,1);
    }
    
    //動かない
	public void update(){}


    //サイズの小さい攻撃判定
	protected int simplehitcheck(Player player, int pdamage, int mydamage){
		// Refreshes rx, ry, rdx and rdy so that both tests below use the current box.
		calc_rxry();
		if (hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),rx,ry,rdx,rdy)){
			if(player.getRy()+player.getHEIGHT()/3<=y+mu&&player.getVy()>0){
				//プレイヤーが上にいるときの処理。
				return pdamage;
			}
			//プレイヤーが横にいるときの処理
			return pdamage;
		}
		
		//攻撃判定。
		if(player.tech_agressive(rx, ry, rdx, rdy)){
			hp -=mydamage;
			if(hp<=0){killme();}
		}
		return 0;
	}
}
