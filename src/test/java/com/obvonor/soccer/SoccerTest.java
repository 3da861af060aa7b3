/*
 * End-to-end tests of the Soccer activity, each started through Play, which waits for the main
 * menu. A test taps framebuffer positions, waits on screen fields or pixel colours, then checks
 * the Settings statics and the files under external storage. The game loop runs on its own thread,
 * so every check that depends on it goes through Play.waitFor, which runs frames until the
 * condition holds or thirty seconds pass. Closing after each test pauses, stops and destroys the
 * activity, and pausing joins the render thread so it ends before the next test.
 */
package com.obvonor.soccer;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_POINTER_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT;
import static android.view.MotionEvent.ACTION_POINTER_UP;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obvonor.soccer.GameScreen.GameState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Each job of the game, from Soccer's start, driven by taps at the positions the screens test.
 */
@RunWith(RobolectricTestRunner.class)
public class SoccerTest {
	// Placeholder colours the player sees (ASSETS.md).
	static final int PAUSE_CARD = 0x263238, MARK = 0xffff00, BLUE_CARD = 0x1565c0, RED_CARD = 0xc62828,
			GAME_OVER = 0xb71c1c, GOLDEN_GOAL = 0xffd600;

	Play play;

	@Before
	public void defaults() {
		// Settings keeps these as static fields, so each test sets them back before it starts.
		Settings.soundEnabled = true;
		Settings.matchTime = 60;
	}

	@After
	public void close() {
		// play stays null when a test fails before building it.
		if (play != null)
			play.close();
	}

	@Test
	public void startLoadsEveryAssetAndTheSettingsThenShowsTheMainMenu() throws Exception {
		// These files are written before the activity starts so its load reads them. game1 holds
		// the sound flag and game2 the match length in seconds.
		Play.write("game1", "false\n");
		Play.write("game2", "120\n");
		play = new Play();
		// Every static field of Assets must be set once the menu is reached.
		for (Field field : Assets.class.getFields())
			if (Modifier.isStatic(field.getModifiers()))
				assertNotNull(field.getName(), field.get(null));
		assertFalse(Settings.soundEnabled);
		assertEquals(120, Settings.matchTime);
		// The menu counts as drawn only once this colour shows at 5, 5.
		play.waitFor(() -> play.shows(0x1a237e, 5, 5));
	}

	@Test
	public void soundSwitchFlipsAndIsSavedOnLeavingOrPauseForTheNextStart() throws Exception {
		play = new Play();
		// 50, 750 is the sound switch on the main menu.
		play.tap(50, 750);
		play.waitFor(() -> !Settings.soundEnabled);
		// Pausing the activity saves the flag, so game1 already holds false.
		play.controller.pause();
		assertEquals("false\n", Play.read("game1"));
		play.controller.resume();
		play.tap(50, 750);
		play.waitFor(() -> Settings.soundEnabled);
		// Leaving the menu for the help screen saves the flag as well.
		play.tap(220, 600);
		play.screen(Howto.class);
		assertEquals("true\n", Play.read("game1"));

		play.close();
		// The flag is cleared in memory so the check passes only if the new start reads true from
		// game1.
		Settings.soundEnabled = false;
		play = new Play();
		assertTrue(Settings.soundEnabled);
	}

