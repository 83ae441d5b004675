/*
 * Drives KeyManager through Keys, which sends press and release events to its listener. Checks
 * single-frame presses, held state, key repeat, and a tap that ends before the frame runs.
 */
package meldaLix;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

class KeyManagerTest {
	@Test
	void aPressCountsInOneFrameAndHoldingLastsUntilRelease() {
		Keys.press(KeyEvent.VK_Z);
		KeyManager.update();
		assertTrue(KeyManager.onPressed(KeyEvent.VK_Z));
		assertTrue(KeyManager.isPressed(KeyEvent.VK_Z));
		Keys.press(KeyEvent.VK_Z); // the key repeats while held
		KeyManager.update();
		assertFalse(KeyManager.onPressed(KeyEvent.VK_Z));
		assertTrue(KeyManager.isPressed(KeyEvent.VK_Z));
		Keys.release(KeyEvent.VK_Z);
		KeyManager.update();
		assertFalse(KeyManager.isPressed(KeyEvent.VK_Z));
	}

	@Test
	void aTapBetweenTwoFramesIsNotLost() {
		Keys.press(KeyEvent.VK_X);
		Keys.release(KeyEvent.VK_X);
		// Both events arrive before update. The recorded down flag still gives exactly one frame
		// of onPressed, which the next update clears.
		KeyManager.update();
		assertTrue(KeyManager.onPressed(KeyEvent.VK_X));
		KeyManager.update();
		assertFalse(KeyManager.onPressed(KeyEvent.VK_X));
	}
}
