/*
 * Checks in real time that a looping track is still playing after a one-shot track has stopped.
 * Also checks that an SePlayer with a missing file can be played, reset and stopped without
 * throwing.
 */
package meldaLix;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BgmPlayerTest {
	/** Calls update once a frame, as Main's loop does, for the given time. */
	private static void play(BgmPlayer player, long millis) throws InterruptedException {
		// Polls about every 16 ms until the wall-clock time runs out, so the number of update
		// calls varies from machine to machine.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end;) {
			player.update();
			Thread.sleep(16);
		}
	}

	@Test
	void titleMusicLoopsWhileMusicPlayedOnceStops() throws Exception {
		BgmPlayer looping = new BgmPlayer();
		looping.setbgm("/sound/short.mp3");
		looping.bgmstart();
		BgmPlayer once = new BgmPlayer();
		once.setbgm("/sound/short.mp3");
		once.bgmstart(1);
		play(once, 6000);
		assertFalse(once.Isbgmplaying());
		play(looping, 500);
		assertTrue(looping.Isbgmplaying());
	}

	@Test
	void aSoundEffectThatCannotLoadIsSilent() {
		SePlayer se = new SePlayer("/sound/se/none.wav");
		se.seplay();
		se.reset();
		se.sestop();
	}
}