	@Test
	public void matchLengthIsChosenStoredAndStartsTheTournamentClock() throws Exception {
		play = new Play();
		// 430, 750 opens the match length screen. There 135, 200 picks 90 seconds and 330, 200
		// picks 150.
		play.tap(430, 750);
		GameSettings settings = play.screen(GameSettings.class);
		play.tap(135, 200);
		play.waitFor(() -> settings.matchTime == 90);
		play.waitFor(() -> play.shows(MARK, 135, 250));
		assertTrue(play.shows(0x004d40, 50, 250));
		// The choice stays on the screen until it is left, so Settings still holds 60 here.
		assertEquals(60, Settings.matchTime);
		// 50, 650 goes back, storing the choice and writing it to game2.
		play.tap(50, 650);
		play.screen(MainMenuScreen.class);
		assertEquals(90, Settings.matchTime);
		assertEquals("90\n", Play.read("game2"));

		play.tap(430, 750);
		GameSettings again = play.screen(GameSettings.class);
		play.tap(330, 200);
		play.waitFor(() -> again.matchTime == 150);
		// Pausing the activity on this screen also returns to the menu and stores the choice.
		play.controller.pause();
		play.controller.resume();
		play.screen(MainMenuScreen.class);
		assertEquals("150\n", Play.read("game2"));

		play.close();
		Settings.matchTime = 60;
		play = new Play();
		assertEquals(150, Settings.matchTime);
		// 230, 317 opens the tournament, and two taps on the first flag start its first match.
		// That match takes its clock from the stored 150.
		play.tap(230, 317);
		play.screen(Tournament.class);
		play.tap(60, 137);
		play.tap(60, 137);
		assertEquals(150, play.screen(GameScreen.class).secLeft);
	}

	@Test
	public void helpCyclesItsPagesAndReturnsOnBackOrPause() {
		play = new Play();
		play.tap(220, 600);
		Howto help = play.screen(Howto.class);
		for (int page : new int[] { 2, 3, 1 }) {
			// 400, 650 turns the page, and after page 3 it wraps to 1.
			play.tap(400, 650);
			play.waitFor(() -> help.page == page);
		}
		play.tap(50, 650);
		play.screen(MainMenuScreen.class);
		play.tap(220, 600);
		play.screen(Howto.class);
		// Pausing the activity on the help screen returns to the menu.
		play.controller.pause();
		play.controller.resume();
		play.screen(MainMenuScreen.class);
	}

	@Test
	public void statisticsCountTheResultFiles() throws Exception {
		// stats holds two wins and a loss, statsWC one loss. The array compares total, wins and
		// fails, then the same three for the tournament.
		Play.write("stats", "true\nfalse\ntrue\n");
		Play.write("statsWC", "false\n");
		play = new Play();
		play.tap(225, 660);
		StatisticsScreen stats = play.screen(StatisticsScreen.class);
		assertArrayEquals(new int[] { 3, 2, 1, 1, 0, 1 },
				new int[] { stats.total, stats.wins, stats.fails, stats.totalWC, stats.winsWC, stats.failsWC });
		play.tap(50, 650);
		play.screen(MainMenuScreen.class);

		// Tournament results alone are still counted.
		Play.file("stats").delete();
		// With stats gone the plain total is 0, while the tournament counts stay.
		play.tap(225, 660);
		StatisticsScreen cupOnly = play.screen(StatisticsScreen.class);
		assertArrayEquals(new int[] { 0, 1, 0, 1 }, new int[] { cupOnly.total, cupOnly.totalWC, cupOnly.winsWC, cupOnly.failsWC });
	}

	@Test
	public void matchAgainstTheComputerIsPlayedToFiveAndRecorded() throws Exception {
		play = new Play();
		// 225, 385 starts a match against the computer, which opens on the difficulty card. 225,
		// 450 picks level 4; the other tests use 225, 320 for 3 and 225, 200 for 2.
		play.tap(225, 385);
		GameScreen match = play.screen(GameScreen.class);
		play.waitFor(() -> play.shows(PAUSE_CARD, 75, 135));
		play.tap(225, 450);
		play.waitFor(() -> match.botDifficulty == 4);
		World world = match.world;

		// With the ball aimed into the top goal, the human's target, the kickoff at 240, 400
		// scores. The ball then goes back to 225, 325 and the match waits in Ready.
		Play.aim(world.ball, true);
		play.tap(240, 400);
		play.waitFor(() -> match.oldScore1 == 1 && match.state == GameState.Ready);
		assertEquals(225, world.ball.x);
		assertEquals(325, world.ball.y);

		Play.slow(world.ball);
		play.tap(240, 400);
		play.waitFor(() -> match.state == GameState.Running);
		// A finger held at 250, 750 moves both human paddles left together. Dragging it to 400,
		// 750 turns them right, and lifting it stops them.
		play.touch(ACTION_DOWN, 250, 750);
		play.waitFor(() -> world.player1_0.x < 150);
		assertEquals(world.player1_0.x, world.player1_1.x);
		play.touch(ACTION_MOVE, 400, 750);
		play.waitFor(() -> world.player1_0.x > 175);
		play.touch(ACTION_UP, 400, 750);
		play.waitFor(() -> !GameScreen.movingRightP1);
		int x = world.player1_0.x;
		play.frames(5);
		assertEquals(x, world.player1_0.x);

		// 50, 750 pauses the match. The score is set in both the world and the screen's count, so
		// the next goal is the fifth.
		play.tap(50, 750);
		play.waitFor(() -> match.state == GameState.Paused);
		world.score1 = 4;
		match.oldScore1 = 4;
		Play.aim(world.ball, true);
		// 240, 160 resumes from the pause card, and the aimed ball ends the match. The blue card
		// and a true line in stats mark a human win.
		play.tap(240, 160);
		play.waitFor(() -> match.state == GameState.GameOver);
		play.waitFor(() -> play.shows(BLUE_CARD, 90, 210));
		assertEquals("true\n", Play.read("stats"));
		// 240, 300 on the end card returns to the menu.
		play.tap(240, 300);
		play.screen(MainMenuScreen.class);
	}

