/*
 * Runs a single-window game at a logical 640x480 size scaled by ScaleRatio, drawing through a
 * double-buffered canvas and holding the loop to about 60 frames per second. Each frame polls the
 * keys, clears the back buffer, applies the scale transform and hands drawing to move, which runs
 * the active screen chosen by the Sequence value. Screens switch by calling seqchange, which only
 * records the old and new Sequence and raises a flag. move then runs follow-up work after the
 * current screen and, for stage sequences, loads the stage at the start of the next frame. A debug
 * mode adds a timing overlay, key shortcuts and a console command reader.
 */
package meldaLix;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferStrategy;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JFrame;

public class Main{

	private static final int GAME_WIDTH = 640;
	private static final int GAME_HEIGHT = 480;
	private JFrame fr;
	private Canvas canvas;
	private BufferStrategy strategy;
	private AffineTransform af;
	/**
	 * Multiplies both the canvas size and the drawing transform, so at 1.5 the canvas is 960x720
	 * while screens still draw in 640x480 coordinates.
	 */
	static double ScaleRatio=1.0;
	private static Sequence sequence;
	private static Sequence beforeseq;
	/**
	 * Set by seqchange and cleared only at the start of the next frame, so a change made while a
	 * screen runs triggers seqchangedrun_after in that frame and seqchangedrun_nextframe in the
	 * next; changes from the debug keys are set after the after-check, so only the next-frame step
	 * sees them.
	 */
	private static boolean seqchanged=false;
	private boolean nostageread=false;
	public static BgmPlayer bgmplayer=new BgmPlayer();
	private Title title;
	private Ending ending=new Ending();
	public static StageSelect stageSelect=new StageSelect();
	private Library library=new Library();
	private Stage stage;
	private Option option=new Option();
	/**
	 * Opening has no case in seqrun, so that sequence shows only the cleared frame.
	 */
	public static enum Sequence{Title,StageSelect,Stage,Library,Option,Ending,Opening,Result,Debugstage}
	static boolean debug=false;
	/**
	 * Starts at 0, so the first count call measures against the epoch and reports a framerate near
	 * 0 until a full second has passed.
	 */
	private long basetime;
	private int count;
	private float framerate;
	/**
	 * count divides these by 1,000,000 for the ms readout in the overlay.
	 */
	static long currentDrawTime,currentUpdateTime;
	private static float drawTime,updateTime;
	private int repeat_count;
	private int debugStageNo;

	public static void main(String[] args){new Main().run();}

	private void run(){
		//データロード
		option.options_load();
		title=new Title();

		//シーケンス移行する時用の定数とかもろもろ(使ってない変数が多い)
		sequence=Sequence.Title;
		beforeseq=null;

		fr=new JFrame("meldaLix");
		fr.getContentPane().setLayout(new BorderLayout());

		//終了ボタンで終了できるようにする
		fr.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		//画面サイズ変更禁止
		fr.setResizable(false);
		fr.setBackground(Color.black);

		//キャンバスをつけてキャンバスサイズ決定
		canvas=new Canvas();
		canvas.setIgnoreRepaint(true);

		canvas.setPreferredSize(new Dimension((int)(GAME_WIDTH*ScaleRatio),(int)(GAME_HEIGHT*ScaleRatio)));
		fr.getContentPane().add(canvas,BorderLayout.CENTER);
		// The canvas must be displayable before createBufferStrategy, so the frame is shown first.
		fr.setVisible(true);
		canvas.createBufferStrategy(2);
		strategy = canvas.getBufferStrategy();

		//キャンバスサイズに合わせてウィンドウサイズを自動調整し、縦横比を整える
		fr.pack();
		//windowを中央寄せ
		fr.setLocationRelativeTo(null);

		af=new AffineTransform();
		af.setToScale(ScaleRatio, ScaleRatio);

		KeyManager.Init(canvas);

		// Focus on the canvas so key events reach the listeners that KeyManager.Init attaches to
		// it.
		canvas.requestFocus();

		long overSleepTime = 0L;
		long beforeTime = System.nanoTime();

		while(true){
			KeyManager.update();

			Graphics2D g2=(Graphics2D) strategy.getDrawGraphics();
			g2.setBackground(Color.black);
            // 前の描画を消す
			g2.clearRect(0, 0, fr.getWidth(),fr.getHeight());

			// The clear happens before the transform so it covers the canvas in device pixels.
			g2.setTransform(af);
			move(g2);

			g2.dispose();
			strategy.show();

			Toolkit.getDefaultToolkit().sync();

			//1秒間に約60回更新するようにSLEEPする
			long afterTime = System.nanoTime();
            // 次のフレームまでに眠る時間（ナノ秒）
            long sleepTime = (1000000000 / 60) - afterTime + beforeTime - overSleepTime;
            // Budget is 16,666,666 ns per frame; a 10 ms frame with 0.5 ms previous oversleep
            // gives 6,166,666 ns, and integer division sleeps 6 ms.
            if (sleepTime > 0) {
            	try {
            		Thread.sleep(sleepTime / 1000000L); //ミリ秒よりも細かい時間を扱うのは難しい
            	}catch(InterruptedException ex) {
            		ex.printStackTrace();
            	}
            	// Records how far the sleep overran, including the truncated sub-millisecond part,
            	// so the next frame's budget is shortened by that much.
            	overSleepTime = System.nanoTime() - afterTime - sleepTime;
            }
            else {
            	// 眠る必要なし
            	overSleepTime = 0L;
            }
            // Taken after sleeping so the next measurement covers only that frame's work.
            beforeTime = System.nanoTime();
		}


	}

