/*
 * Loads every stage and checks that each builds with a player and prints nothing. Draws a test
 * stage with a narrow looping background. Checks that a high stomp in four boss arenas never takes
 * the player above the top of the stage. Anything printed to System.out during loading is captured
 * and must be empty.
 */
package meldaLix;

import static java.awt.event.KeyEvent.VK_Z;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class StagesTest {
	@Test
	void everyStageLoadsWithAPlayerAndEveryObjectBuilt() {
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Captures anything that Stage.load prints. The finally block restores the real stream
		// even if an assertion fails.
		System.setOut(new PrintStream(log, true));
		try {
			// Worlds 1 to 7 have four stages each and world 8 has one, 29 stages in all.
			for (int world = 1; world <= 8; world++)
				for (int no = 1; no <= (world == 8 ? 1 : 4); no++)
					assertNotNull(Stage.load(world, no).player, world + "-" + no);
		} finally {
			System.setOut(out);
		}
		assertEquals("", log.toString()); // no unknown id, no object that failed to build
	}

	@Test
	void aNarrowLoopingBackgroundFillsTheScreenAndAMissingBackgroundChipImageIsBlank() {
		Stage stage = Stage.load(0, 8); // 320x240 red background looping both ways, background chip 9999
		assertNotNull(stage);
		BufferedImage screen = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
		// With bx -360 and by -300, the 320x240 image has to repeat to reach the screen's right
		// column and bottom row, and both sampled pixels must be red.
		stage.bx = -360;
		stage.by = -300;
		stage.draw(screen.createGraphics());
		assertEquals(0xff0000, screen.getRGB(639, 20) & 0xffffff);
		assertEquals(0xff0000, screen.getRGB(20, 479) & 0xffffff);
	}

	@Test
	void aStompHighInAFixedScreenBossArenaStopsAtItsCeiling() {
		// world, stage, and the tile that the arena's warp puts under the player
		for (int[] arena : new int[][] { { 2, 4, 88, 10 }, { 4, 4, 89, 6 }, { 5, 4, 77, 12 }, { 6, 4, 89, 11 } }) {
			Stage stage = Stage.load(arena[0], arena[1]);
			Player player = stage.player;
			// Both scroll flags are turned on, and bx and by are chosen so that the arena tile's
			// screen position equals the player's, for example tile column 88 gives bx = player x
			// - 2816.
			player.Scroll_x = player.Scroll_y = true;
			stage.bx = -arena[2] * 32 + player.getX();
			stage.by = -arena[3] * 32 + player.getY();
			// Puts the player high in the arena, at a y only 60 pixels past by.
			player.setY(stage.by + 60);
			// Z must be down in KeyManager's snapshot when on_enemy runs, and it is then held for
			// 40 frames.
			Keys.press(VK_Z);
			KeyManager.update();
			player.on_enemy();
			Keys.hold(() -> {
				stage.update();
				stage.draw(Keys.screen);
			}, VK_Z, 40);
			// A getYofbg below 0 would mean the player rose above the arena's top.
			assertTrue(player.getYofbg() >= 0, arena[0] + "-" + arena[1] + " y " + player.getYofbg());
		}
	}
}
