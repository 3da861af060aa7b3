/*
 * Holds one match: four players, a ball and the two scores, and moves them forward in time. The
 * single-player update runs fixed steps of tick seconds out of accumulated time. Each step passes
 * the four player positions and GameScreen's movement flags to the ball, then asks checkForGoal
 * whether the ball left through a goal mouth, the middle third of the top or bottom edge, with
 * checkTriangle consulted near the posts. The multiplayer update moves the ball once per call
 * using GameScreenMulti's flags and tests the mouths directly. Field size and step length are
 * static, so all Worlds share them and each constructor writes them.
 */
package com.obvonor.soccer;

import android.util.Log;

import java.util.Random;

public class World {
	static final int SCORE_INCREMENT = 1;
	static final float TICK_INITIAL = 0.015f;
	static final float TICK_DECREMENT = 0.0005f;
	/**
	 * Static and reassigned by both constructors, so the last World built sets the size that all
	 * code reading these fields sees.
	 */
	static int WORLD_WIDTH = 450;
	static int WORLD_HEIGHT = 650;
	/**
	 * Seconds per simulation step. It is shared by all Worlds, shortened in update as a rally goes
	 * on, and set back to TICK_INITIAL after a goal or by the no-argument constructor.
	 */
	static float tick = TICK_INITIAL;

	public boolean gameOver = false;
	public int score1 = 0;
	public int score2 = 0;
	/**
	 * Sized from the static dimensions as they stand when the World is created, before either
	 * constructor body changes them.
	 */
	boolean fields[][] = new boolean[WORLD_WIDTH][WORLD_HEIGHT];
	Random random = new Random();
	/**
	 * Accumulated time not yet used up by steps; it carries over between update calls.
	 */
	float tickTime = 0;
	public Player player1_0;
	public Player player1_1;
	public Player2 player2_0;
	public Player2 player2_1;
	public Ball ball;

	/**
	 * Lays out the default 450 by 650 field and resets the shared dimensions and tick, replacing
	 * any values left by an earlier World.
	 */
	public World() {
		player1_0 = new Player(175, 200);
		player1_1 = new Player(175, 600);
		player2_0 = new Player2(175, 50);
		player2_1 = new Player2(175, 450);
		ball = new Ball(225,325);
		WORLD_HEIGHT = 650;
		WORLD_WIDTH = 450;
		tick = TICK_INITIAL;
	}


	/**
	 * Places players relative to the given height: with 650 they sit at y 325, 550, 200 and 425,
	 * while the ball starts at 225, 275 whatever the size. tick is not reset here, so it keeps the
	 * value the last World left in the shared static.
	 */
	public World(int World_width, int World_height) {
		player1_0 = new Player(175, World_height-325);
		player1_1 = new Player(175, World_height-100);
		player2_0 = new Player2(175, World_height - 450);
		player2_1 = new Player2(175, World_height - 225);
		ball = new Ball(225,275);
		WORLD_HEIGHT = World_height;
		WORLD_WIDTH = World_width;
	}



	public void update(float deltaTime) {
		if (gameOver)
			return;

		tickTime += deltaTime;

		// Runs one step for each whole tick that fits in the accumulated time; with tick 0.015 and
		// 0.04 s accumulated, two steps run and 0.01 s is kept.
		while (tickTime > tick) {
			tickTime -= tick;

			// Both arrays list player1_0, player1_1, player2_0, player2_1 in the same order, so
			// each index pairs one player's x with its y.
			int X[] = new int [] {player1_0.getX(), player1_1.getX(), player2_0.getX(), player2_1.getX()};
			int Y[] = new int [] {player1_0.getY(), player1_1.getY(), player2_0.getY(), player2_1.getY()};

			ball.movingBall(X, Y, GameScreen.movingLeftP1, GameScreen.movingRightP1, GameScreen.movingLeftP2, GameScreen.movingRightP2);
			// Checked after every single step, before the next step can move the ball any further.
			int state = checkForGoal(ball.x, ball.y, ball.Direction);

			if (state == 1) {
				if (Settings.soundEnabled)
					Assets.goal.play(1);
				score1 ++;

				Log.d("Goal","goal scored 1, score1 = " + score1);
				Log.d("Goal","ball.x = " + ball.x + "; ball.y = " + ball.y);
				// A goal resets the speed and returns, which leaves any remaining accumulated time
				// in tickTime for the next call.
				tick = TICK_INITIAL;
				return;

			} else if (state == 2) {
				if (Settings.soundEnabled)
					Assets.goal.play(1);
				score2 ++;

				Log.d("Goal","goal scored 2, score2 = " + score2);
				Log.d("Goal","ball.x = " + ball.x + "; ball.y = " + ball.y);
				tick = TICK_INITIAL;
				return;

			} else if (ball.boundsNumber >= 10) {

				// Every ten counted bounds the step shortens by 0.0005 s, so the ball speeds up;
				// 0.015 becomes 0.0145 after the first ten. It stops at 0.0005 s, so a step
				// still takes time and the loop ends.
				ball.boundsNumber = 0;
				tick = Math.max(tick - TICK_DECREMENT, TICK_DECREMENT);

			}

		}

	}


