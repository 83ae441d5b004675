package meldaLix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

import enemy.Bioraptor;
import enemy.Honeraptor;
import enemy.Materin;
import enemy.Megapenter;
import enemy.Pairon;
import enemy.Yamitteru;

/** Enemies on the open floor of the test stage (ground top at y 320), with the player standing at x 320. */
class EnemyHitTest {
	private static Stage stage() {
		Stage stage = Stage.load(0, 9);
		stage.bx = 0;
		stage.by = 0;
		stage.player.setX(320);
		stage.player.setY(256);
		stage.player.setVy(0);
		return stage;
	}

	@Test
	void touchingWithoutStompHurtsAsAskedAndTheBossPushesAwayFromItsMiddle() {
		Stage stage = stage();
		assertEquals(2, new Bioraptor(300, 256, 4, stage).hit(stage.player));
		assertEquals(2, new Honeraptor(300, 256, 4, stage).hit(stage.player));

		// the player's box (340 to 362) overlaps the right half of the boss (256 to 384)
		Megapenter boss = new Megapenter(256, 192, 4, stage);
		int before = stage.player.getXofbg();
		assertEquals(1, boss.hit(stage.player));
		stage.player.SideMove();
		assertTrue(stage.player.getXofbg() > before);
	}

	@Test
	void anAttackKillsWithoutHurtingAnOverlappingPlayer() {
		Stage stage = stage();
		Materin materin = new Materin(352, 224, 4, 1, stage);
		Pairon pairon = new Pairon(352, 256, 4, stage);
		for (int i = 0; i <= 360; i++) pairon.update(); // rests 360 updates, then walks
		Yamitteru yamitteru = new Yamitteru(352, 256, stage);

		Keys.press(KeyEvent.VK_X); // the cable light reaches 352 to 416 on the right
		KeyManager.update();
		stage.player.update();
		Keys.release(KeyEvent.VK_X);
		KeyManager.update();

		assertEquals(0, materin.hit(stage.player));
		assertFalse(materin.isDo_hit());
		assertEquals(0, pairon.hit(stage.player));
		assertFalse(pairon.isDo_hit());
		yamitteru.hit(stage.player);
		assertFalse(yamitteru.isDo_update()); // a dead spawner spawns no more bugs
	}
}