	@Test
	public void theComputerScoringFiveWins() throws Exception {
		play = new Play();
		play.tap(225, 385);
		GameScreen match = play.screen(GameScreen.class);
		play.tap(225, 200);
		play.waitFor(() -> match.botDifficulty == 2);
		// With the computer on four, a ball aimed into the bottom goal ends the match on the red
		// card and records false.
		match.world.score2 = 4;
		match.oldScore2 = 4;
		Play.aim(match.world.ball, false);
		play.tap(240, 400);
		play.waitFor(() -> match.state == GameState.GameOver);
		play.waitFor(() -> play.shows(RED_CARD, 90, 210));
		assertEquals("false\n", Play.read("stats"));
	}

	@Test
	public void pauseStopsPlayAndShowsTheCardAndTheAd() throws Exception {
		play = new Play();
		play.tap(225, 385);
		GameScreen match = play.screen(GameScreen.class);
		play.tap(225, 320);
		play.waitFor(() -> match.botDifficulty == 3);
		Play.slow(match.world.ball);
		play.tap(240, 400);
		play.waitFor(() -> match.state == GameState.Running);
		// The banner is hidden while play runs and shown on the pause card.
		assertFalse(play.adShown());

		play.tap(50, 750);
		play.waitFor(play::adShown);
		assertEquals(GameState.Paused, match.state);
		play.waitFor(() -> play.shows(PAUSE_CARD, 90, 110));
		// The ball must not move while the match is paused.
		int y = match.world.ball.y;
		play.frames(5);
		assertEquals(y, match.world.ball.y);
		play.tap(240, 160);
		play.waitFor(() -> !play.adShown());
		assertEquals(GameState.Running, match.state);

		// Pausing the activity mid-match leaves the match paused on resume.
		play.controller.pause();
		play.controller.resume();
		assertEquals(GameState.Paused, match.state);
		// Hidden again on the pause card, it stays there.
		play.controller.pause();
		play.controller.resume();
		assertEquals(GameState.Paused, match.state);
		play.waitFor(play::adShown);
		// 240, 280 on the pause card quits to the menu.
		play.tap(240, 280);
		play.screen(MainMenuScreen.class);
	}

	@Test
	public void trainingNeverEndsOnScoreAndTheComputerPatrols() throws Exception {
		play = new Play();
		play.tap(225, 525);
		GameScreen training = play.screen(GameScreen.class);
		World world = training.world;
		// Training has no five-goal end. The score reaches 5, the match only waits for the next
		// kickoff, and nothing is written to stats.
		world.score1 = 4;
		training.oldScore1 = 4;
		Play.aim(world.ball, true);
		play.tap(240, 400);
		play.waitFor(() -> training.oldScore1 == 5 && training.state == GameState.Ready);
		assertFalse(Play.file("stats").exists());

		Play.slow(world.ball);
		play.tap(240, 400);
		// Left alone, the computer's paddles patrol from 0 to 350 together.
		play.waitFor(() -> world.player2_0.x == 0);
		play.waitFor(() -> world.player2_0.x == 350);
		assertEquals(world.player2_0.x, world.player2_1.x);
	}

