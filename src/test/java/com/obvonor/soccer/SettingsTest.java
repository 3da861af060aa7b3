/*
 * Checks that Settings saves and loads, copes with missing and empty files, keeps its top-five
 * score table and logs results. The test reads and writes its files directly through Play's
 * helpers under the Game1 folder of external storage, and passes null wherever Settings takes file
 * access.
 */
package com.obvonor.soccer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Settings holds static state, so each test starts from these values.
	 */
	@Before
	public void defaults() {
		Settings.soundEnabled = true;
		Settings.matchTime = 60;
		Settings.highscores = new int[] { 100, 80, 50, 30, 10 };
	}

	@Test
	public void savedSettingsLoadBack() {
		Settings.soundEnabled = false;
		Settings.matchTime = 150;
		Settings.save(null);
		Settings.saveTime(null);
		// The fields are reset first, so the checks pass only if load reads the values back from
		// the files.
		defaults();
		Settings.load(null);
		assertFalse(Settings.soundEnabled);
		assertEquals(150, Settings.matchTime);
	}

	@Test
	public void missingOrEmptyFilesKeepTheDefaultsExceptAnEmptySoundFile() throws Exception {
		Settings.load(null);
		assertTrue(Settings.soundEnabled);
		assertEquals(60, Settings.matchTime);
		// Only the match length file exists, so sound keeps its default.
		Play.write("game2", "90\n");
		Settings.load(null);
		assertTrue(Settings.soundEnabled);
		assertEquals(90, Settings.matchTime);
		// With both files empty, the test expects sound off and the match length kept at 90.
		Play.write("game1", "");
		Play.write("game2", "");
		Settings.load(null);
		assertFalse(Settings.soundEnabled);
		assertEquals(90, Settings.matchTime);
	}

	@Test
	public void addScoreKeepsTheFiveBestInOrder() {
		// 60 goes in between 80 and 50 and pushes out 10. A second 80 pushes out 30. 50 equals the
		// lowest score kept, so it changes nothing.
		Settings.addScore(60);
		assertArrayEquals(new int[] { 100, 80, 60, 50, 30 }, Settings.highscores);
		Settings.addScore(80);
		assertArrayEquals(new int[] { 100, 80, 80, 60, 50 }, Settings.highscores);
		Settings.addScore(50);
		assertArrayEquals(new int[] { 100, 80, 80, 60, 50 }, Settings.highscores);
	}

	@Test
	public void resultsAreAppendedOneLineEach() throws Exception {
		// Plain match results go to stats and tournament results to statsWC.
		Settings.addResult(true);
		Settings.addResult(false);
		Settings.addResultTournament(false);
		assertEquals("true\nfalse\n", Play.read("stats"));
		assertEquals("false\n", Play.read("statsWC"));
	}
}