	private void move(Graphics2D g2){
		bgmplayer.update();
		// Runs the next-frame step of a change requested during the previous frame before the
		// current screen updates.
		if(seqchanged){
			seqchangedrun_nextframe(g2,fr);
			seqchanged=false;
		}
		seqrun(g2,fr);
		if(seqchanged){
			seqchangedrun_after(g2,fr);
		}
		if(debug){
			count();
			g2.setFont(new Font(null,Font.BOLD,10));
			g2.setColor(Color.WHITE);
			// Width is GAME_WIDTH, so the box runs past the right edge and is clipped; it backs
			// the three timing lines.
			g2.fillRect(500,0,GAME_WIDTH,35);
			g2.setColor(Color.BLACK);
			g2.drawString("debugmode",10,10);
			g2.drawString("FPS : "+String.valueOf(framerate),500,10);
			g2.drawString("UPDATE : "+String.format("%.2f", updateTime)+"ms",500,20);
			g2.drawString("DRAW : "+String.format("%.2f", drawTime)+"ms",500,30);
			if(KeyManager.isPressed(KeyEvent.VK_E)){
				if(sequence==Sequence.Stage) stage.finishGame(true);
			}
			// Holding S and tapping a digit loads that stage number of world 0 through the
			// Debugstage sequence.
			if(KeyManager.isPressed(KeyEvent.VK_S)){
				if(KeyManager.onPressed(KeyEvent.VK_0)){
					debugStageNo=0;
					seqchange(Sequence.Debugstage);
				}else if(KeyManager.onPressed(KeyEvent.VK_1)){
					debugStageNo=1;
					seqchange(Sequence.Debugstage);
				}else if(KeyManager.onPressed(KeyEvent.VK_2)){
					debugStageNo=2;
					seqchange(Sequence.Debugstage);
				}else if(KeyManager.onPressed(KeyEvent.VK_3)){
					debugStageNo=3;
					seqchange(Sequence.Debugstage);
				}else if(KeyManager.onPressed(KeyEvent.VK_4)){
					debugStageNo=4;
					seqchange(Sequence.Debugstage);
				}else if(KeyManager.onPressed(KeyEvent.VK_5)){
					debugStageNo=5;
					seqchange(Sequence.Debugstage);
				}else if(KeyManager.onPressed(KeyEvent.VK_6)){
					debugStageNo=6;
					seqchange(Sequence.Debugstage);
				}else if(KeyManager.onPressed(KeyEvent.VK_7)){
					debugStageNo=7;
					seqchange(Sequence.Debugstage);
				}else if(KeyManager.onPressed(KeyEvent.VK_8)){
					debugStageNo=8;
					seqchange(Sequence.Debugstage);
				}else if(KeyManager.onPressed(KeyEvent.VK_9)){
					debugStageNo=9;
					seqchange(Sequence.Debugstage);
				}
			}
			// Blocks the whole loop on readLine until a console line arrives; the first three
			// letters pick the command and any argument starts after one separator, so "sav 3"
			// saves 3 while a bare "sav" throws and prints the error.
			if(KeyManager.onPressed(KeyEvent.VK_T)){
				InputStreamReader isr=new InputStreamReader(System.in);
				BufferedReader kbd=new BufferedReader(isr);
				String s;
				System.out.println("please input command");
				try{
					s=kbd.readLine();
				}catch(IOException e){
					s="no";
				}
				if(s!=null&&s.length()>=3){
					try{
						switch(s.substring(0,3)){
						case "cle":if(stage!=null)stage.finishGame(true);break;
						case "now":System.out.println(Data.load_stageprog());break;
						case "sav":Data.save_stageprog(Integer.parseInt(s.substring(4)));break;
						case "seq":changeseqdebug(s.substring(4));break;
						default:System.out.println("error no that command");
						}
					}catch(IndexOutOfBoundsException|NumberFormatException e){System.out.println("error no that command");}
				}else System.out.println("error no that command");
			}
		}
	}

