/*
 * Runs an enemy catalogue screen: load builds a map of entries from a bundled JSON list, update
 * moves a cursor on key presses, and draw renders the current page of eight entries plus an
 * optional detail panel. The cursor state is nowpage plus nowselect. Update derives nowid from
 * them before handling keys, and draw reads nowid for the detail panel. Each EnemyData works out
 * its on-screen boxes once, when built, and draws with the outer screen's images, fonts and detail
 * animation counter. Load must run before draw, which reads the map.
 */
package meldaLix;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

public class Library {
	private BufferedImage background;
	private BufferedImage choice;
	private BufferedImage arrow;
	private BufferedImage detail;
	private int bg_anime_count;
	private int detail_anime_count;
	private int framecount;
	/**
	 * animetionroop compares this against 1000*framecount/60, so 100 makes the shared animations
	 * step every sixth draw call.
	 */
	private final int ANIMETIME=100;
	private final int BG_ANIME_MAX_COUNT=10;
	private final int DETAIL_ANIME_MAX_COUNT = 5;
	/**
	 * Highest entry id and the page that holds it (65/8 = 8); the cursor rules stop movement past
	 * them.
	 */
	private int lastid=65;
	private int lastpage=8;
	/**
	 * Values 0–7 pick a grid slot (top row 0–3, bottom row 4–7). 8 is the next-page arrow and 9
	 * the previous-page arrow.
	 */
	private int nowselect;
	private int nowpage;
	private int nowid;
	private boolean detailopen;
	private SePlayer p;
	
	private Font ar;
	private Font ms_name;
	private Font ms_name_32;
	private Font ms_name_28;
	private Font ms_name_23;
	private Font ms_des;
	
