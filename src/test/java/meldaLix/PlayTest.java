/*
 * Plays real stages through Stage.update and Stage.draw with scripted keys. Checks clearing a
 * stage, game over, unlocking the next world, and the ending, reading the results back through
 * Data. standBeside moves the camera rather than the player. leaveResult waits out the result
 * screen before pressing Z.
 */
package meldaLix;

import static java.awt.event.KeyEvent.VK_RIGHT;
import static java.awt.event.KeyEvent.VK_Z;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import mapobject.Goal;
import mapobject.Sd;

class PlayTest {
	private Stage stage;
	private final Runnable frame = () -> {
		stage.update();
		stage.draw(Keys.screen);
	};

	/** Moves the camera so that the player stands just left of the object, on its floor. */
	private void standBeside(Class<?> kind) {
		// Takes the first object of the given class; get throws if the stage has none.
		Object o = stage.objects.stream().filter(kind::isInstance).findFirst().get();
		// With these offsets, the object's left edge lands 40 pixels right of the player's x, and
		// its bottom edge 64 pixels below the player's y.
		stage.bx = stage.player.getX() - (o.getX() - 40);
		stage.by = stage.player.getY() - (o.getY() + o.getHEIGHT() - 64);
	}

	/** Result's screen: Z is taken after 120 frames. */
	private void leaveResult() {
		Keys.idle(stage.result::update, 120);
		Keys.tap(stage.result::update, VK_Z);
	}

	@Test
	void theSdCardAndTheGoalClearTheStageAndZSavesBoth() throws Exception {
		Keys.save();
		Main.seqchange(Main.Sequence.Stage);
		stage = Stage.load(1, 1);
		standBeside(Sd.class);
		// Ten frames of walking right carry the player into the SD card; the same walk is then
		// repeated into the goal.
		Keys.hold(frame, VK_RIGHT, 10);
		standBeside(Goal.class);
		Keys.hold(frame, VK_RIGHT, 10);
		assertEquals(Main.Sequence.Result, Main.getSequence());
		leaveResult();
		assertEquals(Main.Sequence.StageSelect, Main.getSequence());
		// Clearing 1-1 sets progress to 12, which reads as world 1, stage 2, and the stage select
		// cursor moves to stage 2.
		assertEquals(12, Data.load_stageprog());
		assertEquals("1", Data.get("sd11"));
		assertEquals(2, Main.stageSelect.getSelectedStage());
	}

	@Test
	void losingAllHpOrFallingOutIsGameOverAndKeepsTheProgress() throws Exception {
		Keys.save("stageprogress=23");
		Main.seqchange(Main.Sequence.Stage);
		stage = Stage.load(2, 3);
		// The damage empties the HP, and 320 idle frames give the game-over sequence time to reach
		// Result.
		stage.player.damage(15);
		Keys.idle(frame, 320);
		assertEquals(Main.Sequence.Result, Main.getSequence());
		leaveResult();
		// Dying keeps the saved progress at 23 and leaves the select cursor on stage 3, the stage
		// just played.
		assertEquals(23, Data.load_stageprog());
		assertEquals(3, Main.stageSelect.getSelectedStage());

		Main.seqchange(Main.Sequence.Stage);
		stage = Stage.load(2, 3);
		// This by puts the player at stage y actualHeight, the bottom edge of the stage, and two
		// frames are enough to end the run.
		stage.by = stage.player.getY() - stage.actualHeight;
		Keys.idle(frame, 2);
		assertEquals(Main.Sequence.Result, Main.getSequence());
	}

	@Test
	void clearingAFourthStageOpensTheNextWorld() throws Exception {
		Keys.save("stageprogress=14");
		Result result = new Result((byte) 1, (byte) 4);
		result.comp_or_dead(true);
		Keys.idle(result::update, 120);
		Keys.tap(result::update, VK_Z);
		// Progress 14 plus clearing 1-4 becomes 21, the first stage of world 2, and world 2
		// becomes the selected world.
		assertEquals(21, Data.load_stageprog());
		assertEquals(2, Main.stageSelect.getSelectedWorld());
	}

	@Test
	void clearing8_1PlaysTheEndingAndReturnsToTheTitleWithProgress82() throws Exception {
		Keys.save("stageprogress=81");
		// Every card from worlds 1 to 7 is set and saved. The last test leaves these out and
		// expects no sd81.
		for (int w = 1; w <= 7; w++)
			for (int s = 1; s <= 4; s++) Data.set("sd" + w + s, 1);
		Data.save();
		stage = Stage.load(8, 1);
		stage.finishGame(true); // what Boss8's Goal does
		stage.result.update();
		assertEquals(Main.Sequence.Ending, Main.getSequence());
		assertEquals("1", Data.get("sd81"));

		Ending ending = new Ending();
		// 5400 idle frames let the ending run to its end without input.
		Keys.idle(ending::update, 5400);
		assertEquals(Main.Sequence.Title, Main.getSequence());
		assertEquals(82, Data.load_stageprog());

		Main.seqchange(Main.Sequence.Ending);
		// reset puts the ending back to its start, and a single frame of Z is expected to skip
		// straight to the title.
		ending.reset();
		Keys.hold(ending::update, VK_Z, 1);
		assertEquals(Main.Sequence.Title, Main.getSequence());
	}

	@Test
	void withoutEverySdCardThereIsNoSd81() throws Exception {
		Keys.save("stageprogress=81", "sd11=1");
		Result result = new Result((byte) 8, (byte) 1);
		result.comp_or_dead(true);
		// Only sd11 is held, so clearing 8-1 must not save sd81.
		result.update();
		assertNull(Data.get("sd81"));
	}
}
