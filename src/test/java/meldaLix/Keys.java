package meldaLix;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** Test helper: key events sent to the listener that KeyManager puts on a component, and the save file. */
final class Keys {
	private static final Canvas canvas = new Canvas();
	static final Graphics2D screen = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB).createGraphics();

	static {
		KeyManager.Init(canvas);
	}

	static void press(int key) {
		press(canvas, key);
	}

	static void release(int key) {
		release(canvas, key);
	}

	static void press(Component on, int key) {
		KeyEvent e = new KeyEvent(on, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED);
		for (KeyListener l : on.getKeyListeners()) l.keyPressed(e);
	}

	static void release(Component on, int key) {
		KeyEvent e = new KeyEvent(on, KeyEvent.KEY_RELEASED, 0, 0, key, KeyEvent.CHAR_UNDEFINED);
		for (KeyListener l : on.getKeyListeners()) l.keyReleased(e);
	}

	/** Taps each key in its own frame, as Main's loop runs a frame: KeyManager.update, then the screen. */
	static void tap(Runnable frame, int... keys) {
		for (int key : keys) {
			press(key);
			release(key);
			KeyManager.update();
			frame.run();
		}
	}

	/** Holds the key down through the given number of frames. */
	static void hold(Runnable frame, int key, int frames) {
		press(key);
		for (int i = 0; i < frames; i++) {
			KeyManager.update();
			frame.run();
		}
		release(key);
	}

	/** Runs frames with no key down. */
	static void idle(Runnable frame, int frames) {
		for (int i = 0; i < frames; i++) {
			KeyManager.update();
			frame.run();
		}
	}

	/** Starts from a save file holding just these lines (none: no save file). */
	static void save(String... lines) throws IOException {
		new File("savedata.properties").delete();
		for (String key : new String[] { "stageprogress", "bgm_vol", "se_vol", "selectretio" }) Data.remove(key);
		for (int w = 1; w <= 8; w++)
			for (int s = 1; s <= 4; s++) Data.remove("sd" + w + s);
		if (lines.length == 0) return;
		try (FileWriter out = new FileWriter("savedata.properties")) {
			for (String line : lines) out.write(line + "\n");
		}
	}
}