	public int checkForGoal(int cX, int cY, int Direction) {
		// returns 1 for a goal at the top, 2 for a goal at the bottom, 0 otherwise; the triangles at the goal posts are checked as well
		String LOG_TAG = "checkForGoal";

		// Each direction tests one edge: 1 and 2 the top (cY <= 0), 3 and 4 the bottom (cY >=
		// WORLD_HEIGHT). The mouth lies strictly between WORLD_WIDTH/3 and twice that under
		// integer division, so 150 and 300 for width 450. The & on booleans evaluates every
		// operand but gives the same result as && here.
		if (Direction == 1) {
			if ((cX > WORLD_WIDTH/3) & (cX < (WORLD_WIDTH/3)*2) & (cY <= 0)) {

				Log.d(LOG_TAG,"Checking for goal - GOAL! 1 ; cX = " + cX + "; cY = " + cY);
				// Inside the mouth the goal counts unless checkTriangle reports a hit at the post
				// at two thirds; separately, a hit at the post at one third scores even outside
				// the mouth.
				if (checkTriangle((WORLD_WIDTH/3)*2,0,Direction) == 0) {
					return 1;
				}
			}
			if (checkTriangle(WORLD_WIDTH/3,0,Direction) == 1) {
				return 1;
			}
		}

		// Mirrors direction 1 with the posts swapped: the one-third post can cancel a mouth goal,
		// and the two-thirds post scores.
		if (Direction == 2) {
			if ((cX > WORLD_WIDTH/3) & (cX < (WORLD_WIDTH/3)*2) & (cY <= 0)) {

				Log.d(LOG_TAG,"Checking for goal - GOAL 2 ; cX = " + cX + "; cY = " + cY);
				if (checkTriangle(WORLD_WIDTH/3,0,Direction) == 0) {
					return 1;
				}
			}
			if (checkTriangle((WORLD_WIDTH/3)*2,0,Direction) == 1) {
				return 1;
			}
		}

		// Same pattern at the bottom edge, returning 2; direction 3 matches direction 1 and
		// direction 4 matches direction 2 in which post plays which role.
		if (Direction ==3) {

			if ((cX > WORLD_WIDTH/3) & (cX < (WORLD_WIDTH/3)*2) & (cY >= WORLD_HEIGHT)) {

				Log.d(LOG_TAG,"Checking for goal - GOAL 3 ; cX = " + cX + "; cY = " + cY);

				if (checkTriangle((WORLD_WIDTH/3)*2,WORLD_HEIGHT,Direction) == 0) {
					return 2;
				}
			}
			if (checkTriangle(WORLD_WIDTH/3,WORLD_HEIGHT,Direction) == 1) {
				return 2;
			}
		}
		if (Direction ==4) {

			if ((cX > WORLD_WIDTH/3) & (cX < (WORLD_WIDTH/3)*2) & (cY >= WORLD_HEIGHT)) {

				Log.d(LOG_TAG,"Checking for goal - GOAL 4 ; cX = " + cX + "; cY = " + cY);

				if (checkTriangle(WORLD_WIDTH/3,WORLD_HEIGHT,Direction) == 0) {
					return 2;
				}
			}
			if (checkTriangle((WORLD_WIDTH/3)*2,WORLD_HEIGHT,Direction) == 1) {
				return 2;
			}
		}

		return 0;
	}

