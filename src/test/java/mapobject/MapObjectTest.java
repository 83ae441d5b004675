/*
 * Checks the map gimmicks of the mapobject package on stage 0-7: electric floors and magnets,
 * three large warps, the small warp, and a move route. Each test loads a fresh stage, builds its
 * objects by hand, and runs update, hit and draw frame by frame as the game loop would. It then
 * compares drawn pixels, the stage's bx scroll value, or the objects left on the stage. The warp
 * test replaces the shared Main.bgmplayer with a stub and restores the real one in a finally
 * block.
 */
package mapobject;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.ObjectMapper;

import meldaLix.BgmPlayer;
import meldaLix.Main;
import meldaLix.Player;
import meldaLix.Stage;

class MapObjectTest {
	/**
	 * Throwaway target for draw calls whose output is not checked; the tests that compare pixels
	 * draw on fresh images of their own.
	 */
	private final Graphics2D screen = new BufferedImage(640, 480, BufferedImage.TYPE_INT_ARGB).createGraphics();

	/** An empty stage whose player stands at cell (10, 8), so bx and by are 0. */
	private static Stage load() throws IOException {
		try (InputStream in = MapObjectTest.class.getResourceAsStream("/stage/0-7.json")) {
			return new Stage(new ObjectMapper().readTree(in));
		}
	}

	/**
	 * Reads every pixel of a 640x480 image as ARGB ints, row by row with a scan size of 640, so
	 * two images can be compared with assertArrayEquals.
	 */
	private static int[] pixels(BufferedImage image) {
		return image.getRGB(0, 0, 640, 480, null, 0, 640);
	}

	@Test
	void aSwitchedOffFloorOrMagnetShowsItsOffImage() throws IOException {
		Stage stage = load();
		ElectricFloor floor = new ElectricFloor(64, 64, 2, 120, -1, -1, stage); // 120 frames on, then off
		ElectricFloor magnet = new ElectricMagnet(64, 160, 1, 0, -1, -1, stage);
		// Exactly 120 updates match the floor's on time. Each update is followed by a draw, in the
		// game loop's order.
		for (int frame = 0; frame < 120; frame++) {
			floor.update();
			floor.draw(screen, null);
		}
		// The magnet is turned off by a switch push rather than by time. Both objects are then
		// expected to draw nothing but their off image.
		magnet.switchpushed();
		for (ElectricFloor off : new ElectricFloor[] { floor, magnet }) {
			BufferedImage drawn = new BufferedImage(640, 480, BufferedImage.TYPE_INT_ARGB);
			off.draw(drawn.createGraphics(), null);
			BufferedImage expected = new BufferedImage(640, 480, BufferedImage.TYPE_INT_ARGB);
			// The expected picture repeats offimg length times, 32 pixels apart, going right from
			// the object's position.
			for (int i = 0; i < off.length; i++)
				expected.createGraphics().drawImage(off.offimg, off.getX() + i * 32, off.getY(), null);
			assertArrayEquals(pixels(expected), pixels(drawn), off.getClass().getSimpleName());
		}
	}

	@Test
	void aWarpCompletesWhenItsMusicLoadsAfterFrame80() throws IOException {
		Stage stage = load();
		// A one-element array lets the anonymous BgmPlayer read a value the test changes later,
		// because inner classes may only capture effectively final locals.
		boolean[] loaded = { false };
		BgmPlayer bgm = Main.bgmplayer;
		// music whose loading ends only when the test says so
		Main.bgmplayer = new BgmPlayer() {
			@Override
			public void setbgmbg(String pass) {}

			@Override
			public boolean isLoadfinished() {
				return loaded[0];
			}

			@Override
			public void bgmstart() {}
		};
		try {
			// This player's tech_agressive always returns true. It is used to trigger LanWarp,
			// while the other two warps are hit by the stage's own player.
			Player attacking = new Player(320, 256, 5, 0, stage) {
				@Override
				public boolean tech_agressive(int ex, int ey, int edx, int edy) {
					return true;
				}
			};
			// each warp sits where the player stands and leads to tile (3, 8)
			for (meldaLix.Object warp : new meldaLix.Object[] { new Warp(320, 256, 3, 8, true, false, 2, stage),
					new LastWarp(320, 256, 3, 8, true, false, 2, stage), new LanWarp(320, 256, 3, 8, true, false, 2, stage) }) {
				String name = warp.getClass().getSimpleName();
				// bx is reset for each warp, so any change in it comes from this warp alone.
				stage.bx = 0;
				loaded[0] = false;
				warp.hit(warp instanceof LanWarp ? attacking : stage.player);
				// These 100 frames run past frame 80 while the stub still reports the music as
				// loading, so bx must stay 0.
				for (int frame = 0; frame < 100; frame++) {
					warp.update();
					warp.draw(screen, null);
				}
				assertEquals(0, stage.bx, name); // still loading: no warp yet
				loaded[0] = true;
				warp.update();
				warp.draw(screen, null);
				// After loading ends, one more frame completes the warp. The expected bx is the
				// player's x less the target column in pixels: 320 - 3 * 32 = 224.
				assertEquals(320 - 3 * 32, stage.bx, name);
				// The warp must not leave the player in its no-damage state.
				assertFalse(stage.player.isNoDamage(), name);
			}
		} finally {
			Main.bgmplayer = bgm;
		}
	}

	@Test
	void aMiniwarpStartsOnceWhileThePlayerStaysInIt() throws IOException {
		Stage stage = load();
		List<Integer> waits = new ArrayList<>();
		// Records every setWaitt argument and still passes the call on, so the test can count how
		// often the warp freezes the player.
		Player player = new Player(320, 256, 5, 0, stage) {
			@Override
			public void setWaitt(int waitt) {
				waits.add(waitt);
				super.setWaitt(waitt);
			}
		};
		// Drops any setWaitt calls made while the player was being built, so the list holds only
		// the ones made by the warp.
		waits.clear();
		Miniwarp warp = new Miniwarp(334, 256, 3, 8, true, false, stage);
		// the frozen player stays in the warp until it moves the view
		for (int frame = 0; frame < 60 && stage.bx == 0; frame++) {
			warp.update();
			warp.hit(player);
			warp.draw(screen, null);
		}
		// The loop ends once bx changes or after 60 frames. The view must end at 320 - 96 = 224.
		assertEquals(320 - 3 * 32, stage.bx);
		assertEquals(List.of(40), waits); // one 40-frame wait, ending with the warp
	}

	@Test
	void anUpLeftRouteStopsAboveTheTopRow() throws IOException {
		Stage stage = load();
		// column 6 exceeds row 2, and no route tile lies on the diagonal
		stage.objects.add(new Moveroute(6 * 32, 2 * 32, 19, stage));
		// Only the route just added is updated, so any other route tiles found afterwards come
		// from that update.
		stage.objects.get(stage.objects.size() - 1).update();
		List<String> tiles = new ArrayList<>();
		for (meldaLix.Object o : stage.objects)
			if (o instanceof Moveroute) tiles.add(o.getX() / 32 + "," + o.getY() / 32);
		// From cell (6,2), one step up-left is (5,1). The expected list ends there, so no tile may
		// appear at (4,0) or beyond.
		assertEquals(List.of("6,2", "5,1"), tiles);
	}
}
