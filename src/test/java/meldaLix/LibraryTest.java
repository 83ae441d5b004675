/*
 * Walks the enemy library screen with key taps, starting from a save with one card set. The
 * library's private state is read by reflection: the entry map, the page, the slot, and whether
 * the detail view is open. Each frame draws before it updates.
 */
package meldaLix;

import static java.awt.event.KeyEvent.VK_DOWN;
import static java.awt.event.KeyEvent.VK_LEFT;
import static java.awt.event.KeyEvent.VK_RIGHT;
import static java.awt.event.KeyEvent.VK_UP;
import static java.awt.event.KeyEvent.VK_X;
import static java.awt.event.KeyEvent.VK_Z;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.jupiter.api.Test;

class LibraryTest {
	private final Library library = new Library();
	private final Runnable frame = () -> {
		library.draw(Keys.screen, null);
		library.update();
	};

	/**
	 * Reads a field declared on the object's own class by reflection, so fields inherited from
	 * superclasses are not found.
	 */
	private static java.lang.Object field(java.lang.Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	private String name(int id) throws Exception {
		// Looks up the entry for the id in the library's enemys map and reads that entry's name
		// field.
		return (String) field(((Map<?, ?>) field(library, "enemys")).get(id), "name");
	}

	private void assertAt(int page, int slot) throws Exception {
		assertEquals(page, field(library, "nowpage"));
		assertEquals(slot, field(library, "nowselect"));
	}

	@Test
	void entriesUnlockByTheirStagesSdCardAndTheCursorWalksThePages() throws Exception {
		Keys.save("sd11=1");
		library.load();
		assertEquals("ピックン", name(0));
		assertEquals("？？？", name(10)); // first met in 2-1
		// 66 entries means ids 0 to 65, so entry 65 on the last page is the final one.
		assertEquals(66, ((Map<?, ?>) field(library, "enemys")).size());

		// Left on the very first slot must leave the cursor at page 0, slot 0.
		Keys.tap(frame, VK_LEFT);
		assertAt(0, 0);
		Keys.tap(frame, VK_DOWN, VK_DOWN, VK_Z);
		assertAt(1, 8);
		Keys.tap(frame, VK_LEFT, VK_Z);
		assertAt(0, 8); // no back arrow on the first page
		// Starting on page 0, each of these eight Z taps turns one page, ending on page 8.
		for (int page = 1; page <= 8; page++) Keys.tap(frame, VK_Z);
		assertAt(8, 9); // no forward arrow on the last page
		Keys.tap(frame, VK_UP, VK_RIGHT);
		assertAt(8, 1); // id 65, the last one
		Keys.tap(frame, VK_DOWN);
		assertAt(8, 9);

		Keys.tap(frame, VK_UP, VK_Z);
		assertEquals(true, field(library, "detailopen"));
		Keys.tap(frame, VK_X);
		assertEquals(false, field(library, "detailopen"));
		Keys.tap(frame, VK_X);
		// A second X, pressed with the detail view closed, leaves the library for the title
		// screen.
		assertEquals(Main.Sequence.Title, Main.getSequence());
	}
}
