/*
 * Base class for objects placed on a stage. It loads each sprite sheet once into the stage's
 * shared image cache and keeps the position, hp and facing of the object. It also keeps a hit box
 * cut from the frame by four margins, and draws the current frame from a horizontal strip,
 * mirrored or rotated by facing and shifted by the stage's bx/by offset. Subclasses supply update
 * and hit, and can call goLR for walking with gravity and the hitcheck helpers for player contact.
 * Removal goes through killme. Objects whose class sits in package "enemy" first play a 15-frame
 * "pon" effect from draw, and only then does deathcheck report true.
 */
package meldaLix;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

public abstract class Object {
	/**
	 * Direction codes, stored in dir and passed to Stage.hitcheck as the side being probed.
	 */
	protected static final int LEFT=4, TOP=2, RIGHT=6, BOTTOM=8;

	/**
	 * hp is lowered by damage and by the hit-check helpers; those helpers call killme once it
	 * reaches zero or below.
	 */
	protected int x, y, hp;//x,y座標
	protected int HEIGHT, WIDTH;//大きさ
	protected BufferedImage img;//画像
	protected int dir;//向き
	/**
	 * anime is the number of frames in the strip, and count is the current frame; frame n is read
	 * from column n*WIDTH of the sheet.
	 */
	protected byte anime;//アニメーション
	/**
	 * Counts draw calls since the last frame change; animetionroop compares it with animetime.
	 */
	private int framecount=0;//フレームカウンター
	protected byte count=0;//画像のカウンター
	protected int animetime;//アニメーション時間
	private BufferedImage cutedimg;
	private AffineTransform at;
	protected Stage stage;
	/**
	 * Hit-box margins: right, top, left and bottom, cut from the drawn frame. For a 32x32 frame
	 * with ml=4, mr=4, mu=8 and ms=0, the box sits at (x+4, y+8) and is 24x24.
	 */
	protected int mr, mu, ml, ms;
	protected int rx, ry, rdx, rdy;
	/**
	 * Current fall speed, added to y on each falling step; goLR caps it at 5.
	 */
	protected int vdrop;
	/**
	 * Fall speed restored on landing, as set by the goLR overload last called.
	 */
	private int vdropdef;
	protected int anime_type;
	private boolean killed=false;
	private boolean chipObject=false;
	protected boolean
		do_draw=true,
		do_hit=true,
		do_update=true,
		out_loading=false,
		useGlobalCount=false;
	protected byte hitting=0;
	protected byte do_hit_dir=0;

	/**
	 * -1 means no effect is running, and 0..14 is the step of the pon effect. Only enemy-package
	 * objects set -1 here; for the rest killanime stays false, so the value is never used.
	 */
	private int pon_count;
	private BufferedImage pon;
	protected boolean killanime=false;

	/**
	 * @param x X座標
	 * @param y Y座標
	 * @param dx 1コマの幅
	 * @param dy 1コマの高さ
	 * @param mr 判定の右から余白
	 * @param mu 判定の上から余白
	 * @param ml 判定の左から余白
	 * @param ms 判定の下から余白
	 * @param anime アニメーションのコマ数
	 * @param animetime アニメーションの間隔
	 * @param stage マップチップ情報を入れる
	 * @param imgname 画像のパスを入れる
	 */
	protected Object(int x,int y,int dx,int dy,int mr,int mu,int ml,int ms,byte anime,int animetime,Stage stage,String imgname){
		// Images are cached by bare file name under /object_and_enemy/. If the read throws an
		// IOException, nothing is stored, img becomes null, and draw returns before drawing.
		if(!stage.images.containsKey(imgname)) {
			try {
				stage.images.put(imgname,ImageIO.read(getClass().getResource("/object_and_enemy/"+imgname)));
			}catch(IOException e) {
				e.printStackTrace();
			}
		}
		this.img=stage.images.get(imgname);
		this.x=x;
		this.y=y;
		this.HEIGHT=dy;
		this.WIDTH=dx;
		this.stage=stage;
		dir=LEFT;
		this.mr=mr;
		this.mu=mu;
		this.ml=ml;
		this.ms=ms;
		// First hit box, using the same formula as calc_rxry.
		rx=x+ml;
		ry=y+mu;
		rdx=dx-(ml+mr);
		rdy=dy-(mu+ms);
		this.anime=anime;
		this.animetime=animetime;
		// Tests the package of the runtime subclass, not of this class, so only subclasses placed
		// in package "enemy" get the death effect.
		if(this.getClass().getPackage().getName().equals("enemy")) {
			killanime=true;
			pon=setimage("/effect/pon.png");
			pon_count=-1;
		}
	}