	//シーケンス変更後の次のフレームでステージを読み込む
	private void seqchangedrun_nextframe(Graphics2D g2,JFrame fr2){
		if(sequence==Sequence.Stage){
			// Stage must be assigned here, before seqrun in the same frame, since seqrun calls it
			// directly for Stage.
			stage=Stage.load(stageSelect.getSelectedWorld(),stageSelect.getSelectedStage());
			stage.start();
			nostageread=true;
		}
		if(sequence==Sequence.Debugstage){
			stage=Stage.load(0,debugStageNo);		//world0のみ
			stage.start();
			nostageread=true;
		}
	}

	private void seqchangedrun_after(Graphics2D g2,JFrame fr2){
		// Coming back from Result keeps the current selection; arriving from any other screen
		// reinitialises it.
		if(beforeseq!=Sequence.Result){
			//リザルトじゃなくてセレクト画面に移動した時はリロード
			if(sequence==Sequence.StageSelect){
				stageSelect.init();
			}
		}
		if(sequence==Sequence.Ending){
			ending.reset();
		}
		//タイトルから移動した時とそれ以外で処理を変えている
		if(beforeseq==Sequence.Title){
			switch(sequence){
			case StageSelect:stageSelect.draw(g2);break;
			case Library:library.load();library.draw(g2,fr);break;
			case Option:option.reload();option.draw(g2,fr);break;
			default:break;
			}
		}else{
			switch(sequence){
			case Title:title.reload();break;
			default:break;
			}
		}
	}

	/**
	 * Only records the change; loading and resets happen later in move.
	 */
	public static void seqchange(Sequence newseq){
		beforeseq=sequence;
		sequence=newseq;
		seqchanged=true;
	}

	public static Sequence getSequence(){
		return sequence;
	}

	/**
	 * Library draws before it updates, the reverse of the other screens; Result works on
	 * stage.result, so it needs a stage loaded earlier.
	 */
	private void seqrun(Graphics2D g2,JFrame fr){
		//更新処理とメニュー画面選択などによるシーーケンス変更
		switch(sequence){
		case Title:title.update();title.draw(g2,fr);break;
		case StageSelect:stageSelect.update();stageSelect.draw(g2);break;
		case Stage:stage.update();stage.draw(g2);break;
		case Library:library.draw(g2,fr);library.update();break;
		case Option:option.update();option.draw(g2,fr);break;
		case Ending:ending.update();ending.draw(g2,fr);break;
		case Result:stage.result.draw(g2,fr);nostageread=false;stage.result.update();break;
		case Debugstage:stage.update();stage.draw(g2);break;
		default:;
		}
	}

	/**
	 * Assigns sequence directly, leaving beforeseq and seqchanged untouched, so no stage load or
	 * reset runs; Result is not accepted.
	 */
	private void changeseqdebug(String string){
		switch(string){
		case "Title":sequence=Sequence.Title;System.out.println("change seq");break;
		case "StageSelect":sequence=Sequence.StageSelect;System.out.println("change seq");break;
		case "Stage":sequence=Sequence.Stage;System.out.println("change seq");break;
		case "Library":sequence=Sequence.Library;System.out.println("change seq");break;
		case "Option":sequence=Sequence.Option;System.out.println("change seq");break;
		case "Ending":sequence=Sequence.Ending;System.out.println("change seq");break;
		case "Opening":sequence=Sequence.Opening;System.out.println("change seq");break;
		case "Debugstage":sequence=Sequence.Debugstage;System.out.println("change seq");break;
		default:System.out.println("error no that sequence");
		}
	}

	private void count(){
		count++;
		long now=System.currentTimeMillis();
		if(now-basetime>=1000){
			// With 61 frames over 1,016 ms this gives about 60.04.
			framerate=(float)(count*1000)/(now-basetime);
			drawTime=(float)currentDrawTime/1000000;
			updateTime=(float)currentUpdateTime/1000000;
			basetime=now;
			count=0;
		}
	}
}
