/*
 * A three-tier walking enemy, 96 pixels tall with three hit points, that loses one 32-pixel tier
 * per stomp. simplehitcheck shrinks the box and plays the damage sound. update then shows the
 * two-tier image at hp 2 and the one-tier image at hp 1. A player attack kills it at once, and the
 * two constructors differ only in their image set.
 */
package enemy;

import java.awt.image.BufferedImage;

import meldaLix.Player;
import meldaLix.SePlayer;
import meldaLix.Stage;

public class ThreedanPi extends meldaLix.Object{
	//フィールド
	private BufferedImage img0; //二段の画像
	private BufferedImage img1; //一段の画像
	private SePlayer damagese; //ダメージ時の効果音

	 //コンストラクタ(初めの画像に変更)
	public ThreedanPi(int x, int y, int d, int color, Stage map){
		super(x,y,32,96,(byte)36, 10, map, "pi_sandan_b.png");
		img0 = setimage("/object_and_enemy/pi_nidan_b.png");
		img1 = setimage("/object_and_enemy/pi_b.png");
		hp = 3;
		damagese = setse("teQ_enedama.wav");
		dir = d;
	}

	//二つ目の画像(コピー)
	public ThreedanPi(int x, int y, int d, Stage map){
		super(x,y,32,96,(byte)36, 10, map, "pi_sandan.png");
		img0 = setimage("/object_and_enemy/pi_nidan.png");
		img1 = setimage("/object_and_enemy/pi.png");
		hp = 3;
		damagese = setse("teQ_enedama.wav");
		dir = d;
	}

	@Override
	public int hit(Player player){
		  return simplehitcheck(player,1,1);
	}

	@Override
	public void update(){
		goLR(1, 1);

		// 画像の設定
		if(hp == 2){
			img = img0;
		}else if(hp == 1){
			img = img1;
		}
	}

	//当たり判定
	protected int simplehitcheck(Player player, int pdamage, int mydamage){
	//サイズの小さい攻撃判定
	calc_rxry();
	if (hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),rx,ry,WIDTH-(mr+ml),HEIGHT-mu)){
			if(player.getY()+player.getHEIGHT()/2<=y+mu&&player.getVy()>0){
				//プレイヤーが上にいるときの処理。一段減らす
				HEIGHT -= 32;
				// y moves down by the same amount that HEIGHT shrinks, so the bottom stays fixed:
				// y 100 with HEIGHT 96 becomes y 132 with HEIGHT 64, and the bottom stays at 196.
				y = y + 32;
				hp-=mydamage;
				damagese.seplay();
				player.on_enemy();
				if(hp<=0){killme();}
				return 0;
			}
			//プレイヤーが横にいるときの処理
			return pdamage;
	}
	
	//攻撃判定。
	if(player.tech_agressive(rx, ry, rdx, rdy)){//攻撃の判定
			// Sets hp to 0 regardless of the tiers left.
			hp = 0;//攻撃を受けると一撃で倒れる
			killme();
		}

	return 0;
	}
}
