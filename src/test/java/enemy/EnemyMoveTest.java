package enemy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.ObjectMapper;

import meldaLix.Stage;

class EnemyMoveTest {
	/** Test stage 0-9: 20 x 15 cells, walls in columns 0 and 19, floor from row 10 down. */
	private static Stage stage() throws IOException {
		return new Stage(new ObjectMapper().readTree(EnemyMoveTest.class.getResourceAsStream("/stage/0-9.json")));
	}

	@Test
	void diagonalCircuitsStopAtTheStageEdge() throws IOException {
		Stage stage = stage();
		new Circuit(10 * 32, 3 * 32, 1, stage).update(); // up-left from cell (10,3)
		new Circuit(18 * 32, 9 * 32, 7, stage).update(); // down-left from cell (18,9)
		boolean[][] marked = stage.getCircuitexist();
		assertTrue(marked[9][2] && marked[8][1]);
		assertFalse(marked[7][0]);
		assertTrue(marked[17][10] && marked[13][14]);
		assertFalse(marked[12][15]);
	}

	@Test
	void cellcoreWalkingRightOnFlatGroundDividesAfter200Steps() throws IOException {
		Stage stage = stage();
		stage.objects.clear(); // an empty room: the stage's other objects and blocks are taken out
		stage.chipobjects.clear();
		stage.player.setX(500 + stage.bx); // well away from the cell's path
		Cellcore cell = new Cellcore(2 * 32, 9 * 32, 6, stage);
		stage.objects.add(cell);
		for (int frame = 0; frame < 200; frame++) {
			cell.update();
			cell.hit(stage.player);
		}
		assertTrue(stage.objects.stream().anyMatch(o -> o instanceof CellLeft));
	}

	@Test
	void closeSlashesHitWhereTheyAreDrawn() throws IOException {
		Stage stage = stage();
		Graphics2D g = new BufferedImage(640, 480, BufferedImage.TYPE_INT_ARGB).createGraphics();
		// dir 3 is drawn over x+32..x+96, dir 1 over x-32..x+32, both over y+10..y+74
		int[][] slashes = { { 3, 370, 300 }, { 1, 300, 300 } }; // dir, player hit box left, top
		for (int[] s : slashes) {
			BlackLan slash = new BlackLan(320, 256, s[0], stage);
			// while the game is paused the slash is still drawn, so its frames run on to frame 5
			for (int i = 0; i < 15; i++) slash.draw(g, null);
			stage.player.setX(s[1] - 20 + stage.bx);
			stage.player.setY(s[2] - 16 + stage.by);
			assertEquals(1, slash.hit(stage.player), "dir " + s[0]);
		}
	}

	@Test
	void deckArmGoesBackToItsRestingImageAfterAPunch() throws IOException {
		Stage stage = stage();
		stage.objects.clear();
		stage.bx = 0;
		stage.by = 0;
		Deck_no_bow boss = new Deck_no_bow(400, 0, stage);
		stage.objects.add(boss);
		Graphics2D g = new BufferedImage(640, 480, BufferedImage.TYPE_INT_ARGB).createGraphics();
		meldaLix.Object arm = null;
		for (int frame = 0; frame < 296; frame++) { // the first punch flies out and is back by frame 287
			boss.update();
			if (arm == null) arm = stage.objects.get(1); // the arm is put on the stage by the first update
			if (arm.isDo_update()) arm.update();
			// a 6-frame pause mid-punch: drawing goes on, so the arm comes back on its frame 0
			for (int draws = frame == 100 ? 7 : 1; draws > 0; draws--) {
				boss.draw(g, null);
				arm.draw(g, null);
			}
		}
		BufferedImage shot = new BufferedImage(640, 480, BufferedImage.TYPE_INT_ARGB);
		arm.draw(shot.createGraphics(), null);
		BufferedImage resting = new BufferedImage(640, 480, BufferedImage.TYPE_INT_ARGB);
		resting.createGraphics().drawImage(ImageIO.read(getClass().getResource("/object_and_enemy/dec_no_bow/dec_no_bow_arm_default.png")), 400, 0, null);
		assertEquals(resting.getRGB(480, 300), shot.getRGB(480, 300)); // the resting arm image, drawn over x 400..560
	}
}
