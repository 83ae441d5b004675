package meldaLix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class EveryObjectTest {
	@Test
	void everyObjectAndGimmickRunsOnALoadedStage() {
		Stage stage = Stage.load(0, 9); // one object of every id, and both gimmicks
		Set<Class<?>> built = new HashSet<>();
		stage.objects.forEach(o -> built.add(o.getClass()));
		assertEquals(116, stage.objects.size());
		assertEquals(116, built.size());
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
		assertEquals(null, Main.getSequence());
	}
}
