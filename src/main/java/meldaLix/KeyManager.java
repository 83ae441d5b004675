package meldaLix;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Keyboard state for every screen. Key events only record what went down and what is held;
 * update takes one snapshot a frame, so onPressed is true in exactly one frame per press, even
 * for a press released before the frame ran.
 */
class KeyManager {
	private static final int KEYS = 256;
	private static final boolean[] held = new boolean[KEYS], down = new boolean[KEYS];
	private static final boolean[] pressed = new boolean[KEYS], pressedNow = new boolean[KEYS];

	static void Init(Component canvas) {
		canvas.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				set(e.getKeyCode(), true);
			}

			@Override
			public void keyReleased(KeyEvent e) {
				set(e.getKeyCode(), false);
			}
		});
	}

	private static synchronized void set(int key, boolean on) {
		if (key < 0 || key >= KEYS) return;
		// A held key repeats its press event; only the first one counts as going down.
		if (on && !held[key]) down[key] = true;
		held[key] = on;
	}

	static synchronized void update() {
		for (int i = 0; i < KEYS; i++) {
			pressedNow[i] = down[i];
			pressed[i] = held[i] || down[i];
			down[i] = false;
		}
	}

	static boolean isPressed(int keyCode) {
		return pressed[keyCode];
	}

	static boolean onPressed(int keyCode) {
		return pressedNow[keyCode];
	}
}
