package com.obvonor.soccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Player2Test {
	static Player2 paddle(int x) {
		new World();
		return new Player2(x, 50);
	}

	@Test
	public void paddlesStopAtTheWalls() {
		Player human = new Player(5, 600);
		human.goLeft();
		human.goLeft();
		assertEquals(0, human.getX());
		human.setX(345);
		human.goRight();
		human.goRight();
		assertEquals(350, human.getX());
	}

	@Test
	public void trainingPaddlesPatrolFromWallToWall() {
		Player2 paddle = paddle(175);
		int min = 175, max = 175, turns = 0;
		boolean left = true;
		for (int i = 0; i < 300; i++) {
			paddle.autoMove();
			min = Math.min(min, paddle.x);
			max = Math.max(max, paddle.x);
			if (paddle.moveLeft != left)
				turns++;
			left = paddle.moveLeft;
			assertTrue(paddle.moveLeft != paddle.moveRight);
		}
		assertEquals(0, min);
		assertEquals(350, max);
		assertTrue(turns >= 4);
	}

	@Test
	public void eachLevelStepsTowardWhereTheBallWillCross() {
		// Heading up-left from 300, 200 at 5/5, the ball crosses y 50 at x 150.
		Ball ball = BallTest.ball(300, 200, 1, 5, 5);
		Player2 easy = paddle(200), still = paddle(102);
		easy.moveBotEasy(ball);
		still.moveBotEasy(ball);
		assertEquals(195, easy.x);
		// EASY holds still within 5 of its centre.
		assertEquals(102, still.x);
		// Between its prediction bands EASY only repeats its last step; MEDIUM and HARD predict.
		ball.y = 300;
		easy.moveBotEasy(ball);
		assertEquals(190, easy.x);
		Player2 fresh = paddle(200), medium = paddle(200), hard = paddle(200);
		fresh.moveBotEasy(ball);
		medium.moveBot(ball);
		hard.moveBotHard(ball);
		assertEquals(200, fresh.x);
		assertEquals(195, medium.x);
		assertEquals(195, hard.x);
	}

	@Test
	public void hardStepsAsideFromABallHeadingDown() {
		// Heading down-left from 200, 40 at 5/5, the ball is predicted at x 200.
		Ball ball = BallTest.ball(200, 40, 3, 5, 5);
		Player2 left = paddle(180), right = paddle(120);
		left.moveBotHard(ball);
		right.moveBotHard(ball);
		assertEquals(185, left.x);
		assertEquals(115, right.x);
		// MEDIUM does not move for a ball heading down.
		Player2 medium = paddle(180);
		medium.moveBot(ball);
		assertEquals(180, medium.x);
	}
}