	@Test
	public void twoPlayersMoveAtOnceTheConcedingSideKicksOffAndTenWins() throws Exception {
		play = new Play();
		// 225, 455 starts the two-player game.
		play.tap(225, 455);
		GameScreenMulti multi = play.screen(GameScreenMulti.class);
		World world = multi.world;
		Play.slow(world.ball);
		play.touch(ACTION_DOWN, 90, 750);
		// A second finger, pointer index 1, comes down at 420, 50 for the top player while the
		// first still holds 90, 750 for the bottom one.
		play.touch(ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT, 90, 750, 420, 50);
		play.waitFor(() -> world.player1_0.x <= 150 && world.player2_0.x >= 200);
		assertEquals(world.player1_0.x, world.player1_1.x);
		assertEquals(world.player2_0.x, world.player2_1.x);
		// Lifting only the second finger stops the top player, while the bottom one keeps moving
		// left.
		play.touch(ACTION_POINTER_UP | 1 << ACTION_POINTER_INDEX_SHIFT, 90, 750, 420, 50);
		play.waitFor(() -> !GameScreenMulti.movingRightP2);
		int x2 = world.player2_0.x, x1 = world.player1_0.x;
		play.waitFor(() -> world.player1_0.x < x1);
		assertEquals(x2, world.player2_0.x);
		play.touch(ACTION_UP, 90, 750);

		// Two activity pauses in a row both leave the game paused.
		play.controller.pause();
		play.controller.resume();
		assertEquals(GameScreenMulti.GameState.Paused, multi.state);
		play.controller.pause();
		play.controller.resume();
		assertEquals(GameScreenMulti.GameState.Paused, multi.state);
		play.waitFor(() -> play.shows(PAUSE_CARD, 90, 110));
		// Resuming from the card with the ball aimed at the top goal scores for the bottom player.
		Play.aim(world.ball, true);
		play.tap(240, 160);
		play.waitFor(() -> multi.oldScore1 == 1 && multi.state == GameScreenMulti.GameState.Ready);
		// The side that scored cannot kick off. Its tap at 90, 750 leaves the game Ready, and only
		// the top player's tap at 90, 50 restarts play.
		play.tap(90, 750);
		play.frames(5);
		assertEquals(GameScreenMulti.GameState.Ready, multi.state);
		play.tap(90, 50);
		play.waitFor(() -> multi.state == GameScreenMulti.GameState.Running);

		play.controller.pause();
		play.controller.resume();
		// Ten goals end this mode. From nine, one more shows the blue card at 90, 290, and 240,
		// 400 returns to the menu.
		world.score1 = 9;
		multi.oldScore1 = 9;
		Play.aim(world.ball, true);
		play.tap(240, 160);
		play.waitFor(() -> multi.state == GameScreenMulti.GameState.GameOver);
		play.waitFor(() -> play.shows(BLUE_CARD, 90, 290));
		play.tap(240, 400);
		play.screen(MainMenuScreen.class);
	}

	/** Brazil, the first flag, meets Croatia, Mexico and Cameroon in its group. */
	Tournament chooseBrazil() {
		// The first tap only marks the flag. Waiting for that frame stops the confirming tap from
		// landing in the same frame.
		play.tap(230, 317);
		Tournament cup = play.screen(Tournament.class);
		play.tap(60, 137);
		play.waitFor(() -> cup.countryFirstTap == 1);
		play.tap(60, 137);
		return cup;
	}

