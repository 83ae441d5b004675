package enemy;

import java.awt.Color;
import java.awt.Graphics2D;

import javax.swing.JFrame;

import meldaLix.Player;
import meldaLix.Stage;

public class Minomutheta extends meldaLix.Object{
	private int amplitude;
	private int distance;
	private int y0;
	private int phase;
	
	public Minomutheta(int x,int y,int a,int d,Stage map){
		super(x,y,32,32,(byte)1,10,map,"theta_1.png");
		this.hp=1;
		this.dir=LEFT;
		this.amplitude=a;
		this.distance=d;
		this.y0=y;
	}
	
	//playerとの当たり判定のすべてを行う。
	public int hit(Player player){
		//重なり判定後の表の処理はsimplehitcheck()が行う。
		return simplehitcheck(player,1,1);
	}
	
	//移動などオブジェクトの自己処理を行う。
	public void update(){
		// Adding 1 to phase gives a sine period of 64 updates, and y swings between y0+distance*32
		// and y0+(distance+2*amplitude)*32. For example, a=1 and d=2 give y0+64 to y0+128.
		this.phase+=1;
		this.y=y0+
		       		(distance*32)+
		      		(amplitude*32)+
		      		(int)(Math.sin(Math.PI*phase/32)*(amplitude*32));
	}
	
	public void draw(Graphics2D g2,JFrame fr){
		//共通処理1
		if(this.animetime > 0) this.animetionroop();
		//共通処理2 bg移動による描画判定
		if(this.pon_draw(g2, fr)) return;
		//吊り下げている糸と本体を描画する
		g2.setColor(Color.WHITE);
		// The 1 px thread sits at column 15 and runs from the spawn height to 16 px into the
		// sprite.
		g2.fillRect(x+stage.bx+15,y0+stage.by,1,y-y0+16);
		g2.drawImage(img,x+stage.bx,
					      y+stage.by,
					      x+WIDTH+stage.bx,
					      y+HEIGHT+stage.by,
					      count*WIDTH,0,
					      count*WIDTH+WIDTH,HEIGHT,
					      null);
	}
	
	
}