	/**
	 * The shorter constructors fill the omitted margins with 0. Omitted animation settings become
	 * 0 frames and time 0, and with time 0 draw never advances the frame.
	 */
	protected Object(int x,int y,int dx,int dy,int mr,int mu,int ml,byte anime,int animetime,Stage stage,String imgname) {
		this(x, y, dx, dy,mr, mu, ml,0, anime, animetime, stage, imgname);
	}

	protected Object(int x,int y,int dx,int dy,byte anime,int animetime,Stage stage,String imgname) {
		this(x, y, dx, dy,0, 0, 0,0, anime, animetime, stage, imgname);
	}

	protected Object(int x,int y,int dx,int dy,int mr,int mu,int ml,Stage stage,String imgname) {
		this(x, y, dx, dy,mr, mu, ml,0, (byte)0, 0, stage, imgname);
	}

	protected Object(int x,int y,int dx,int dy,int mr,int mu,int ml,int ms,Stage stage,String imgname) {
		this(x, y, dx, dy,mr, mu, ml,ms, (byte)0, 0, stage, imgname);
	}

	protected Object(int x,int y,int dx,int dy,Stage stage,String imgname) {
		this(x, y, dx, dy,0, 0, 0,0, (byte)0, 0, stage, imgname);
	}

	public abstract int hit(Player player);
	public abstract void update();//1フレームごとの処理

	public void draw(Graphics2D g2,JFrame fr){//描画
		// The frame is advanced before the dying check, so the counter keeps running during the
		// effect.
		if(animetime>0)animetionroop();
		if(img==null)return;
		if(pon_draw(g2, fr))return;
		// LEFT draws the frame as it is. RIGHT swaps the destination x edges to mirror it. TOP and
		// BOTTOM rotate it by 90 and 270 degrees about the sprite centre.
		switch(dir){
		case TOP:
			cutedimg=img.getSubimage(count*WIDTH, 0, WIDTH, HEIGHT);
			at=new AffineTransform();
			// The quadrant rotation is about the on-screen centre, and the translate then places
			// the cut frame's origin at the screen position inside that rotated space.
			at.setToQuadrantRotation(1,x+stage.bx+WIDTH/2,y+stage.by+HEIGHT/2);
			at.translate(x+stage.bx,y+stage.by);
			//cuteimgを90度回転
			g2.drawImage(cutedimg, at,null);
			break;
		case LEFT:
			g2.drawImage(img,
					x+stage.bx,y+stage.by,
					x+WIDTH+stage.bx,y+HEIGHT+stage.by,
					count*WIDTH,0,
					count*WIDTH+WIDTH,HEIGHT,null);
			break;
		case RIGHT:
			g2.drawImage(img,
					x+WIDTH+stage.bx,y+stage.by,
					x+stage.bx,y+HEIGHT+stage.by,
					count*WIDTH,0,
					count*WIDTH+WIDTH,HEIGHT,null);

			break;
		case BOTTOM:
			//画像全体を時計回りに270度(反時計回りに90度)回転するときのオブジェクトを作成
			at = new AffineTransform();
			at.rotate(Math.PI*1.5,(2*(x+stage.bx)+WIDTH)/2,(2*(y+stage.by)+HEIGHT)/2);
			// The rotation is applied to g2 itself, so the previous transform is saved and
			// restored afterwards; otherwise every later draw would come out rotated.
			AffineTransform saved=g2.getTransform();
			g2.transform(at);

			g2.drawImage(img, x+stage.bx,y+stage.by, x+WIDTH+stage.bx,y+HEIGHT+stage.by, count*WIDTH, 0, count*WIDTH+WIDTH, HEIGHT, null);
			g2.setTransform(saved);
			break;
		}
	}

	/**
	 * Draws the effect while pon_count is at or above 0 and returns true so that draw skips the
	 * sprite. The 64x64 effect is centred on the object, and frame pon_count/3 shows each of
	 * frames 0..4 for three calls. When the count reaches 15, killme is called again; since
	 * pon_count is no longer -1, that call sets killed.
	 */
	protected boolean pon_draw(Graphics2D g2,JFrame f) {
		if(pon_count>=0&&killanime) {
			int effect_x=x+WIDTH/2-32;
			int effect_y=y+HEIGHT/2-32;
			g2.drawImage(pon, effect_x+stage.bx, effect_y+stage.by,effect_x+64+stage.bx, effect_y+64+stage.by, pon_count/3*64, 0, pon_count/3*64+64, 64, null);
			if(pon_count>=0&&killanime) {
				pon_count++;
				if(pon_count==15) {
					killme();
				}
				return true;
			}
		}
		return false;
	}
	/**
	 * 敵にダメージを与えるメソッド
	 * @param d ダメージ数
	 */
	public int damage(int d) {
		hp-=d;
		return hp;
	}
	/**
	 * 自分の存在を消す
	 */
	public void killme() {
		if(killanime&&pon_count==-1){
			pon_count=0;
			do_update=false;
			do_hit=false;
		}else killed=true;
	}
	/**
	 * 現在自分が消す必要があるか
	 * @return 消す必要があるか
	 */
	public boolean deathcheck() {
		return killed;
	}
	/**
	 * アニメーションのループ
	 */
	protected void animetionroop() {
		framecount++;
		if(1000*framecount>=60*animetime) {
			framecount=0;
			animation();
		}
	}

