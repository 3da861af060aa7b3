package com.obvonor.soccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BallTest {
	static final int[] NONE = {};
	// The nine speed pairs, vertical and horizontal, that the ball may have.
	static final List<String> PAIRS = Arrays.asList("5/5", "1/7", "2/7", "3/6", "4/6", "6/4", "6/3", "7/2", "7/1");

	@Before
	public void quiet() {
		Settings.soundEnabled = false;
	}

	/** A ball at x, y heading in direction (1 up-left, 2 up-right, 3 down-left, 4 down-right). */
	static Ball ball(int x, int y, int direction, int vertical, int horizontal) {
		new World();
		Ball ball = new Ball(x, y);
		ball.Direction = direction;
		ball.horizontalDirection = direction % 2;
		ball.verticalDirection = direction <= 2 ? 1 : 0;
		ball.verticalSpeed = vertical;
		ball.horizontalSpeed = horizontal;
		return ball;
	}

	static void assertDirectionAgreesWithFlags(Ball ball) {
		assertEquals(ball.Direction, ball.horizontalDirection == 1 ? (ball.verticalDirection == 1 ? 1 : 3)
				: (ball.verticalDirection == 1 ? 2 : 4));
	}

	@Test
	public void wallsAndCornersTurnTheBallBackInsideThePitch() {
		// x, y, direction before, direction after: left, right, top and bottom walls, then corners.
		int[][] bounces = { { 3, 300, 1, 2 }, { 3, 300, 3, 4 }, { 437, 300, 2, 1 }, { 437, 300, 4, 3 },
				{ 50, 3, 1, 3 }, { 50, 3, 2, 4 }, { 50, 637, 3, 1 }, { 50, 637, 4, 2 },
				{ 3, 3, 1, 4 }, { 437, 3, 2, 3 }, { 3, 637, 3, 2 }, { 437, 637, 4, 1 } };
		for (int[] bounce : bounces) {
			Ball ball = ball(bounce[0], bounce[1], bounce[2], 5, 5);
			ball.movingBall(NONE, NONE, false, false, false, false);
			String at = Arrays.toString(bounce) + " -> " + ball.x + "," + ball.y;
			assertEquals(at, bounce[3], ball.Direction);
			assertDirectionAgreesWithFlags(ball);
			assertTrue(at, ball.x >= 0 && ball.x + Ball.width <= World.WORLD_WIDTH);
			assertTrue(at, ball.y >= 0 && ball.y + Ball.height <= World.WORLD_HEIGHT);
		}
	}

	@Test
	public void theGoalMouthLetsTheBallThrough() {
		Ball ball = ball(220, 3, 2, 5, 5);
		ball.movingBall(NONE, NONE, false, false, false, false);
		assertEquals(2, ball.Direction);
		assertEquals(-2, ball.y);
	}

	@Test
	public void aPaddleSendsTheBallBackAndCountsTheHit() {
		// Moving up-left into the underside of a paddle at 175, 200, on its left half.
		Ball ball = ball(200, 215, 1, 5, 5);
		ball.movingBall(new int[] { 175 }, new int[] { 200 }, false, false, false, false);
		assertEquals(3, ball.Direction);
		assertEquals(1, ball.boundsNumber);
		assertEquals(215, ball.y);
		// A paddle of the other side, moving right, struck on its right half: the ball goes back right.
		ball = ball(240, 45, 1, 5, 5);
		ball.movingBall(new int[] { 0, 0, 175 }, new int[] { 500, 500, 30 }, false, false, false, true);
		assertEquals(4, ball.Direction);
		assertEquals("6/4", ball.verticalSpeed + "/" + ball.horizontalSpeed);
	}

	@Test
	public void changeAngleKeepsTheNineSpeedPairsAndADirectionThatAgreesWithTheFlags() {
		for (String pair : PAIRS)
			for (int before = 1; before <= 4; before++)
				for (int zone = 1; zone <= 2; zone++)
					for (int moving = 1; moving <= 3; moving++) {
						String[] speeds = pair.split("/");
						// As checkPlayer leaves it: the vertical direction already turned.
						Ball ball = ball(200, 300, before <= 2 ? before + 2 : before - 2, Integer.parseInt(speeds[0]),
								Integer.parseInt(speeds[1]));
						ball.changeAngle((moving & 1) != 0, (moving & 2) != 0, zone, before);
						String after = ball.verticalSpeed + "/" + ball.horizontalSpeed;
						assertTrue(pair + " " + before + " " + zone + " " + moving + " -> " + after, PAIRS.contains(after));
						assertDirectionAgreesWithFlags(ball);
					}
	}

	@Test
	public void randomizeBallPicksOneOfTheNinePairs() {
		Ball ball = ball(225, 325, 1, 5, 5);
		for (int i = 0; i < 200; i++) {
			ball.randomize_ball();
			assertTrue(PAIRS.contains(ball.verticalSpeed + "/" + ball.horizontalSpeed));
			assertDirectionAgreesWithFlags(ball);
		}
	}
}
