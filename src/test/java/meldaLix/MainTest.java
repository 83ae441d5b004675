package meldaLix;

import static java.awt.event.KeyEvent.VK_DOWN;
import static java.awt.event.KeyEvent.VK_X;
import static java.awt.event.KeyEvent.VK_Z;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Canvas;
import java.awt.Frame;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

class MainTest {
	private Canvas canvas;

	/** A key pressed and released on the game's canvas, then time for the loop to see it. */
	private void type(int... keys) throws InterruptedException {
		for (int key : keys) {
			Keys.press(canvas, key);
			Keys.release(canvas, key);
			Thread.sleep(100);
		}
	}

	@Test
	void theWindowOpensAtTheSavedSizeAndTheTitleMenuLeadsToOption() throws Exception {
		Keys.save("selectretio=1.5", "bgm_vol=40");
		Thread game = new Thread(() -> Main.main(new String[0]));
		game.setDaemon(true);
		game.start();
		// The frame is shown before pack(), so the canvas may pass through other sizes first.
		long deadline = System.nanoTime() + 10_000_000_000L;
		while (canvas == null || canvas.getWidth() != 960 && System.nanoTime() < deadline) {
			Thread.sleep(100);
			for (Frame f : Frame.getFrames())
				if ("meldaLix".equals(f.getTitle()) && ((JFrame) f).getContentPane().getComponentCount() > 0)
					canvas = (Canvas) ((JFrame) f).getContentPane().getComponent(0);
		}
		assertEquals(960, canvas.getWidth());
		assertEquals(720, canvas.getHeight());
		assertEquals(40, SoundManager.getBgm_vol());

		Thread.sleep(3000); // the logo fades out
		type(VK_Z, VK_DOWN, VK_DOWN, VK_Z);
		Thread.sleep(2000);
		assertEquals(Main.Sequence.Option, Main.getSequence());
		type(VK_X);
		assertEquals(Main.Sequence.Title, Main.getSequence());
	}
}
