/*
 * A stationary turret that alternates between waiting and firing a beam LONG pixels long in one of
 * eight directions toward the player. The direction codes follow a numeric keypad: 1 is up-left
 * and 9 is down-right, with no 5, and 0 means idle. While attack is nonzero, codehit tests the
 * beam region and draw paints the matching beam. Touching the body never damages the player, but
 * attacks and stomps can hurt the turret.
 */
package enemy;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

import meldaLix.Player;
import meldaLix.Stage;

public class Tester extends meldaLix.Object{
	
	//フィールド
	private int attack = 0;
	/**
	 * Counts calls since attack last changed, and each change resets it, so one cycle is 181 idle
	 * calls followed by 61 firing calls.
	 */
	private int time =0;
	private static final int ATTACK_TIME = 60;	//攻撃する時間
	private static final int LUG = 180;	//技クールダウン
	/**
	 * Beam length in pixels, shared by the hit regions in codehit and the beam images in draw.
	 */
	private static final int LONG = 128;
	private BufferedImage Lan_hori, Lan_ver, Lan_hover;	//発射するコード

	//コンストラクタ
	public Tester(int x, int y,Stage stage){
		super(x,y,32,32,(byte)8, 100, stage, "Tester.png");
		try {
			Lan_hori = ImageIO.read(getClass().getResource("/picture/run(horizontal).png"));
			Lan_ver = ImageIO.read(getClass().getResource("/picture/run(vertical).png"));
			Lan_hover = ImageIO.read(getClass().getResource("/picture/run(right diagonal).png"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	//攻撃判定を自由に設計
	@Override
	public int hit(Player player){
		//攻撃範囲判定
		if(attack != 0){
			return codehit(player);
		}else{
			return testerhit(player);
		}
	}

	@Override
	public void update(){
		time++;
		if(time > ATTACK_TIME && attack != 0){
			attack = 0;
			time = 0;
		}
		// check never returns 0, so a beam always starts once the idle time has passed.
		if(time > LUG && attack == 0){
			attack = check();
			time = 0;
		}

	}

	private int codehit(Player player){
		int prx = player.getRx();
		int pry = player.getRy();
		int pdx = player.getRwidth();
		int pdy = player.getRheight();

		// The body check runs first so the turret can still be hurt while firing; its result is
		// always 0 and is ignored.
		testerhit(player);

		switch (attack) {
			case 1:
					// Up-left diagonal: the player's box must be inside the square and also touch
					// the band where the x and y offsets are equal. For a 1x1 player at offset
					// (-50,-50), -50 <= -49 and -49 >= -50, so it is hit. At (-50,-10), -49 >= -10
					// is false, so it is missed.
					return (prx + pdx >= x - LONG && prx <= x  && pry + pdy >= y - LONG &&   pry <= y && prx - x <= pry - y + pdy && prx - x + pdx >= pry - y )? 1:0; 
			case 2:
					// Straight up: the player's box must span the centre column x + WIDTH/2 within
					// LONG above y.
					return (pry + pdy >= y - LONG && pry <= y && prx + pdx >= x +WIDTH/2 &&  prx <= x + WIDTH/2)? 1:0;
			case 3:
					return (prx + pdx >= x + WIDTH && prx <= x + WIDTH + LONG && pry + pdy >= y - LONG &&   pry <= y  && -prx + x + WIDTH >= pry - y && -prx + x +WIDTH  - pdx <= pry - y + pdy)? 1:0;
			case 4:
					// Left: a single row 10 pixels below the vertical centre, reaching up to LONG
					// left of x; case 6 mirrors it to the right.
					return (prx + pdx >= x - LONG && prx <= x  && pry + pdy >= y + 10 + HEIGHT/2 &&   pry <= y + 10 + HEIGHT/2)? 1:0;
			case 6:
					return (prx + pdx >= x + WIDTH && prx <= x + WIDTH + LONG && pry + pdy >= y + 10 + HEIGHT/2 &&   pry <= y + 10 + HEIGHT/2)? 1:0;
			case 7:
					return (prx + pdx >= x - LONG  && prx <= x && pry + pdy >= y + HEIGHT &&   pry <= y + HEIGHT + LONG && -prx + x + WIDTH >= pry - y && -prx +  x + WIDTH - pdx <= pry - y + pdy) ? 1:0;
			case 8:
					return (pry + pdy >= y +HEIGHT && pry <= y + HEIGHT+LONG && prx + pdx >= x + WIDTH/2 &&  prx <= x + WIDTH/2)? 1:0;
			case 9:
					return (prx + pdx >= x +WIDTH&& prx <= x + WIDTH + LONG && pry + pdy >= y + HEIGHT&&   pry <= y + HEIGHT + LONG && prx - x <= pry - y + pdy && prx - x + pdx >= pry - y)? 1:0;
		
		}
		return 0;
	}


	private int testerhit(Player player){
		
		//サイズの小さい攻撃判定
		calc_rxry();
		
		//攻撃判定。
		if(player.tech_agressive(rx, ry, rdx, rdy)){
			hp -= 1; //ダメージを受けるため
			if(hp <= 0){
				killme();
			}
		}
		//当たり判定
		if (hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),rx,ry,rdx,rdy)){
			if(player.getRy()+player.getHEIGHT()/3<=y+mu&&player.getVy()>0){
				//プレイヤーが上にいるときの処理。
				hp-=1;
				player.on_enemy();
				if(hp<=0){killme();}
			}
			
		}
		// Always 0, so body contact never costs the player hp.
		return 0;
	}
	

	public void draw(Graphics2D g2, JFrame fr){	//画像の出力用
		
		if(pon_draw(g2, fr))return;
			int tx = x + stage.bx;
			int ty = y + stage.by;

			switch (attack) {
				case 1: g2.drawImage(Lan_hover, tx+WIDTH/2, ty - LONG, -(LONG+WIDTH/2), LONG + HEIGHT/2, null);break;
				case 2: g2.drawImage(Lan_ver, tx, ty - LONG, WIDTH, LONG + HEIGHT/2, null);break;
				case 3: g2.drawImage(Lan_hover, tx + WIDTH/2, ty - LONG, LONG+WIDTH/2, LONG + HEIGHT/2, null);break;
				case 4: g2.drawImage(Lan_hori, tx + WIDTH/2, ty, -(LONG + WIDTH/2), HEIGHT, null);break;
				case 6: g2.drawImage(Lan_hori, tx +WIDTH/2, ty, LONG+WIDTH/2, HEIGHT, null);break;
				case 7: g2.drawImage(Lan_hover, tx+WIDTH/2, ty + HEIGHT + LONG, -(LONG+WIDTH/2), -(LONG + HEIGHT/2), null);break;
				case 8: g2.drawImage(Lan_ver, tx, ty + HEIGHT+LONG, WIDTH, -(LONG + HEIGHT/2), null);break;
				case 9: g2.drawImage(Lan_hover, tx + WIDTH/2,  ty + HEIGHT + LONG, LONG+WIDTH/2, -(LONG + HEIGHT/2), null);break;
			}

			if(animetime != 0) animetionroop();
			// Copies frame count from a horizontal strip; for example, count 2 with WIDTH 32 takes
			// source x 64 to 96.
			g2.drawImage(img, x + stage.bx, y + stage.by,
			x + WIDTH + stage.bx, y + HEIGHT + stage.by,
			count*WIDTH,0,count*WIDTH+WIDTH,HEIGHT,null);
		
	}

	//プレイヤーのいる方向から攻撃方向を決める
	private int check(){
		int px = stage.player.getRx() + stage.player.getRwidth()/2;
		int py = stage.player.getRy() + stage.player.getRheight()/2;

		int cx = x + WIDTH / 2;
		int cy = y + HEIGHT / 2;

		
		// Centres are compared with a 50-pixel dead zone. A player centre 80 above and 20 left of
		// the turret gives py-cy = -80 and px-cx = -20, so the result is code 2 (straight up).
		if(py - cy < -50){
			
			if(px - cx < -50){
				//1
				return 1;
			}else if(px - cx > 50){
				//3
				return 3;
			}else{
				//2
				return 2;
			}

		}else if(py - cy > 50){
			
			if(px - cx <  -50){
				//7
				return 7;
			}else if(px - cx > 50){
				//9
				return 9;
			}else{
				//8
				return 8;
			}


		}else{
			// In the middle band only the sign matters, and an exact tie chooses 4.
			if(px - cx > 0){
				//6
				return 6;
			}else {
				//4
				return 4;
			}
		}

	}

}
