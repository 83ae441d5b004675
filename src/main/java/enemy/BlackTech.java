/*
 * Drives a boss whose per-frame behaviour all runs inside hit(player). It measures its offset to
 * the player, uses timed counters to choose walking, jumps and attacks, moves, clamps itself to
 * its floor y0 and to a band from x0-528 to x0+16, and then checks collision. Its attacks are
 * BlackLan objects, which read this boss's position back through getX and getY. The player's tech
 * attack or a stomp costs it hp, followed by 100 ticks of invulnerability that update() counts
 * down. At hp 0 it leaves a LastWarp built from the constructor's exit values.
 */
package enemy;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import mapobject.LastWarp;

import meldaLix.Player;
import meldaLix.SePlayer;
import meldaLix.Stage;

public class BlackTech extends meldaLix.Object {
	private SePlayer se;
	private int x0,y0;//初期位置
	int agrresive=0;
	private int mutekitime=0;
	private int movewaittime=200,jumpwaittime=0,attackwaittime=0;
	private int jumpfor10=0;
	private int nextattack=0;//次に攻撃する方向
	private int vx=0;//x方向速度
	private int vy=0;//y方向速度
	private int dx=0;//プレイヤーとのx方向距離
	private int dy=0;//プレイヤーとのy方向距離
	private int ex,ey,bgmnum;
	private boolean sclx,scly;
	private int walkcount=0;
	private final int MAXHP=15;

	boolean actable=true;
	private boolean jumpmovable=true;
	private boolean do_draw=true;
	private BufferedImage img0,img1,img2,hp_begin,hp_end,hp_empty,hp_icon,hp_Red,hp_Orange,hp_Green;

	public BlackTech(int x, int y,int ex,int ey,boolean sclx,boolean scly,int bgmnum, Stage stage) {
		super(x, y, 64, 64, 16/*あたり*/, 16, 16, 0, (byte)1, 100, stage, "");
		hp=MAXHP;
		dir=LEFT;
		img=setimage("/picture/bteq.png");
		img0=img;
		img1=setimage("/picture/bteq_walk.png");
		img2=setimage("/picture/bteq_jump2.png");//jump
		hp_begin=setimage("/picture/hp_begin.png");
		hp_end=setimage("/picture/hp_end.png");
		hp_empty=setimage("/picture/hp_empty.png");
		hp_icon=setimage("/picture/hpicon.png");
		hp_Red=setimage("/picture/hp_red.png");
		hp_Orange=setimage("/picture/hp_orange.png");
		hp_Green=setimage("/picture/hp_green.png");
		this.x0=x;
		this.y0=y;
		this.ex=ex;
		this.ey=ey;
		this.sclx=sclx;
		this.scly=scly;
		this.bgmnum=bgmnum;
	}

