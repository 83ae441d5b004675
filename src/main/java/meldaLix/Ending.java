/*
 * Credits sequence driven by a frame counter: update advances count once per call and derives
 * scroll positions, fade alphas and a character animation from it, and draw renders them. Until
 * frame 4500 the credit list scrolls up while nine stage images appear in turn, 500 frames each,
 * fading in and out. A logo shows from 4500 to 4720, a thank-you image then rises, and from 5000 a
 * character jumps across the screen. At frame 5400 the sequence returns to the title and saves
 * progress 82; Z skips to the title only once 82 is saved. The constructor calls reset, and
 * calling reset again restarts the sequence.
 */
package meldaLix;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.KeyEvent;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

public class Ending extends JFrame
	{
		Image program;
	private Image ue;//エンディング画像
	private Image list;
	private Image logo;//official
	private Image tyfp;//thankyouforplaying
	private Image tech,tech_dush,tech_junp,tech_wait,bt_junp,bt_wait;
	private int y;//listの変化位置
	private int y2;//tyfpの初期値位置
	private int count;//カウント
	private int logo_alpha;
	private int stage_alpha;
	private int tech_count;
	private Image [ ]stage_images=new Image[9];
	private int tech_x;
	private int tech_y;
	private int tech_vy;
	private int framecount;

	public Ending()
	{
			reset();
			try {
					list = ImageIO.read(getClass().getResource("/ending/list.png"));
					tech_dush = ImageIO.read(getClass().getResource("/picture/teq_dash_r.png"));
					tech_junp = ImageIO.read(getClass().getResource("/picture/teq_jump2_r.png"));
					tech_wait = ImageIO.read(getClass().getResource("/picture/teq_r.png"));
					bt_junp = ImageIO.read(getClass().getResource("/picture/bteq_jump2_r.png"));
					bt_wait = ImageIO.read(getClass().getResource("/picture/bteq_r.png"));
					ue = ImageIO.read(getClass().getResource("/ending/ue.png"));
					logo = ImageIO.read(getClass().getResource("/ending/logo_official.png"));
					tyfp = ImageIO.read(getClass().getResource("/ending/tyfp.png"));
					tech=tech_dush;
							for(int i = 0;i<=8;i++)//ステージ画像を読み込む
							{
									stage_images[i]=ImageIO.read(getClass().getResource("/ending/"+i+".png"));
							}
			}
			catch(Exception e) {System.out.println("Resource Error!");}

	}

	void update()
	{
			count++;
			if(count<5000)
			{
					// Adding 1000 and wrapping at 3600 advances the sprite frame every 4th update
					// (1000, 2000, 3000, 4000→0) and cycles it through 12 frames; this stops at
					// frame 5000.
					framecount+=1000;
					if(framecount>=3600)
					{
							framecount=0;
	        		tech_count++;
	        		if(tech_count==12)
	            tech_count=0;
	         }
         }
       // The list climbs one pixel per frame to -3509 at 4009, holds there until 4200, and then
       // continues from -3510 (690-count).
       if(count<4010)y=500-count;
       else if(count>=4200)
         {
					if(count<4500)
					y=-count+500-10+200;
					else if(count<4560)logo_alpha=(int)(255*Math.cos(Math.PI*(count-4500)/120));//フェードイン
					else if(count<4680)logo_alpha=0;
					else if(count<4720)logo_alpha=(int)(255*Math.cos(Math.PI*(count-4500)/120));
					else if(count<5000)//ending暗転後
					 y2--;
					else if(count<5400)//テクちゃん入場
	        {
						// tech_count was frozen by the count<5000 guard above, so it is set to 0
						// here and the jump sprite shows its first frame.
						if(tech_x==20)
	            {
								tech_count=0;
								tech=tech_junp;
	            }

	          // From x=20 in steps of 6, exactly 30 steps reach 200; vy runs -19..10, summing to
	          // -135, so tech_y lands at 265.
	          if(tech_x<200)
	            {
								tech_x+=6;
								tech_vy++;
								tech_y+=tech_vy;
	            }else if(tech_x==200)
	            {
								// Second arc: x runs from 206 to 380 in 29 steps with vy -19..9, a
								// total of -145, ending at y 120.
								tech=bt_junp;
								tech_x+=6;
								tech_vy=-20;
	            }else if(tech_x<380)
	            {
								tech_x+=6;
								tech_vy++;
								tech_y+=tech_vy;
	            }else
	          {
							tech=bt_wait;
							tech_vy=0;
	          }
         	}else if(count==5400)
	      {//タイトルに戻る
				Main.seqchange(Main.Sequence.Title);// タイトルに戻る
				// The save happens in the same update as the sequence change.
				Data.save_stageprog(82);
	      }
      }
    if(count<4500)
    {
     	//ステージ画像の切り替え
			if(count%500<=60)stage_alpha=(int)(255*Math.cos(Math.PI*(count%500)/120));
			//停止
			else if(count%500<440)stage_alpha=0;
			//フェードアウト
			else stage_alpha=(int)(255*Math.sin(Math.PI*(count%500-440)/120));

     }

		//Z押してたらエンディング強制終了
		if(KeyManager.isPressed(KeyEvent.VK_Z))pressZ();
 }
	void draw(Graphics2D g2,JFrame fr)
  {
			g2.setColor(new Color(205,233,238));
			g2.fillRect(0,0,6403,480);
    g2.drawImage(list,20,y,348,3808,null);
   	g2.setColor(new Color(0, 0, 0));

       if(count>=4500&&count<=4720)
      {
       	g2.drawImage(logo,80,160,480,192,null);
        g2.setColor(new Color( 205,233,238,logo_alpha));
        g2.fillRect(0, 0, 640, 480);
      }
    	if(count<4500)
      {
   		// count/500 runs 0..8 while count<4500, matching the nine loaded images.
   		g2.drawImage(stage_images[count/500],380,150,240,180,null);
			g2.setColor(new Color( 205,233,238,stage_alpha));
			g2.fillRect(380, 150, 240, 180);
       }
			if(count>4720)
      {
   		g2.drawImage(tyfp,63,y2+240,545,67,null);
      }

			 int width=64;
			int height=64;

			 // Once the first arc ends, a standing copy stays at (200,265), the exact landing
			 // point of that arc.
			 if(tech_x>=200)g2.drawImage(tech_wait,200,265,64,64,null);
			g2.drawImage(tech,tech_x,tech_y,tech_x+width,tech_y+height,tech_count*width,0,tech_count*width+width,height,null);
	}

private  void pressZ()
{
	// load_stageprog reloads the file, so skipping works only after a completed ending has stored
	// 82.
	if(Data.load_stageprog()==82)Main.seqchange(Main.Sequence.Title);
}
void reset()
{
	y=500;
	y2=240;
	count=0;
	tech_x=20;
	tech_y=400;
	// Starting at -20 makes the first arc rise and fall back down to y 265 at x 200.
	tech_vy=-20;
	tech_count=0;
	}
}
