/*
 * Runs stage 0-9, which holds one object of every class, for 400 frames with the player pinned in
 * place. It also checks that an object facing up or down is drawn on its own screen square and
 * that draw restores the Graphics2D transform.
 */
package meldaLix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class EveryObjectTest {
	@Test
	void everyObjectAndGimmickRunsOnALoadedStage() {
		Stage stage = Stage.load(0, 9); // one object of every id, and both gimmicks
		Set<Class<?>> built = new HashSet<>();
		stage.objects.forEach(o -> built.add(o.getClass()));
		// 116 objects and 116 distinct classes means no class appears twice.
		assertEquals(116, stage.objects.size());
		assertEquals(116, built.size());
		// The stage's starting scroll is restored every frame, so all objects keep the same view.
		int bx = stage.bx, by = stage.by;
		for (int frame = 0; frame < 400; frame++) {
			// the player is held in place, alive, where the stage put it
			stage.player.damage(-15);
			stage.player.setX(320);
			stage.player.setY(256);
			stage.bx = bx;
			stage.by = by;
			KeyManager.update();
			stage.update();
			stage.draw(Keys.screen);
		}
		assertTrue(stage.player.isAlive);
		// A null sequence shows that nothing on the stage switched the game to another screen.
		assertEquals(null, Main.getSequence());
	}

	@Test
	void anObjectFacingUpOrDownIsDrawnOnItsPlaceAndLeavesTheTransform() {
		Stage stage = Stage.load(0, 9);
		// The negative offsets move the drawing: the object at (300,200) is expected at screen
		// position (300 - 100, 200 - 50) = (200,150).
		stage.bx = -100;
		stage.by = -50;
		for (int dir : new int[] { Object.TOP, Object.BOTTOM }) {
			Object o = new Object(300, 200, 32, 32, stage, "pi.png") {
				public int hit(Player player) { return 0; }
				public void update() {}
			};
			o.img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
			Graphics2D red = o.img.createGraphics();
			red.setColor(Color.RED);
			red.fillRect(0, 0, 32, 32);
			o.dir = dir;
			BufferedImage screen = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
			Graphics2D g2 = screen.createGraphics();
			o.draw(g2, null);
			assertEquals(0xff0000, screen.getRGB(200, 150) & 0xffffff, "dir " + dir);
			// (231,181) is the opposite corner of the 32x32 image, at 200 + 31 and 150 + 31. The
			// rotated image must cover the same square as an unrotated one would.
			assertEquals(0xff0000, screen.getRGB(231, 181) & 0xffffff, "dir " + dir);
			// An identity transform afterwards shows that draw undid its rotation.
			assertTrue(g2.getTransform().isIdentity(), "dir " + dir);
		}
	}
}
