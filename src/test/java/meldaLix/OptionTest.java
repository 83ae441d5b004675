/*
 * Sets both volumes and the screen scale with held and tapped arrow keys, then leaves the screen
 * with X. Checks the values written to savedata.properties, then resets the live values and checks
 * that options_load reads the saved ones back.
 */
package meldaLix;

import static java.awt.event.KeyEvent.VK_DOWN;
import static java.awt.event.KeyEvent.VK_LEFT;
import static java.awt.event.KeyEvent.VK_RIGHT;
import static java.awt.event.KeyEvent.VK_UP;
import static java.awt.event.KeyEvent.VK_X;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.FileReader;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class OptionTest {
	@Test
	void volumesAndScreenSizeAreSetSavedAndLoadedAtTheNextStart() throws Exception {
		Keys.save();
		Option option = new Option();
		Runnable frame = () -> {
			option.update();
			option.draw(Keys.screen, null);
		};
		Keys.hold(frame, VK_RIGHT, 5);
		// The volume is expected to stop at 100 going up and at 0 going down, however long the key
		// is held.
		assertEquals(100, SoundManager.getBgm_vol());
		Keys.hold(frame, VK_LEFT, 130);
		assertEquals(0, SoundManager.getBgm_vol());
		// 40 frames of right take the music volume from 0 to 40, the value later found in the
		// file.
		Keys.hold(frame, VK_RIGHT, 40);
		Keys.tap(frame, VK_DOWN);
		// On the next row, 25 frames of left take the sound-effect volume from 100 to 75.
		Keys.hold(frame, VK_LEFT, 25);
		Keys.tap(frame, VK_DOWN, VK_DOWN, VK_RIGHT, VK_RIGHT, VK_RIGHT, VK_RIGHT);
		// Four right taps stop at scale 3.0. The two left taps that follow leave 1.5, the value
		// saved below.
		assertEquals(3.0, Main.ScaleRatio);
		Keys.tap(frame, VK_LEFT, VK_LEFT, VK_UP, VK_X);
		assertEquals(Main.Sequence.Title, Main.getSequence());

		Properties saved = new Properties();
		try (FileReader in = new FileReader("savedata.properties")) {
			saved.load(in);
		}
		assertEquals("40", saved.getProperty("bgm_vol"));
		assertEquals("75", saved.getProperty("se_vol"));
		assertEquals("1.5", saved.getProperty("selectretio"));

		// The live values are changed first, so the checks below prove that options_load restores
		// them from the file.
		SoundManager.setBgm_vol(100);
		SoundManager.setSe_vol(100);
		Main.ScaleRatio = 1.0;
		new Option().options_load();
		assertEquals(40, SoundManager.getBgm_vol());
		assertEquals(75, SoundManager.getSe_vol());
		assertEquals(1.5, Main.ScaleRatio);
	}
}
