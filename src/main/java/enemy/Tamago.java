package enemy;

import java.awt.image.BufferedImage;

import mapobject.Battery;
import mapobject.BigBattery;
import mapobject.CoolDownSeat;

import meldaLix.Player;
import meldaLix.Stage;

public class Tamago extends meldaLix.Object{
	/**
	 * time 倒されてから消滅するまでの時間
	 * item 落とすアイテムの種類
	 */
	private int time =10;
	private int  item =0;
	private BufferedImage img0;
    private BufferedImage img1;
    private BufferedImage img2;
	private boolean once = true;

	public Tamago(int x, int y, int d, int i, Stage map){
		super(x,y,32,32,(byte)6, 150 , map,"");
    	hp = 1;
		dir = d;
		item = i;
		img0 = setimage("/object_and_enemy/tamago.png");
		img1 = setimage("/object_and_enemy/tamago_die.png");
		img2 = setimage("/object_and_enemy/tamago_fall.png");
    img = img0;
    }

	public int hit(Player player){
		  return tamagohitcheck(player,1,1);
	}

	public void update(){
		//走りと落下処理
		goLR(5,2);
		int[] re1 = stage.hitcheck(rx,ry+vdrop,WIDTH,HEIGHT,mr,mu,ml,(byte)BOTTOM);
		// The fall image and anime 4 are set only on the first update of each fall with re1[2] at
		// 0. Landing sets once again, so the next fall shows the fall image too.
		if (re1[2]==0){
			if(once){
				img = img2;
				anime = 4;
				once = false;
			}  
	  	}else{
			anime = 6;
			img = img0;
			once = true;
		}
		
		//敵死亡時の処理
		if(hp <= 0){
			// After hp reaches 0, time counts down from 10 once per update. At 0 the egg is
			// removed and drops item 0, 1 or 2; any other item drops nothing.
			time --;
			img = img1;
			anime = 1;
			count = 0;

			if(time <= 0){
				killme();

				//アイテムの設定
				switch (item) {
					case 0 : stage.objects.add(new Battery(x,y, stage));
							break;
					case 1 : stage.objects.add(new CoolDownSeat(x,y, stage));
							break;
					case 2 : stage.objects.add(new BigBattery(x,y, stage));
							break;
				}
			}
		}
	}

	//当たり判定の詳細処理
	private int tamagohitcheck(Player player, int pdamage, int mydamage){
	calc_rxry();
		if(hp > 0){
			if (hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),rx,ry,WIDTH-(mr+ml),HEIGHT-mu)){
				if(player.getRy()+player.getHEIGHT()/3<=y+mu&&player.getVy()>0){
					//プレイヤーが上にいるときの処理。
					hp-=mydamage;
					player.on_enemy();
					return 0;
				}
					//プレイヤーが横にいるときの処理
				return pdamage;
			}
			
			//攻撃判定。
			if(player.tech_agressive(rx, ry, rdx, rdy)){ hp -=mydamage;}//攻撃の判定	
			
			//プレイヤーのいる方向に合わせて向きを変える
			if(x > player.getRx()){
				dir = RIGHT;
			}
			if(x < player.getRx() ){
					dir = LEFT;
			}
		}
		return 0;
	}

}
