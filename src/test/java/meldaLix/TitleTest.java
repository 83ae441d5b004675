/*
 * Drives the title menu with key taps after the logo fades, then checks which screen comes next
 * and what the save file holds. start sets the sequence, builds a new Title, and waits 3 s of real
 * time before any key is pressed.
 */
package meldaLix;

import static java.awt.event.KeyEvent.VK_DOWN;
import static java.awt.event.KeyEvent.VK_UP;
import static java.awt.event.KeyEvent.VK_X;
import static java.awt.event.KeyEvent.VK_Z;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.FileReader;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class TitleTest {
	private Title title;
	private final Runnable frame = () -> {
		title.update();
		title.draw(Keys.screen, null);
	};

	private void start() throws InterruptedException {
		Main.seqchange(Main.Sequence.Title);
		title = new Title();
		Thread.sleep(3000); // the logo fades out first
	}

	@Test
	void withoutASaveTheMenuSkipsContinueAndXClosesIt() throws Exception {
		Keys.save();
		start();
		// Opens the menu, moves, closes it with X, reopens it, and picks the entry two steps down,
		// which is expected to be the library.
		Keys.tap(frame, VK_Z, VK_DOWN, VK_UP, VK_X, VK_DOWN, VK_Z, VK_DOWN, VK_Z);
		// 150 idle frames let the switch to the next screen finish.
		Keys.idle(frame, 150);
		assertEquals(Main.Sequence.Library, Main.getSequence());
	}

	@Test
	void continueKeepsTheProgress() throws Exception {
		Keys.save("stageprogress=32");
		start();
		// Z opens the menu and a second Z takes its first entry, which with a save is expected to
		// continue.
		Keys.tap(frame, VK_Z, VK_Z);
		Keys.idle(frame, 150);
		assertEquals(Main.Sequence.StageSelect, Main.getSequence());
		assertEquals(32, Data.load_stageprog());
	}

	@Test
	void newGameAsksTwiceMoreThenErasesProgressAndSdCards() throws Exception {
		Keys.save("stageprogress=32", "sd11=1", "sd31=1", "bgm_vol=40");
		start();
		// Picks new game, backs out once with X, and confirms again. Progress must still read 32
		// until the final Z below.
		Keys.tap(frame, VK_Z, VK_UP, VK_Z, VK_X, VK_Z, VK_Z, VK_Z);
		assertEquals(32, Data.load_stageprog());
		Keys.tap(frame, VK_Z);
		Keys.idle(frame, 150);
		assertEquals(Main.Sequence.StageSelect, Main.getSequence());
		Properties saved = new Properties();
		try (FileReader in = new FileReader("savedata.properties")) {
			saved.load(in);
		}
		// New game writes progress -1 and removes the SD cards, but keeps the volume setting.
		assertEquals("-1", saved.getProperty("stageprogress"));
		assertNull(saved.getProperty("sd11"));
		assertNull(saved.getProperty("sd31"));
		assertEquals("40", saved.getProperty("bgm_vol"));
	}
}
