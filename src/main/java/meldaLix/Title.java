/*
 * Shows the title screen: a fading logo, then an animated background with a prompt, then a
 * five-entry menu whose choice runs a scene transition and changes the main sequence. The
 * constructor starts the music and an Animation thread that advances the logo, background and menu
 * counters every 70 ms. draw reads those counters to pick frames, and update reads them to decide
 * when input is accepted. update turns key presses into menu moves, and draw performs the chosen
 * sequence change once a started transition finishes. Entry 0 with saved progress first steps
 * through a three-page confirmation that erases the progress.
 */
package meldaLix;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.KeyEvent;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

public class Title extends JFrame {
	private Image logo;
	private Image background;
	private Image cursor;
	private Image menu;
	private Image pressz;
	private Image bss;
	private Image cautionimg;
	/**
	 * Menu index 0 to 4, top to bottom; pressUP and pressDOWN skip 1 when no saved progress
	 * exists.
	 */
	private byte nowselect;
	private short x, y;
	private SceneTransition st;

	private boolean menuopend = false;
	private boolean selected = false;
	private boolean canloadgame = false;
	private int logo_count = 0;
	/**
	 * bg_anime_count cycles through frames 0 to 3 and menu_anime_count climbs to 6. caution_count
	 * is -1 while the confirmation is hidden, otherwise its page.
	 */
	private int bg_anime_count, menu_anime_count, caution_count;
	private SePlayer p;

	private final byte LOGO_MAX_COUNT = 25;

	public Title() {
		Main.bgmplayer.setbgm("/sound/bgm/2.mp3");

		try {
			logo = ImageIO.read(getClass().getResource("/picture/logo.png"));
			background = ImageIO.read(getClass().getResource("/picture/title.png"));
			menu = ImageIO.read(getClass().getResource("/picture/title(menu)_v2.png"));
			pressz = ImageIO.read(getClass().getResource("/picture/titlep.png"));
			cursor = ImageIO.read(getClass().getResource("/picture/techchan.png"));
			bss = ImageIO.read(getClass().getResource("/stage_select/background.png"));
			cautionimg = ImageIO.read(getClass().getResource("/picture/caution.png"));
		} catch (Exception ex) {
			System.out.println("Resource Error!");
			background = null;
		}

		p = new SePlayer("/sound/se/p.wav");
		Main.bgmplayer.bgmstart();
		st = new SceneTransition(60, SceneTransition.TransitionType.Out_Block2);
		// A stored -1 means nothing to continue, so the cursor stays on 0; otherwise it starts on
		// entry 1.
		canloadgame = -1 != Data.load_stageprog();
		if (canloadgame) {
			nowselect = 1;
		}

		caution_count = -1;

		Animation thread = new Animation();
		thread.start();
	}

	void update() {
		// No input is read until the logo phase ends. Down, up and X only act with the menu open,
		// while Z also opens it.
		if (logo_count == LOGO_MAX_COUNT) {
			if (menuopend) {
				if (KeyManager.onPressed(KeyEvent.VK_DOWN)) {// 矢印下
					p.seplay();
					this.pressDOWN();
				}

				if (KeyManager.onPressed(KeyEvent.VK_UP)) {// 矢印上
					p.seplay();
					this.pressUP();
				}

				if (KeyManager.onPressed(KeyEvent.VK_X)) {// xキー
					p.seplay();
					this.pressX();
				}
			}

			if (KeyManager.onPressed(KeyEvent.VK_Z)) {// zキー
				p.seplay();
				this.pressZ();
			}

		}
	}

	void draw(Graphics2D g2, JFrame fr) {
		if (logo_count < LOGO_MAX_COUNT) {
			// ロゴを表示するフェーズ
			g2.drawImage(logo, 0, 0, 640, 480, null);
			// 白色半透明の四角を上に表示させて明るさを変える
			// コサインを使用
			g2.setColor(new Color(255, 255, 255,
					(int) (122 * (Math.cos(logo_count / (double) LOGO_MAX_COUNT * Math.PI * 5.0 / 4.0) + 1))));
			// The white overlay's alpha is 122*(cos(t/25*5π/4)+1): 244 at t=0, 0 at t=20 and about
			// 35 at t=25, so the logo fades in from white and the alpha stays inside 0–255.
			g2.fillRect(0, 0, 640, 480);
		} else {
			// The sheets hold 640-pixel frames side by side: bg_anime_count picks one of four
			// background frames and menu_anime_count one of seven menu frames.
			g2.drawImage(background, 0, 0, 640, 480, bg_anime_count * 640, 0, bg_anime_count * 640 + 640, 480, null);
			g2.setFont(new Font(null, Font.BOLD, 30));
			g2.setColor(Color.red);

			if (menuopend) {
				g2.drawImage(menu, 0, 0, 640, 480, menu_anime_count * 640, 0, menu_anime_count * 640 + 640, 480, null);
			} else {
				g2.drawImage(pressz, 0, 0, 640, 480, null);
			}

			// The cursor appears once the menu's opening animation reaches its last frame; xyset
			// maps nowselect to its row.
			if (menuopend && (menu_anime_count == 6)) {
				this.xyset();
				g2.drawImage(cursor, x, y, 20, 20, null);
			}

			if (selected) {
				st.draw(g2, fr);
				// Clearing selected and making a new transition lets input work again if this
				// screen is shown later, since the key handlers check isStarted.
				if (st.isFinished()) {
					selected = false;
					st = new SceneTransition(60, SceneTransition.TransitionType.Out_Block2);
					switch (nowselect) {

					case 0:
						Main.seqchange(Main.Sequence.StageSelect);

						break;
					case 1:

						Main.seqchange(Main.Sequence.StageSelect);
						break;
					// Library and Option stop and reset the music, while the stage select keeps it
					// playing.
					case 2:
						Main.seqchange(Main.Sequence.Library);
						Main.bgmplayer.bgmstop();
						Main.bgmplayer.reset();
						break;
					case 3:
						Main.seqchange(Main.Sequence.Option);
						Main.bgmplayer.bgmstop();
						Main.bgmplayer.reset();
						break;
					case 4:
						System.exit(0);
						break;
					default:
						break;
					}
				}
			}
		}

		if (caution_count != -1) {
			// Draws page caution_count from 384x256 frames over the middle of the screen.
			g2.drawImage(cautionimg, 128, 112, 512, 368, caution_count * 384, 0, caution_count * 384 + 384, 256, null);
		}
	}