	/**
	 * Returns 1 when the ball sits on the small triangle beside the post at (cX, cY), else 0. A
	 * strict box test first limits the ball to six positions each way from the post; for direction
	 * 1 at post (300, 0) that means x from 301 to 306 and y from 1 to 6. Only inside that box are
	 * the twelve triangle points compared.
	 */
	public int checkTriangle(int cX, int cY, int Direction) {
		String LOG_TAG = "checkTriangle";
		if (Direction == 1) {
			if ((ball.x > cX) & (ball.x < cX+7) & (ball.y < cY+7) & (ball.y > cY)) {
				Log.d(LOG_TAG,"TRIANGLE 1; cX=" + cX + "; cY=" + cY + "; ball.x=" + ball.x + "; ball.y=" + ball.y );
				// Each entry joins a point's x and y decimal digits with no separator, and the
				// ball's position is joined the same way, so a match compares the two digit
				// strings rather than the numbers.
				String triangle[] = new String[]{"" + (cX - 1) + "" + (cY - 6), "" + (cX - 1) + "" + (cY - 5), "" + (cX - 1) + "" + (cY - 4), "" + (cX - 1) + "" + (cY - 3)
						, "" + (cX - 1) + "" + (cY - 2), "" + (cX - 2) + "" + (cY - 6), "" + (cX - 2) + "" + (cY - 5), "" + (cX - 2) + "" + (cY - 4)
						, "" + (cX - 2) + "" + (cY - 3), "" + (cX - 3) + "" + (cY - 5), "" + (cX - 3) + "" + (cY - 4), "" + (cX - 4) + "" + (cY - 5)};
				String strCoor1 = "" + (ball.x) + "" + (ball.y);                                //check collision here!
				for (int i = 0; i < 12; i++) {
					if (strCoor1.equals(triangle[i])) {
						Log.d(LOG_TAG,"TRIANGLE HIT 1 !!!; cX=" + cX + "; cY=" + cY + "; ball.x=" + ball.x + "; ball.y=" + ball.y);
						return 1;
					}
				}
			}
		}
		if (Direction == 2) {
			// Directions 2 and 4 test ball.x + 10 just left of the post and list points to the
			// right of cX; directions 3 and 4 test ball.y + 10 just above cY and use positive y
			// offsets.
			if ((ball.x + 10 > cX - 7) & (ball.x + 10 < cX) & (ball.y < cY + 7) & (ball.y > cY)) {
				Log.d(LOG_TAG,"TRIANGLE 2; cX=" + cX + "; cY=" + cY + "; ball.x=" + ball.x + "; ball.y=" + ball.y );
				String triangle[] = new String[]{"" + (cX + 1) + "" + (cY - 6), "" + (cX + 1) + "" + (cY - 5), "" + (cX + 1) + "" + (cY - 4), "" + (cX + 1) + "" + (cY - 3)
						, "" + (cX + 1) + "" + (cY - 2), "" + (cX + 2) + "" + (cY - 6), "" + (cX + 2) + "" + (cY - 5), "" + (cX + 2) + "" + (cY - 4)
						, "" + (cX + 2) + "" + (cY - 3), "" + (cX + 3) + "" + (cY - 5), "" + (cX + 3) + "" + (cY - 4), "" + (cX + 4) + "" + (cY - 5)};
				String strCoor2 = "" + (ball.x) + "" + (ball.y);
				for (int i = 0; i < 12; i++) {
					if (strCoor2.equals(triangle[i])) {
						Log.d(LOG_TAG,"TRIANGLE HIT 2 !!!; cX=" + cX + "; cY=" + cY + "; ball.x=" + ball.x + "; ball.y=" + ball.y);
						return 1;
					}
				}
			}
		}
		if (Direction == 3) {
			if ((ball.x > cX) & (ball.x < cX+7) & (ball.y + 10 < cY) & (ball.y + 10 > cY - 7)) {
				Log.d(LOG_TAG,"TRIANGLE 3; cX=" + cX + "; cY=" + cY + "; ball.x=" + ball.x + "; ball.y=" + ball.y );
				String triangle[] = new String[]{"" + (cX - 1) + "" + (cY + 6), "" + (cX - 1) + "" + (cY + 5), "" + (cX - 1) + "" + (cY + 4), "" + (cX - 1) + "" + (cY + 3)
						, "" + (cX - 1) + "" + (cY + 2), "" + (cX - 2) + "" + (cY + 6), "" + (cX - 2) + "" + (cY + 5), "" + (cX - 2) + "" + (cY + 4)
						, "" + (cX - 2) + "" + (cY + 3), "" + (cX - 3) + "" + (cY + 5), "" + (cX - 3) + "" + (cY + 4), "" + (cX - 4) + "" + (cY + 5)};
				String strCoor3 = "" + (ball.x) + "" + (ball.y);
				for (int i = 0; i < 12; i++) {
					if (strCoor3.equals(triangle[i])) {
						Log.d(LOG_TAG,"TRIANGLE HIT 3 !!!; cX=" + cX + "; cY=" + cY + "; ball.x=" + ball.x + "; ball.y=" + ball.y);
						return 1;
					}
				}
			}
		}
		if (Direction == 4) {
			if ((ball.x + 10 > cX-7) & (ball.x + 10 < cX) & (ball.y + 10 < cY) & (ball.y + 10 > cY-7)) {
				Log.d(LOG_TAG,"TRIANGLE 4; cX=" + cX + "; cY=" + cY + "; ball.x=" + ball.x + "; ball.y=" + ball.y );
				String triangle[] = new String[]{"" + (cX + 1) + "" + (cY + 6), "" + (cX + 1) + "" + (cY + 5), "" + (cX + 1) + "" + (cY + 4), "" + (cX + 1) + "" + (cY + 3)
						, "" + (cX + 1) + "" + (cY + 2), "" + (cX + 2) + "" + (cY + 6), "" + (cX + 2) + "" + (cY + 5), "" + (cX + 2) + "" + (cY + 4)
						, "" + (cX + 2) + "" + (cY + 3), "" + (cX + 3) + "" + (cY + 5), "" + (cX + 3) + "" + (cY + 4), "" + (cX + 4) + "" + (cY + 5)};
				String strCoor4 = "" + (ball.x) + "" + (ball.y);
				for (int i = 0; i < 12; i++) {
					if (strCoor4.equals(triangle[i])) {
						Log.d(LOG_TAG,"TRIANGLE HIT 4 !!!; cX=" + cX + "; cY=" + cY + "; ball.x=" + ball.x + "; ball.y=" + ball.y);
						return 1;
					}
				}
			}
		}
		return 0;
	}