	/**
	 * Keyed by entry id; filled by load and emptied when leaving the screen.
	 */
	private HashMap<Integer,EnemyData> enemys ;

	
	public Library() {
		try {
			background=ImageIO.read(getClass().getResource("/picture/library/library.png"));
			choice=ImageIO.read(getClass().getResource("/picture/library/choice.png"));
			arrow=ImageIO.read(getClass().getResource("/picture/library/arrow.png"));
			detail=ImageIO.read(getClass().getResource("/picture/library/library_detail_v2.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		detailopen=false;
		p = new SePlayer("/sound/se/p.wav");
		ar= new Font("Arial",Font.PLAIN,42);
		ms_name = new Font("MSゴシック",Font.PLAIN,38);
		ms_name_32 = new Font("MSゴシック",Font.PLAIN,32);
		ms_name_28 = new Font("MSゴシック",Font.PLAIN,28);
		ms_name_23 = new Font("MSゴシック",Font.PLAIN,23);
		
		ms_des=new Font("MSゴシック",Font.PLAIN,25);
	}
	public void load() {
		Data.load();
		Main.bgmplayer.setbgm("/sound/bgm/7.mp3");
		Main.bgmplayer.bgmstart();
		enemys = listload(loadjson().get("enemys"));
	}
	public void draw(Graphics2D g2,JFrame fr) {
		animetionroop();
		// The background is a strip of 640-pixel frames, so frame 3 is source x 1920–2560.
		g2.drawImage(background,0,0,640,480,bg_anime_count*640,0,bg_anime_count*640+640,480,null );
		if(nowselect<=7) {
			g2.drawImage(choice,0,0,640,480,nowselect*640,0,nowselect*640+640,480,null );
		}
		// max(0, nowselect-7) gives arrow frame 0 for any slot, 1 for the next arrow and 2 for the
		// previous arrow.
		g2.drawImage(arrow,0,0,640,480,Math.max(0, nowselect-7)*640,0,Math.max(0, nowselect-7)*640+640,480,null );
		g2.setFont(ms_name);
		g2.setColor(Color.white);
		g2.drawString(String.valueOf(nowpage),304,450);
		// A missing id makes get return null and the call throw, which ends the loop; on the last
		// page ids 64 and 65 draw and 66 stops it.
		for(int id=nowpage*8;id<=(nowpage*8)+7;id++) {
			try {
				enemys.get(id).drawinlist(g2,fr);
			}catch(Exception e) {
				break;
			}
		}
		if(detailopen) {
			try {
				enemys.get(nowid).drawindetail(g2,fr);
			}catch(Exception e) {
				
			}
		}
		
	}
	public void update() {
		// On an arrow, nowid keeps the last slot's id; the press handlers below compare against
		// this value.
		if(nowselect!=8&&nowselect!=9) {
			nowid=(nowpage*8)+nowselect;
			
		}
			
 		if(KeyManager.onPressed(KeyEvent.VK_DOWN)) {
 			p.seplay();
			pressDOWN();
		}
		if(KeyManager.onPressed(KeyEvent.VK_UP)) {
			p.seplay();
			pressUP();
		}
		if(KeyManager.onPressed(KeyEvent.VK_LEFT)) {
			p.seplay();
			pressLEFT();
		}
		if(KeyManager.onPressed(KeyEvent.VK_RIGHT)) {
			p.seplay();
			pressRIGHT();
		}
		if(KeyManager.onPressed(KeyEvent.VK_X)) {
			p.seplay();
			pressX();
		}
		if(KeyManager.onPressed(KeyEvent.VK_Z)) {
			p.seplay();
			pressZ();
		}
		
		
	}
	/**
	 * From the top row the cursor drops one row. From the bottom row it drops to an arrow: page 0
	 * shows only arrow 8 and the last page only arrow 9. Middle pages send slots 4–5 to 9 on the
	 * left and 6–7 to 8 on the right.
	 */
	private void pressDOWN() {
		if(nowpage==0) {
			if(between(nowselect,0,3)) {
				nowselect=nowselect+4;
				return;
			}
			if(between(nowselect,4,7)) {
				nowselect=8;
				return;
			}
		}
		if(nowpage==lastpage) {
			if(between(nowselect,0,3)) {
				// With ids 64–65 in slots 0–1, slot 0 gives 68 > 65, so the cursor goes to the
				// arrow rather than an empty slot.
				if(nowid+4<=lastid) {
					nowselect=nowselect+4;
					
				}else {
					nowselect=9;
				}
				return;
			}
			if(between(nowselect,4,7)) {
				nowselect=9;
				return;
			}
		}
	
		if(between(nowselect,0,3)) {
			nowselect=nowselect+4;
			return;
		}
		if(between(nowselect,4,5)) {
			nowselect=9;
			return;
		}
		if(between(nowselect,6,7)) {
			nowselect=8;
			return;
		}
		
	
	}
	private void pressUP() {
		if(nowpage==lastpage) {
			if(between(nowselect,4,7)) {
				nowselect=nowselect-4;
				return;
			}
			// 65 % 8 = 1, the slot of the last entry.
			if(nowselect==8||nowselect==9) {
				nowselect=lastid%8;
				return;
			}
			
			
		}
		if(between(nowselect,4,7)) {
			nowselect=nowselect-4;
			return;
		}
		// Each arrow returns to the slot nearest it.
		if(nowselect==9) {
			nowselect=4;
			return;
		}
		if(nowselect==8) {
			nowselect=7;
			return;
		}
	}
	private void pressLEFT() {
		// Slot 4 goes to 3, so left walks ids in order across rows.
		if(between(nowselect,1,7)) {
			nowselect--;
			return;
		}
		if(nowselect==8) {
			if(nowpage==0) {
				
			}else {
				nowselect=9;
			}
			return;
		}
		if(nowselect==0) {
			// From slot 0 the cursor turns to slot 7 of the previous page, except at id 0.
			if(nowid>0) {
				nowselect=7;
				nowpage--;
			}else {
				nowselect=0;
			}
			return;
		}
	}
	private void pressRIGHT() {
		if(between(nowselect,0,6)) {
			// When the next id does not exist, none of the later checks match, so the cursor stays
			// put.
			if(nowid+1<=lastid) {
				nowselect++;
				return;
			}else {
				
			}
			
		}
		if(nowselect==9) {
			if(nowpage==lastpage) {
				
			}else {
				nowselect=8;
			}
			return;
		}
		// The last page never reaches slot 7, since right stops at id 65.
		if(nowselect==7) {
			nowselect=0;
			nowpage++;
			return;
		}
		
	}
	/**
	 * Arrows turn pages, and landing on page 0 or the last page moves the cursor to the one arrow
	 * shown there. A slot opens the detail panel for nowid.
	 */
	private void pressZ() {
		if(nowselect==8) {
			if(nowpage==lastpage) {
				
			}else {
				nowpage++;
				if(nowpage==lastpage) {
					nowselect=9;
				}
			}
			return;
		}
		if(nowselect==9) {
			if(nowpage==0) {
				
			}else {
				nowpage--;
				if(nowpage==0) {
					nowselect=8;
				}
			}
			return;
		}
		detailopen=true;
	}
	private void pressX() {
		if(detailopen) {
			detailopen=false;
			
		}else {
			// Load refills the map on the next visit.
			enemys.clear();
			Main.seqchange(Main.Sequence.Title);
		}
	}

	private void animetionroop() {
		framecount++;
		
		// With ANIMETIME 100 this is 1000*framecount >= 6000, true on the sixth call.
		if((1000*framecount)>=60*ANIMETIME) {
			framecount=0;
			bg_anime_count++;
			if(bg_anime_count==BG_ANIME_MAX_COUNT) {
				bg_anime_count=0;
				
			}
			detail_anime_count++;
			if(detail_anime_count==DETAIL_ANIME_MAX_COUNT) {
				detail_anime_count=0;
				
			}
			
		}
	}
	private boolean between(int x,int min,int max) {
		if(min<=x&&x<=max) {
			return true;
		}else {
			return false;
		}
	}

	/**
	 * Returns null when reading fails.
	 */
	private JsonNode loadjson() {
		InputStream stream = Library.class.getResourceAsStream("/library.json");
		ObjectMapper mapper = new ObjectMapper();
		
		try {
			return mapper.readTree(stream);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Expects an array of objects with id, name, width, height, description, image, stage and
	 * anime; a repeated id keeps the later entry.
	 */
	private HashMap<Integer,EnemyData> listload(JsonNode jsondata) {
		HashMap<Integer,EnemyData>list = new HashMap<Integer,EnemyData>();
		for(JsonNode enemy : jsondata) {
			list.put(enemy.get("id").asInt(),new EnemyData(enemy.get("id").asInt(),enemy.get("name").asText(),enemy.get("width").asInt(),enemy.get("height").asInt(),enemy.get("description").asText(),enemy.get("image").asText(),enemy.get("stage").asInt(),enemy.get("anime").asInt()));
    
		}
		return list;
	}
	class EnemyData{
		private int id;
		private int width;
		private int height;
		private int list_x;
		private int list_y;
		private int det_x;
		private int det_y;
		private int count;
		private int anime;
		private int framecount;
		private int animetime;
		private int list_width;
		private int list_height;
		private int det_width;
		private int det_height;
		private String name;
		private String description;
		private BufferedImage img;
		private int des_length;
		
		EnemyData(int id,String name,int width,int height,String description,String imgpass,int stage , int animetime){
			this.id=id;
			// Entries whose stage has an sd record in Data show their real sprite. Others get a
			// one-frame 51×64 placeholder.
			if(Data.get("sd"+stage)!=null) {
				try {
					img=ImageIO.read(getClass().getResource(imgpass));
				} catch (IOException e) {
					e.printStackTrace();
				}
				this.name=name;
				this.width=width;
				this.height=height;
				this.description=description;
				// Frames sit side by side, so a 384-wide sheet of 96-wide frames gives 4.
				this.anime =img.getWidth() /width;
				this.animetime=animetime;
				double scale_retio;
				// Fits the list box of 96×64 while keeping the aspect ratio. A 192×96 sprite
				// scales 0.5 to 96×48. A 100×200 sprite first gets width 96, then 192 > 64 sets
				// height 64 and scale 0.32, giving width 32.
				if(width>96) {
					list_width=96;
					scale_retio=96.0/width;
				}else {
					list_width=width;	
					scale_retio=1.0;
				}
				if(height*scale_retio>64) {
					list_height=64;
					scale_retio=64.0/height;
					list_width= (int) (scale_retio*width);
				}else {
					list_height= (int) (scale_retio*height);
				}
				
				// The same fit for the 255×260 detail box.
				if(width>255) {
					det_width=255;
					scale_retio=255.0/width;
				}else {
					det_width=width;
					scale_retio=1.0;
				}
				if(height*scale_retio>260) {
					det_height=260;
					scale_retio=260.0/height;
					det_width= (int) (scale_retio*width);
				}else {
					det_height= (int) (scale_retio*height);
				}
	
				
		
			}else {
				try {
					img=ImageIO.read(getClass().getResource("/picture/nogetenemy.png"));
				} catch (IOException e) {
					e.printStackTrace();
				}
				this.name="？？？";
				this.width=51;
				this.height=64;
				this.list_width=51;
				this.list_height=64;
				this.det_width=51;
				this.det_height=64;
				this.description="？？？？？？？？";
				this.anime=1;
			}
			// Centres the sprite in its cell: columns at x 89, 243, 397, 551 and rows at y 140 and
			// 307, so id 5 sits in column 1 of the bottom row.
			this.list_x=89+(154*(id%4))-list_width/2;
			if(id%8<=3) {
				list_y=140-list_height/2;
			}else {
				list_y=307-list_height/2;
			}
			this.det_x=210-det_width/2;
			this.det_y=247-det_height/2;
			this.des_length=this.description.length();
    
		}
		/**
		 * Steps this entry's frame with the animetionroop formula using its own animetime; 150
		 * steps on every ninth call. The placeholder's zero animetime fires each call, but with
		 * one frame count stays 0.
		 */
		void drawinlist(Graphics2D g2,JFrame fr) {
			framecount++;
			
			if((1000*framecount)>=60*animetime) {
				framecount=0;
				count++;
				if(count==anime) {
					count=0;
					
				}
			}
			g2.drawImage(img,list_x,list_y,list_x+list_width,list_y+list_height,count*width,0,count*width+width,height,null);
	
		}
		/**
		 * Does not advance count, so the sprite shows the frame drawinlist last reached.
		 */
		void drawindetail(Graphics2D g2,JFrame fr) {
			g2.drawImage(detail,64,48,576,432,detail_anime_count*512,0,detail_anime_count*512+512,384,null);
			g2.setColor(Color.BLACK);
			g2.setFont(ar);
			g2.drawString(String.valueOf(id),160,99);
			int namelength=name.length();
			// Longer names get smaller fonts: up to 8 characters 38pt, 9–10 32pt, 11–15 28pt,
			// longer 23pt.
			if(namelength<=8) {
				g2.setFont(ms_name);
			}else if(namelength<=10) {
				g2.setFont(ms_name_32);
			}else if(namelength<=15) {
				g2.setFont(ms_name_28);
			}else {
				g2.setFont(ms_name_23);
			}
			g2.drawString(name,245,99);
			g2.drawImage(img,det_x,det_y,det_x+det_width,det_y+det_height,count*width,0,count*width+width,height,null);
			g2.setFont(ms_des);
			// the description is wrapped every 8 characters
			for(int i=0;i<=des_length/8;i++) {	
				String description_line;
				if(des_length/8==i) {
					description_line=description.substring(i*8,i*8+des_length%8);
							
			
				}else {
				description_line=description.substring(i*8,i*8+8);
				}
					g2.drawString(description_line,360,145+i*27);
		
			}
		}
	}
}
