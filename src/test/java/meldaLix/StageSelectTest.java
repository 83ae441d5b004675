/*
 * Walks the world and stage menus with tapped keys from a given save, checking which worlds and
 * stages the cursor can reach. Progress 32 opens worlds 1 to 3 and stages 1 and 2 of world 3. With
 * no save, only 1-1 is open, and Z on it starts the stage.
 */
package meldaLix;

import static java.awt.event.KeyEvent.VK_DOWN;
import static java.awt.event.KeyEvent.VK_LEFT;
import static java.awt.event.KeyEvent.VK_RIGHT;
import static java.awt.event.KeyEvent.VK_UP;
import static java.awt.event.KeyEvent.VK_X;
import static java.awt.event.KeyEvent.VK_Z;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StageSelectTest {
	private final StageSelect select = new StageSelect();
	private final Runnable frame = () -> {
		select.update();
		select.draw(Keys.screen);
	};

	@Test
	void progress32OpensWorlds1To3AndTwoStagesOfWorld3() throws Exception {
		Keys.save("stageprogress=32", "sd12=1");
		// init reads the save and starts on the newest open world, which is world 3 here.
		select.init();
		assertEquals(3, select.getSelectedWorld());
		// Right from world 3 does not move, because world 4 is not open.
		Keys.tap(frame, VK_RIGHT);
		assertEquals(3, select.getSelectedWorld());
		Keys.tap(frame, VK_LEFT, VK_LEFT, VK_LEFT);
		assertEquals(1, select.getSelectedWorld());
		// Z enters world 1's stages, and right then down move the cursor from stage 1 to stage 4.
		Keys.tap(frame, VK_Z, VK_RIGHT, VK_DOWN);
		assertEquals(4, select.getSelectedStage());
		Keys.tap(frame, VK_LEFT, VK_UP);
		assertEquals(1, select.getSelectedStage());
		Keys.tap(frame, VK_X, VK_RIGHT, VK_RIGHT, VK_Z);
		assertEquals(3, select.getSelectedWorld());
		assertEquals(2, select.getSelectedStage());
		// In world 3 only stages 1 and 2 are open, so down, left and down end on stage 1.
		Keys.tap(frame, VK_DOWN, VK_LEFT, VK_DOWN);
		assertEquals(1, select.getSelectedStage());
		Keys.tap(frame, VK_X, VK_X);
		assertEquals(Main.Sequence.Title, Main.getSequence());
	}

	@Test
	void withoutASaveOnlyStage1_1CanBeChosenAndZStartsIt() throws Exception {
		Keys.save();
		select.init();
		Keys.tap(frame, VK_RIGHT, VK_Z, VK_RIGHT, VK_DOWN);
		assertEquals(1, select.getSelectedWorld());
		assertEquals(1, select.getSelectedStage());
		Keys.tap(frame, VK_Z);
		// 100 frames give the screen time to switch to the stage.
		Keys.idle(frame, 100);
		assertEquals(Main.Sequence.Stage, Main.getSequence());
	}
}