	public int hit(Player player) {
		img=img0;
		anime=1;
		count=0;
		calc_rxry();
		dx=player.getXofbg()-x;//プレイヤーとのx方向距離
		dy=player.getYofbg()-y;//プレイヤーとのy方向距離
		// While the player is within 128 horizontally and 480 vertically, the countdown is held at
		// 150. The boss starts accelerating toward the player, 2 per frame, only after the player
		// has stayed outside that window for 150 frames.
		if(check(-128,128,-480,480)) {
			movewaittime=150;
		}
		if(movewaittime==0) {
			if (dx<-128) vx-=2;
			if (dx>128) vx+=2;
		}
		else {
			movewaittime--;
		}
		if(jumpwaittime==0) {
			if(check(-128,128,-160,-16)) {
				jump();
			}
			if(check(-180,180,-32,+32)) {
				// When the player is roughly level, aggressive 4 or 6 makes the boss jump at once,
				// while 10 makes it jump only on the 7th consecutive such frame; leaving the band
				// resets that count.
				if(player.getAgressive()==4 || player.getAgressive()==6)jump();
				if(player.getAgressive()==10)jump(7);
			}
			else jumpfor10=0;
		}
		else {
			jumpwaittime--;
		}
		// Jump trace: jump() sets vy to -35, and the vy++ below makes that frame's rise 34. On the
		// next frame the timer reads 49, vy drops to -16 (a rise of 15). At 32 the rise stops, and
		// gravity then adds 1 per frame until the floor check.
		if (jumpwaittime==49) {
			vy=-16;//素早く飛び上がる
		}
		if (jumpwaittime==32) {
			vy=0;//ここで上昇を止める
		}
		if(jumpwaittime>0) {
			vy++;//落下加速
			if(y<y0) {
				if(jumpmovable) {
					// Once per jump, while airborne, the boss lunges at 6 toward a player beside
					// it who has aggressive 6 (on the left) or 4 (on the right).
					if(check(-160,0,1,480) && player.getAgressive()==6){
						vx=-6;
						jumpmovable=false;
					}
					if(check(0,160,1,480) && player.getAgressive()==4){
						vx=+6;
						jumpmovable=false;
					}
				}
				img=img2;
			}
		}
		if(attackwaittime==0) {//そして攻撃してくる
			if(check(-224,0,-32,32)) {//左に攻撃
				// Each attack has two stages: a BlackLan of dir-3 right away, then at
				// attackwaittime 60, ten frames later, a lance in the remembered direction. The
				// boss then waits until the counter is back at 0.
				stage.objects.add(new BlackLan(x,y,dir-3, stage));
				attackwaittime=70;
				nextattack=LEFT;
			}
			else if(check(0,224,-32,32)) {//右に攻撃
				stage.objects.add(new BlackLan(x,y,dir-3, stage));
				attackwaittime=70;
				nextattack=RIGHT;
			}
			else if(check(-32,32,-96,0)) {//上に攻撃
				stage.objects.add(new BlackLan(x,y,dir-3, stage));
				attackwaittime=70;
				nextattack=TOP;
			}
			else if(check(-32,32,0,96)) {//下に攻撃
				stage.objects.add(new BlackLan(x,y,dir-3, stage));
				attackwaittime=70;
				nextattack=BOTTOM;
			}
		}
		else {
			if(attackwaittime==60) {
				stage.objects.add(new BlackLan(x,y, nextattack, stage));
			}
			attackwaittime--;
		}
		if(vx>7)vx=7;//暴走抑制
		if(vx<-7)vx=-7;
		if(y==y0) {
			if(vx>0){
				vx--;
				img=img1;
				anime=6;
				// The walk frame advances every 6 calls over 6 frames: walkcount 13 gives frame 2,
				// and 36 wraps back to 0.
				count=(byte)((walkcount/6)%6);
				walkcount++;
			}
			if(vx<0){
				vx++;
				img=img1;
				anime=6;
				count=(byte)((walkcount/6)%6);
				walkcount++;
			}
		}
		// The 16-pixel dead zone stops the boss flipping every frame when the player is straight
		// above or below.
		if (dx<-16) {//反転
			dir=LEFT;
		}
		if(dx>16) {
			dir=RIGHT;
		}
		x+=vx;
		y+=vy;
		if(y>y0) {//地面
			vy=0;
			vx=0;
			y=y0;
			jumpmovable=true;
		}
		if (x<x0-512-16) {//左域
			vx=0;
			x=x0-512-16;
		}
		if (x>x0+16) {//右域
			vx=0;
			x=x0+16;
		}
		return simplehitcheck(player,1,1);
	}
	public void update() {
		if(mutekitime>0) {
			// Hides at multiples of 10 and shows at values ending in 5, so the boss blinks
			// throughout the 100 invulnerable ticks. draw reads this class's own do_draw flag.
			if(mutekitime%10==0)do_draw=false;
			else if(mutekitime%10==5)do_draw=true;
			mutekitime--;
		}
	}
	/**
	 * The bounds are exclusive, so dx equal to dxmin or dxmax fails.
	 */
	private boolean check(int dxmin,int dxmax,int dymin,int dymax) {
		if((dx>dxmin && dx<dxmax) &&(dy>dymin && dy<dymax)) return true;
		else return false;
	}
	private void jump() {
		jumpwaittime=50;
		vx=0;
		vy=-35;
		jumpmovable=true;
	}
	/**
	 * Counts calls and jumps only on the nth, then starts counting again.
	 */
	private void jump(int n) {
		jumpfor10++;
		if (jumpfor10==n) {
			jump();
			jumpfor10=0;
		}
	}
	private void on_tech(Player player) {
		// If the boss is falling and its upper third is at or above the player's top plus 16, it
		// launches another jump off the player.
		if(y+HEIGHT/3<=player.getRy()+16 && vy>0) {
			jump();
			System.out.println("jump");
		}
	}
	@Override
	protected int simplehitcheck(Player player,int pdamage,int mydamage) {//自分の当たり判定(自動的にdirに合わせて)
		calc_rxry();
		// The tech attack is tested before body overlap, so it can hurt the boss without contact.
		if(player.tech_agressive(rx,ry,rdx,rdy)){
			if(mutekitime==0) {
				hp-=mydamage;
				mutekitime=100;
			}
			if(hp<=0) {stage.objects.add(new LastWarp(x0-256, y0-128, ex, ey, sclx, scly,bgmnum,stage));killme();}
		}
		if (hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),rx,ry,rdx,rdy)){
			//////////////////真下上半身あたり判定処理///////////////////
			if(player.getRy()+player.getHEIGHT()/3 <= y+mu && (player.getVy()>0 || player.getWith_vy()>0)){
				if(mutekitime==0) {
					hp-=mydamage;
					mutekitime=100;
				}
				System.out.println(hp);
				player.on_obj(-16, -20);//プレイヤーによる足場として乗る
				vx=(dir-5)*7;
				if(hp<=0) {stage.objects.add(new LastWarp(x0-256, y0-128, ex, ey, sclx, scly,bgmnum,stage));killme();}
				return 0;
			}
			//////////////////上半身異常あたり判定処理///////////////////
			else {
				on_tech(player);
				return pdamage;
			}
		}
		else {
			return 0;
		}
	}
	public int getX() {
		return x;
	}
	public int getY() {
		return y;
	}
	@Override
	public void draw(Graphics2D g2, JFrame fr) {
		if(pon_draw(g2,fr))return;
		if(do_draw) {
			if(animetime>0) {
				animetionroop();
			}
			switch (dir) {
			case LEFT:g2.drawImage(img, x+stage.bx, y+stage.by, x+WIDTH+stage.bx, y+HEIGHT+stage.by, count*WIDTH, 0, count*WIDTH+WIDTH, HEIGHT, null);break;
			case RIGHT:g2.drawImage(img, x+WIDTH+stage.bx, y+stage.by, x+stage.bx, y+HEIGHT+stage.by, count*WIDTH, 0, count*WIDTH+WIDTH, HEIGHT, null);break;
			}
		}
		g2.drawImage(hp_begin, 608, 10, -16, 32, null);//hp左側
		g2.drawImage(hp_end, 360, 10, -16, 32, null);//hp右側
		g2.drawImage(hp_empty, 600, 10, -240, 32, null);//hpゲージ
		g2.drawImage(hp_icon, 630, 10, -32, 32, null);//hpアイコン

		// The HUD uses screen coordinates without stage.bx, so it stays fixed. Each hp unit is a
		// 16-pixel cell placed leftward from x 600: the first three are red, the next three
		// orange, the rest green. For example, hp 5 draws three red and two orange cells, and full
		// hp 15 reaches x 376.
		for(int i=1;i<=hp;i++) {
			if(i<=hp) {
				if (i<4) {
					g2.drawImage(hp_Red, 616-16*i, 10, -16, 32, null);//hp
				}
				else if(i<7) {
					g2.drawImage(hp_Orange, 616-16*i, 10, -16, 32, null);//hp
				}
				else {
					g2.drawImage(hp_Green, 616-16*i, 10, -16, 32, null);//hp
				}
			}
		}
	}
}