	protected void animation() {
		// The shared stage counter keeps objects of the same kind in step. anime must be nonzero
		// here, since % by zero throws.
		if(useGlobalCount){
			count=(byte)(stage.globalAnimeCounter%anime);
		}else{
			count++;
			if(count==this.anime)count=0;
		}
	}
	/**
	 * フラグに応じて移動と落下を行う
	 * @param vx X方向の速度
	 * @param vy 着地時に戻す落下速度
	 */
	protected void goLR(int vx,int vy) {
		vdropdef=vy;
		int[] re=stage.hitcheck(x, y+vdrop, WIDTH, HEIGHT, mr, mu, ml, (byte)BOTTOM);
		boolean fall;
		if(re[2]==0) {
			fall=true;
			this.y+=vdrop;
			if(vdrop<5)vdrop++;
		}else {
			fall=false;
			vdrop=vdropdef;
		}

		if(!fall) {
			if(dir==LEFT){
				re=stage.hitcheck(x-vx, y, WIDTH, HEIGHT, mr, mu, ml, (byte)LEFT);
				if(re[2]==0) {
					x-=vx;
				}else {
					x=re[0];
					dir=RIGHT;
				}
			}else if(dir==RIGHT) {
				re=stage.hitcheck(x+vx, y, WIDTH, HEIGHT, mr, mu, ml, (byte)RIGHT);
				if(re[2]==0) {
					x+=vx;
				}else {
					x=re[0];
					dir=LEFT;
				}
			}
		}
	}
	/**
	 * フラグに応じて左右に移動する(足場が途切れる手前で折り返す)
	 * @param vx
	 */
	protected void goLR(int vx) {
		vdropdef=1;
		int[] re=stage.hitcheck(x, y+vdrop, WIDTH, HEIGHT, mr, mu, ml, (byte)BOTTOM);
		boolean fall;
		if(re[2]==0) {
			fall=true;
			this.y+=vdrop;
			if(vdrop<5)vdrop++;
		}else {
			fall=false;
			vdrop=vdropdef;
		}

		if(!fall) {
			if(dir==LEFT){
				re=stage.hitcheck(x-vx, y, WIDTH, HEIGHT, mr, mu, ml, (byte)LEFT);
				if(re[2]==0) {
					if(stage.hitcheck(x-vx-32, y+5, WIDTH+32, HEIGHT, WIDTH-ml, 0, 30, (byte)BOTTOM)[2]==1) {
						x-=vx;
					}else dir=RIGHT;
				}else {
					x=re[0];
					dir=RIGHT;
				}
			}else if(dir==RIGHT) {
				re=stage.hitcheck(x+vx, y, WIDTH, HEIGHT, mr, mu, ml, (byte)RIGHT);
				if(re[2]==0) {

					if(stage.hitcheck(x+vx, y+5, WIDTH+32, HEIGHT, 30, 0, WIDTH-mr, (byte)BOTTOM)[2]==1) {
						x+=vx;
					}else dir=LEFT;
				}else {
					x=re[0];
					dir=LEFT;
				}
			}
		}
	}
	/**
	 * プレイヤーがダメージを受けるかどうかを判定するメソッド
	 * @param player プレイヤー
	 * @param pdamage プレイヤーが受けるダメージ
	 * @param mydamage 敵が受けるダメージ
	 * @return プレイヤーが受けるダメージ
	 */
	protected int simplehitcheck(Player player,int pdamage,int mydamage) {
		calc_rxry();
		if(player.tech_agressive(rx, ry, rdx, rdy)){
			hp-=mydamage;
			if(hp<=0)killme();
		}
		if(hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),rx,ry,rdx,rdy)) {
			if(player.getRy()+(player.getHEIGHT()/3)<=y+mu
					&&(player.getVy()>0||player.getWith_vy()>0)) {
				hp-=mydamage;
				player.on_enemy();
				if(hp<=0)killme();
				return 0;
			}
			return pdamage;
		}
		return 0;
	}

	/**
	 * On contact, pdamage is returned even in the stomp case, which only adds on_enemydamage. The
	 * player's attack is checked only when the bodies do not touch.
	 */
	protected int damagehitcheck(Player player, int pdamage, int mydamage) {
		calc_rxry();
		if(hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),rx,ry,rdx,rdy)) {
			if(player.getRy()+(player.getHEIGHT()/3)<=y+mu&&player.getVy()>0) {
				player.on_enemydamage();
				return pdamage;
			}
			return pdamage;
		}
		if(player.tech_agressive(rx, ry, rdx, rdy)){
			hp-=mydamage;
			if(hp<=0)killme();
		}
		return 0;
	}

	/**
	 * Plain overlap test; it never changes hp.
	 */
	protected boolean nodamege_hitcheack(Player player) {
		calc_rxry();
		if(Utils.intersect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),rx,ry,rdx,rdy)) {
			return true;
		}
		return false;
	}

	/**
	 * True for a stomp from above or a player attack, false for side contact; it never changes hp.
	 * Unlike the other checks, it compares getY plus half the player's height.
	 */
	protected boolean nodamege_attackcheack(Player player) {
		calc_rxry();
		if(Utils.intersect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),rx,ry,rdx,rdy)) {
			if(player.getY()+(player.getHEIGHT()/2)<=y+mu&&player.getVy()>0)return true;
			return false;
		}
		if(player.tech_agressive(rx, ry, rdx, rdy))return true;
		return false;
	}
	/**
	 * 渡されたオブジェクトがこのオブジェクトと重なっているかを判定する
	 * @param x Xの座標
	 * @param y Yの座標
	 * @param dx 横の判定の長さ
	 * @param dy 縦の判定の長さ
	 * @return 重なっているかどうか
	 */
	protected boolean hitcheckrect(int x,int y,int dx,int dy) {
		calc_rxry();
		return Utils.intersect(x, y, dx, dy, rx, ry, rdx, rdy);
		/*
		 * 当たり判定の右下がこのオブジェクトの左上より右にある
		&&当たり判定の左上がこのオブジェクトの右下より左にある
		&&当たり判定の右下がこのオブジェクトの左上より下にある
		&&当たり判定の左上がこのオブジェクトの右下より上にある
		*/
	}

	protected boolean hitcheckrect(int x1,int y1,int dx1,int dy1,int x2, int y2, int rdx, int rdy) {
		return Utils.intersect(x1, y1, dx1, dy1, x2, y2, rdx, rdy);
		/*
		 * 当たり判定の右下がこのオブジェクトの左上より右にある
		&&当たり判定の左上がこのオブジェクトの右下より左にある
		&&当たり判定の右下がこのオブジェクトの左上より下にある
		&&当たり判定の左上がこのオブジェクトの右下より上にある
		*/
	}
	/**
	 * 判定のX,Y座標を計算する
	 */
	public void calc_rxry() {
		this.rx=x+ml;
		this.ry=y+mu;
		this.rdx=WIDTH-(ml+mr);
		this.rdy=HEIGHT-(mu+ms);
	}
	/**
	 * マップチップの当たり判定の対象として登録する
	 */
	protected void set_do_chiphitcheck() {
		stage.chipobjects.add(this);
		this.chipObject=true;
	}
	/**
	 * マップチップの当たり判定から抜ける
	 */
	protected void not_do_chiphitcheck() {
		stage.chipobjects.remove(this);
		this.chipObject=false;
	}
	/**
	 * 画像を過去読み込んでいるかによって、処理を変更する
	 * @param imgpass 画像のパス
	 * @return 読み込んだ画像
	 */
	protected BufferedImage setimage(String imgpass) {
		if(!stage.images.containsKey(imgpass)) {
			try {
				stage.images.put(imgpass, ImageIO.read(getClass().getResource(imgpass)));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return stage.images.get(imgpass);
	}
	/**
	 * 効果音を同様に過去使用されているかを判断する
	 * @param sename 効果音ファイルのパス
	 * @return 渡されたパスのオブジェクト
	 */
	protected SePlayer setse(String sename) {
		if(!stage.ses.containsKey(sename)) {
			stage.ses.put(sename,new SePlayer("/sound/se/"+sename));
		}
		return stage.ses.get(sename);
	}
	public int getX() {
		return x;
	}
	public int getY() {
		return y;
	}
	public boolean isDo_draw() {
		return do_draw;
	}
	public boolean isDo_hit() {
		return do_hit;
	}
	public boolean isDo_update() {
		return do_update;
	}
	public int getRx() {
		calc_rxry();
		return rx;
	}
	public int getRy() {
		calc_rxry();
		return ry;
	}
	public int getRdx() {
		return rdx;
	}
	public int getRdy() {
		return rdy;
	}
	public byte getHitting() {
		return hitting;
	}
	public void setHitting(byte hitting) {
		this.hitting = hitting;
	}
	public byte getDo_hit_dir() {
		return do_hit_dir;
	}
	public boolean isChipObject() {
		return chipObject;
	}
	public int getHEIGHT() {
		return HEIGHT;
	}
	public int getWIDTH() {
		return WIDTH;
	}
	/**
	 * Empty hook that subclasses may override.
	 */
	public void dispose() {

	}
}
