/*
 * Checks that load returns the given default for a key never saved, that each save reports true
 * and replaces the earlier value, and that an empty value reads back as itself rather than the
 * default.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class RecordStorageTest {

	@BeforeClass
	public static void start() throws Exception {
		GameTest.start();
	}

	@Test
	public void saveOverwritesAndUnsavedLoadsTheDefault() {
		assertEquals("none", RecordStorage.load("neverSaved", "none"));
		assertTrue(RecordStorage.save("name", "first"));
		assertEquals("first", RecordStorage.load("name", "none"));
		assertTrue(RecordStorage.save("name", "second"));
		assertEquals("second", RecordStorage.load("name", "none"));
		assertTrue(RecordStorage.save("name", ""));
		assertEquals("", RecordStorage.load("name", "none"));
	}
}
