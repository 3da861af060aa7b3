/*
 * Tests the tournament: how a tap on the flag grid picks a country and its three group mates, how
 * group rounds pair the teams, how the group table is simulated and ordered on ties, and which
 * group totals and play-off results let the human go on. All four tests share the group() helper.
 * Three of them build a Tournament with a null first argument. The table test needs a running Play
 * for assets and its soccer object, so it pauses the controller and always closes the Play.
 */
package com.obvonor.soccer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obvonor.framework.Pixmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TournamentTest {
	/**
	 * Countries run from 1 to 32, four per group: 1 to 4 give group 0 and 32 gives 31 / 4 = 7.
	 */
	static int group(int country) {
		return (country - 1) / 4;
	}

	@Test
	public void eachFlagCellGivesItsCountryAndItsThreeGroupMates() {
		Tournament cup = new Tournament(null, 0, 0);
		for (int row = 0; row < 8; row++)
			for (int col = 0; col < 4; col++) {
				// Cells are 120 wide and 75 tall from y 100, and each tap hits a cell centre; for
				// row 1, col 2 the expected number is 0 + 4 + 2 + 0 + 1 = 7.
				int country = cup.defineCountry(120 * col + 60, 100 + 75 * row + 37);
				// Groups are 2 x 2 blocks of flags, numbered along the rows.
				assertEquals(8 * (row / 2) + 4 * (col / 2) + 2 * (row % 2) + col % 2 + 1, country);
				int[] mates = { cup.countryBot1, cup.countryBot2, cup.countryBot3 };
				for (int i = 0; i < 3; i++) {
					assertEquals(group(country), group(mates[i]));
					assertNotEquals(country, mates[i]);
					// The three mates must come back in increasing order.
					assertTrue(i == 0 || mates[i - 1] < mates[i]);
				}
			}
		// A tap on a column edge or above the grid at y 100 selects no country.
		assertEquals(0, cup.defineCountry(120, 137));
		assertEquals(0, cup.defineCountry(60, 90));
	}

	@Test
	public void eachCountryMeetsEveryGroupMateOnceInPairedRounds() {
		Tournament cup = new Tournament(null, 0, 0);
		for (int country = 1; country <= 32; country++) {
			Set<Integer> met = new HashSet<>();
			for (int round = 1; round <= 3; round++) {
				cup.defineGroupMatch(round, country);
				int opponent = cup.countryBot;
				assertEquals(group(country), group(opponent));
				assertNotEquals(country, opponent);
				met.add(opponent);
				// Asking from the opponent's side must give back the first country, so each round
				// splits a group into two matches.
				cup.defineGroupMatch(round, opponent);
				assertEquals(country, cup.countryBot);
			}
			assertEquals(3, met.size());
		}
	}

	@Test
	public void theTableIsSimulatedAndOrderedWithTiesToTheHumanThenTheFirstBots() {
		Play play = new Play();
		play.controller.pause();
		try {
			Set<Pixmap> flags = new HashSet<>();
			GameScreen match = new GameScreen(null);
			for (int country = 1; country <= 32; country++) {
				flags.add(GameScreen.defineCountryPixmaps(country));
				match.defineBotDifficulty(country);
				assertTrue(match.botDifficulty >= 2 && match.botDifficulty <= 4);
			}
			assertEquals(32, flags.size());
			assertFalse(flags.contains(Assets.ball));

			// Brazil beat Croatia in the first round; Mexico and Cameroon played each other.
			Tournament cup = new Tournament(play.soccer, 1, 0);
			cup.defineCountry(60, 137);
			cup.countryFinal = 1;
			cup.countryBot = 2;
			cup.humanPoints = 3;
			cup.present(0);
			assertEquals(3, cup.humanPointsTotal);
			assertEquals(0, cup.bot1pointsTotal);
			List<String> results = Arrays.asList("3 0", "1 1", "0 3");
			assertTrue(results.contains(cup.bot2pointsTotal + " " + cup.bot3pointsTotal));
			assertEquals(3, cup.mark);

			cup.humanPointsTotal = cup.bot1pointsTotal = 4;
			cup.bot2pointsTotal = 0;
			cup.bot3pointsTotal = 9;
			cup.sorted = false;
			cup.present(0);
			// Totals come out in ascending order, and the human's 4 sorts above bot1's equal 4.
			assertArrayEquals(new int[] { 0, 4, 4, 9 }, cup.pointsDraw);
			assertArrayEquals(new Pixmap[] { Assets.mexico, Assets.croatia, Assets.brazil, Assets.cameroon }, cup.tablePixmaps);
			assertEquals(2, cup.mark);

			cup.humanPointsTotal = cup.bot1pointsTotal = cup.bot2pointsTotal = cup.bot3pointsTotal = 3;
			cup.sorted = false;
			cup.present(0);
			// With all four level the human is placed last in the ascending array and bot1 just
			// below it, so ties favour the human, then the earlier bots.
			assertArrayEquals(new Pixmap[] { Assets.cameroon, Assets.mexico, Assets.croatia, Assets.brazil }, cup.tablePixmaps);
		} finally {
			play.close();
		}
	}

	@Test
	public void theTopTwoQualifyAndOnlyPlayOffWinsGoOn() {
		Tournament cup = new Tournament(null, 3, 0);
		cup.countryFinal = 1;
		cup.humanPointsTotal = 4;
		cup.bot1pointsTotal = 4;
		cup.bot2pointsTotal = 6;
		cup.bot3pointsTotal = 1;
		// With totals 4, 4, 6 and 1 the human shares second place with bot1, and the tie goes to
		// the human.
		cup.definePlayOffMatch(4, 1);
		assertTrue(cup.goToNext);
		// Round of 16 against group 2; four different opponents, none from the human's group.
		assertEquals(1, group(cup.countryBot4));
		Set<Integer> opponents = new HashSet<>();
		for (int opponent : new int[] { cup.countryBot4, cup.countryBot5, cup.countryBot6, cup.countryBot7 }) {
			assertTrue(opponent > 4 && opponent <= 32);
			opponents.add(opponent);
		}
		assertEquals(4, opponents.size());

		cup.bot1pointsTotal = 5;
		// Bot1 moving to 5 pushes the human to third.
		cup.definePlayOffMatch(4, 1);
		assertFalse(cup.goToNext);

		cup.humanPoints = 3;
		// After the group stage only a won match, worth 3, carries the human on; a draw worth 1
		// does not.
		cup.definePlayOffMatch(6, 1);
		assertTrue(cup.goToNext);
		cup.humanPoints = 1;
		cup.definePlayOffMatch(6, 1);
		assertFalse(cup.goToNext);
	}
}