	/**
	 * All accumulated time is dropped without stepping, so the ball moves exactly once per call
	 * whatever deltaTime or tick is, and tick never changes here.
	 */
	public void update(float deltaTime, int multi) {
		if (gameOver)
			return;

		tickTime += deltaTime;

		while (tickTime > tick) {

			tickTime -= tick;
		}

		int X[] = new int [] {player1_0.getX(), player1_1.getX(), player2_0.getX(), player2_1.getX()};
		int Y[] = new int [] {player1_0.getY(), player1_1.getY(), player2_0.getY(), player2_1.getY()};

		ball.movingBall(X, Y, GameScreenMulti.movingLeftP1, GameScreenMulti.movingRightP1, GameScreenMulti.movingLeftP2, GameScreenMulti.movingRightP2);

		// The mouth here is narrower than in checkForGoal, ending at 2 * WORLD_WIDTH / 3 - 10 (290
		// for width 450), and there is no post-triangle test. Neither check returns early, so both
		// edges are tested on every call.
		if ((ball.x > WORLD_WIDTH/3) & (ball.x < (WORLD_WIDTH/3)*2-10) & (ball.y <= 0)) {
			if (Settings.soundEnabled)
				Assets.goal.play(1);
			score1 ++;

			Log.d("Goal","goal scored 1, score1 = " + score1);
			Log.d("Goal","ball.x = " + ball.x + "; ball.y = " + ball.y);

		}
		if ((ball.x > WORLD_WIDTH/3) & (ball.x < (WORLD_WIDTH/3)*2-10) & (ball.y >= WORLD_HEIGHT)) {
			if (Settings.soundEnabled)
				Assets.goal.play(1);
			score2 ++;

			Log.d("Goal","goal scored 2, score2 = " + score2);
			Log.d("Goal","ball.x = " + ball.x + "; ball.y = " + ball.y);

		}

	}

}
