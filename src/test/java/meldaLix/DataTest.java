/*
 * Checks the saved stage progress. With no save file, progress reads as -1 and savedata.properties
 * gets created. Saving progress must keep the file's other keys.
 */
package meldaLix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class DataTest {
	@Test
	void noSaveReadsAsProgressMinus1AndWritesTheFile() throws Exception {
		Keys.save();
		assertEquals(-1, Data.load_stageprog());
		assertTrue(new File("savedata.properties").exists());
	}

	@Test
	void savingProgressKeepsTheOtherKeysOfTheFile() throws Exception {
		Keys.save("bgm_vol=40", "sd21=1");
		Data.save_stageprog(23);
		// These keys are dropped from Data's memory, so the values checked below have to come back
		// from the saved file.
		Data.remove("bgm_vol");
		Data.remove("sd21");
		assertEquals(23, Data.load_stageprog());
		assertEquals("40", Data.get("bgm_vol"));
		assertEquals("1", Data.get("sd21"));
	}
}