	/**
	 * Moves up, wrapping 0 to 4 and skipping a locked entry 1 down to 0; ignored during a
	 * transition or the confirmation.
	 */
	private void pressUP() {
		if (!st.isStarted() && caution_count == -1) {
			nowselect--;
			if (nowselect == -1)
				nowselect = 4;
			if (!(canloadgame) && nowselect == 1)
				nowselect = 0;
		}
	}

	/**
	 * Moves down, wrapping 4 to 0 and skipping a locked entry 1 to 2.
	 */
	private void pressDOWN() {
		if (!st.isStarted() && caution_count == -1) {
			nowselect++;
			if (nowselect == 5)
				nowselect = 0;
			if (!(canloadgame) && nowselect == 1)
				nowselect = 2;
		}
	}

	private void pressZ() {

		// Each Z during the confirmation shows the next page. The press that reaches 3 erases
		// progress, removes every sd key for worlds 1–8 and stages 1–4, saves, and starts the
		// transition to stage select.
		if (caution_count != -1) {
			caution_count++;
			if (caution_count == 3) {
				Data.save_stageprog(-1);

				Data.load();

				for (int i = 1; i <= 8; i++) {
					for (int j = 1; j <= 4; j++) {
						Data.remove("sd" + i + "" + j);
					}
				}

				Data.save();

				st = new SceneTransition(60, SceneTransition.TransitionType.Out_Block2_G);
				st.setBackgroundImgPath("/stage_select/background.png");
				st.start();
				selected = true;
			}
		} else if (!st.isStarted() && menuopend) {
			switch (nowselect) {
			case 0:
				if (canloadgame) {
					// Returning here skips the shared start below, so the confirmation shows
					// instead of a transition.
					caution_count = 0;
					return;
				} else {
					st = new SceneTransition(60, SceneTransition.TransitionType.Out_Block2_G);
					st.setBackgroundImgPath("/stage_select/background.png");
				}
				break;
			case 1:
				st = new SceneTransition(60, SceneTransition.TransitionType.Out_Block2_G);
				st.setBackgroundImgPath("/stage_select/background.png");
				break;
			case 2:
				st = new SceneTransition(60, SceneTransition.TransitionType.Out_Block1);
				st.setFillColor(Color.GREEN);
				break;
			case 3:
				st = new SceneTransition(60, SceneTransition.TransitionType.Out_Block1);
				st.setFillColor(Color.CYAN);
				break;
			case 4:
				System.exit(0);
				break;

			}
			st.start();
			selected = true;
		} else {
			// Z with the menu closed just opens it, and the animation thread then plays its
			// opening frames.
			menuopend = true;
		}

	}

	/**
	 * Synchronized with the thread's menu block, so the counter reset and menuopend=false can't be
	 * split by an increment. X closes the confirmation first, otherwise the menu.
	 */
	private synchronized void pressX() {
		if (caution_count != -1) {
			caution_count = -1;
		} else {
			menu_anime_count = 0;
			menuopend = false;
		}
	}

	private class Animation extends Thread// アニメーション用のカウンタを進めるスレッド
	{
		@Override
		public void run() {
			for (;;) {
				bg_anime_count++;
				if (bg_anime_count == 4) {
					bg_anime_count = 0;
				}

				if (logo_count < LOGO_MAX_COUNT) {
					logo_count++;
				}

				synchronized (Title.this) {
					if (menu_anime_count < 6 && menuopend) { // ６未満かつmenuが開いていたらメニューのアニメーションをさせる。
						menu_anime_count++;
					}
				}

				try { // 変化が速すぎないようにスリープ
					Thread.sleep(70);

				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}

		}
	}

	/**
	 * Restarts the title music, re-reads whether saved progress exists and hides any confirmation.
	 */
	void reload() {
		Main.bgmplayer.setbgm("/sound/bgm/2.mp3");
		Main.bgmplayer.bgmstart();
		canloadgame = -1 != Data.load_stageprog();
		caution_count = -1;
	}

	/**
	 * All menu rows share x 78, and y steps down about 30–35 pixels per entry.
	 */
	private void xyset() {
		x = 78;
		switch (nowselect) {
		case 0:
			y = 260;
			break;
		case 1:
			y = 295;
			break;
		case 2:
			y = 325;
			break;
		case 3:
			y = 360;
			break;
		case 4:
			y = 390;
			break;
		}
	}

	@Override
	protected void finalize() {
		System.out.println("titele was deleted");
	}

}