	@Test
	public void tournamentWonThroughGroupAndPlayOffs() throws Exception {
		// A one-second clock makes each tournament match end soon after its kickoffs.
		Settings.matchTime = 1;
		play = new Play();
		Tournament cup = chooseBrazil();
		for (int round = 1; round <= 3; round++) {
			GameScreen match = play.screen(GameScreen.class);
			// The group opponents are countries 2, 3 and 4, in round order.
			assertEquals(round + 1, match.countryBot);
			assertEquals(1, match.secLeft);
			play.playOut(match, true);
			int stage = round + 1;
			play.waitFor(() -> cup.stage == stage && cup.sorted);
			// After each win the table is sorted and the mark is 3. pointsDraw[3] grows by 3 a
			// round: 3, 6, then 9.
			assertEquals(3, cup.mark);
			assertEquals(3 * round, cup.pointsDraw[3]);
			// At stage 4 the play-off draw is made by the screen's update.
			play.waitFor(() -> cup.stage < 4 || cup.countryBot4 != 0);
			// 375, 640 moves on from the table.
			play.tap(375, 640);
		}
		play.waitFor(() -> cup.stage == 5);
		int[] opponents = { cup.countryBot4, cup.countryBot5, cup.countryBot6, cup.countryBot7 };
		for (int i = 0; i < 4; i++) {
			// All four play-off opponents are numbered above the group's four countries.
			assertTrue(opponents[i] > 4);
			play.tap(375, 640);
			GameScreen match = play.screen(GameScreen.class);
			assertEquals(opponents[i], match.countryBot);
			if (i == 0) {
				// A draw at full time goes to a golden goal, kicked off only from its banner.
				Play.slow(match.world.ball);
				play.tap(240, 400);
				play.waitFor(() -> match.goldenGoal && match.state == GameState.Ready);
				play.waitFor(() -> play.shows(GOLDEN_GOAL, 45, 515));
				// A tap outside the banner does not kick off; playOut then taps inside it.
				play.tap(240, 300);
				play.frames(5);
				assertEquals(GameState.Ready, match.state);
			}
			play.playOut(match, true);
			play.screen(Tournament.class);
		}
		// Three group wins and four play-off wins end at stage 9. Moving on returns to the menu
		// and records a tournament win.
		assertEquals(9, cup.stage);
		play.tap(375, 640);
		play.screen(MainMenuScreen.class);
		assertEquals("true\n", Play.read("statsWC"));
	}

	@Test
	public void tournamentLostInTheGroupEndsOnExit() throws Exception {
		Settings.matchTime = 1;
		play = new Play();
		Tournament cup = chooseBrazil();
		for (int round = 1; round <= 3; round++) {
			play.playOut(play.screen(GameScreen.class), false);
			play.screen(Tournament.class);
			// After the third round there is no tap, so the table is checked as it stands.
			if (round < 3)
				play.tap(375, 640);
		}
		// Losing all three group matches stops at stage 4 with no next match. The game over card
		// shows, and moving on records a tournament loss.
		assertEquals(4, cup.stage);
		play.waitFor(() -> !cup.goToNext);
		play.waitFor(() -> play.shows(GAME_OVER, 10, 170));
		play.tap(375, 640);
		play.screen(MainMenuScreen.class);
		assertEquals("false\n", Play.read("statsWC"));
	}

	@Test
	public void tournamentPauseOpensTheQuitCard() throws Exception {
		Settings.matchTime = 1;
		play = new Play();
		Tournament cup = chooseBrazil();
		// Two taps taken in one frame start the clock once.
		GameScreen match = play.screen(GameScreen.class);
		// While the activity is paused the loop is stopped, so both taps wait in the input lists.
		// The first frame after resume reads them together.
		play.controller.pause();
		play.tap(240, 400);
		play.tap(240, 400);
		play.controller.resume();
		play.playOut(match, true);
		play.screen(Tournament.class);
		// Pausing the activity on the tournament table opens its quit card, state 1.
		play.controller.pause();
		play.controller.resume();
		assertEquals(1, cup.state);
		play.waitFor(() -> play.shows(PAUSE_CARD, 90, 110));
		// 320, 280 closes the card. After another pause, 160, 280 quits, which records the
		// tournament as lost.
		play.tap(320, 280);
		play.waitFor(() -> cup.state == 0);
		play.controller.pause();
		play.controller.resume();
		play.tap(160, 280);
		play.screen(MainMenuScreen.class);
		assertEquals("false\n", Play.read("statsWC"));
	}
}
