/*
 * Option screen with three rows: 0 for BGM volume, 1 for sound-effect volume and 2 for screen
 * scale. Up and down move the selection and left and right change the selected value. X saves
 * everything to Data and returns to the title. Volume changes go straight to SePlayer's static
 * setters. The scale index is converted and written to Main.ScaleRatio, and the screen tells the
 * player that it takes effect after a restart.
 */
package meldaLix;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

public class Option {
	private Image background;
	private SePlayer p;
	private int se_vol;
	private int bgm_vol;
	/**
	 * Index 0..3 into the table of select_convert_real.
	 */
	private int selectretio;
	private byte nowselect;
	private Font ms,ar30,ar32;
	public Option(){
		try {
			background=ImageIO.read(getClass().getResource("/picture/option ver2.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		p=new SePlayer("/sound/se/p.wav");
		reload();
		ms=new Font("ＭＳ ゴシック",Font.PLAIN,25);
		ar30=new Font("Arial",Font.PLAIN,30);
		ar32=new Font("Arial",Font.PLAIN,30);
	}
	void draw(Graphics2D g2,JFrame fr){
		// The background is a strip of 640-pixel panels, one per row; the panel shown is the one
		// for the selected row.
		g2.drawImage(background, 0, 0, 640, 480,nowselect*640,0,nowselect*640+640,480,null);
		g2.setFont(ar30);
		g2.setColor(Color.CYAN);
		// Bar width is 395*vol/100 with integer division, so volume 40 gives 158 px.
		g2.fillRect(143,103,395*bgm_vol/100, 65);
		g2.fillRect(143,203,395*se_vol/100, 65);
		g2.setColor(new Color(183,181,0));
		g2.drawString(String.valueOf(bgm_vol)+"%", 553, 161);
		g2.drawString(String.valueOf(se_vol)+"%", 553, 264);
		g2.setFont(ar32);
		g2.drawString("SCREENSIZE", 39, 322);
		String outputscale=null;
		switch(selectretio){
		case 0:
			outputscale="640×480";
			break;
		case 1:
			outputscale="960×720";
			break;
		case 2:
			outputscale="1280×960";
			break;
		case 3:
			outputscale="1920×1440";
			break;
		}
		g2.drawString(outputscale, 330, 322);
		g2.setFont(ms);
		g2.setColor(new Color(255,254,9));
		g2.drawString("画面サイズは再起動後に有効になります", 39, 400);
		g2.setFont(ar30);
		// Redraws the selected row over the first pass in highlight colours.
		switch(this.nowselect){
		case 0:
			g2.setColor(Color.BLUE);
			g2.fillRect(143,103,395*bgm_vol/100, 65);
			g2.setColor(new Color(255,254,9));
			g2.drawString(String.valueOf(bgm_vol)+"%", 553, 161);
			break;
		case 1:
			g2.setColor(Color.BLUE);
			g2.fillRect(143,203,395*se_vol/100, 65);
			g2.setColor(new Color(255,254,9));
			g2.drawString(String.valueOf(se_vol)+"%", 553, 264);
			break;
		case 2:
			g2.setColor(new Color(255,254,9));
			g2.drawString(outputscale, 330, 322);
			break;
		}
	}
	void update(){
		if(KeyManager.onPressed(KeyEvent.VK_DOWN)){
			p.seplay();
			pressDOWN();
		}
		if(KeyManager.onPressed(KeyEvent.VK_UP)){
			p.seplay();
			pressUP();
		}
		if(KeyManager.onPressed(KeyEvent.VK_X)){
			p.seplay();
			pressX();
		}
		// The scale row uses onPressed, one step per key press, while the volume rows use
		// isPressed, so holding a key keeps stepping on every update.
		if(nowselect==2){
			if(KeyManager.onPressed(KeyEvent.VK_LEFT)){
				pressLEFT();
			}
			if(KeyManager.onPressed(KeyEvent.VK_RIGHT)){
				pressRIGHT();
			}
		}
		else{
			if(KeyManager.isPressed(KeyEvent.VK_LEFT)){
				pressLEFT();
			}
			if(KeyManager.isPressed(KeyEvent.VK_RIGHT)){
				pressRIGHT();
			}
		}
	}

	private void pressRIGHT() {
		switch(this.nowselect){
		case 0:
			bgm_vol++;
			// Clamps at 100 and plays the click only when the value actually changed; the setter
			// is called either way.
			if(bgm_vol==101)bgm_vol=100;
			else{
				p.seplay();
			}
			SePlayer.setBgm_vol(bgm_vol);
			break;
		case 1:
			se_vol++;
			if(se_vol==101)se_vol=100;
			else{
				p.seplay();
			}
			SePlayer.setSe_vol(se_vol);
			break;
		case 2:
			selectretio++;
			if(selectretio==4)selectretio=3;
			else{
				p.seplay();
			}
			Main.ScaleRatio=select_convert_real(selectretio);
			break;
		}
	}

	private void pressLEFT() {
		switch(this.nowselect){
		case 0:
			bgm_vol--;
			if(bgm_vol==-1)bgm_vol=0;
			else{
				p.seplay();
			}
			SePlayer.setBgm_vol(bgm_vol);
			break;
		case 1:
			se_vol--;
			if(se_vol==-1)se_vol=0;
			else{
				p.seplay();
			}
			SePlayer.setSe_vol(se_vol);
			break;
		case 2:
			selectretio--;
			if(selectretio==-1)selectretio=0;
			else{
				p.seplay();
			}
			Main.ScaleRatio=select_convert_real(selectretio);
			break;
		}
	}

	private void pressX() {
		save();
		Main.seqchange(Main.Sequence.Title);
	}

	private void pressUP() {
		nowselect--;
		if(nowselect==-1)nowselect=0;
	}
	private void pressDOWN() {
		nowselect++;
		if(nowselect==3)nowselect=2;
	}

	/**
	 * When Data.load succeeds, stored values are applied key by key, and missing keys are left
	 * alone. Otherwise the current values are written out as a new save.
	 */
	public void options_load() {
		if(Data.load()){
			if(Data.get("bgm_vol")!=null)SePlayer.setBgm_vol(Integer.parseInt(Data.get("bgm_vol")));
			if(Data.get("se_vol")!=null)SePlayer.setSe_vol(Integer.parseInt(Data.get("se_vol")));
			if(Data.get("selectretio")!=null)Main.ScaleRatio=Double.parseDouble(Data.get("selectretio"));
		}else{
			this.save();
		}
	}

	private void save(){
		// Loads first so that the three set calls are applied on top of the stored data before
		// saving.
		Data.load();
		Data.set("bgm_vol", SePlayer.getBgm_vol());
		Data.set("se_vol", SePlayer.getSe_vol());
		Data.set("selectretio", Main.ScaleRatio);
		Data.save();
	}

	/**
	 * Called from the constructor. It starts the option music and copies the current volumes and
	 * scale into the screen's fields.
	 */
	void reload(){
		Main.bgmplayer.setbgm("/sound/bgm/7.mp3");
		Main.bgmplayer.bgmstart();
		bgm_vol=SePlayer.getBgm_vol();
		se_vol=SePlayer.getSe_vol();
		selectretio=real__convert_select(Main.ScaleRatio);
	}

	private double select_convert_real(int scaleretio){
		switch(scaleretio){
		case 0:
			return 1.0;
		case 1:
			return 1.5;
		case 2:
			return 2.0;
		case 3:
			return 3.0;
		default:
			return 1.0;
		}
	}
	/**
	 * 1.0 maps to 0 and 1.5 to 1. Other values are truncated, so 2.0 gives 2 and 3.0 gives 3.
	 */
	private int real__convert_select(double realretio){
		if(realretio==1.0)return 0;
		else if (realretio==1.5)return 1;
		return (int)realretio;
	}
}
