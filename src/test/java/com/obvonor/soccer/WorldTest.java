package com.obvonor.soccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorldTest {
	@Before
	public void quiet() {
		Settings.soundEnabled = false;
	}

	@Test
	public void goalsCountOnlyInsideTheMouthOfEachGoalLine() {
		World world = new World();
		// Top goal line: 1 for every upward direction inside the mouth, 0 beside it.
		assertEquals(1, world.checkForGoal(200, 0, 1));
		assertEquals(1, world.checkForGoal(200, -3, 2));
		assertEquals(0, world.checkForGoal(100, 0, 1));
		assertEquals(0, world.checkForGoal(320, 0, 2));
		// Bottom goal line: 2 for every downward direction.
		assertEquals(2, world.checkForGoal(200, 650, 3));
		assertEquals(2, world.checkForGoal(200, 655, 4));
		assertEquals(0, world.checkForGoal(100, 650, 3));
		// A ball moving away from a goal line does not score there.
		assertEquals(0, world.checkForGoal(200, 0, 3));
		assertEquals(0, world.checkForGoal(200, 650, 1));
	}

	@Test
	public void aGoalCountsForTheRightSideAndRestoresTheTick() {
		World world = new World();
		World.tick = World.TICK_INITIAL - 2 * World.TICK_DECREMENT;
		Play.aim(world.ball, true);
		for (int i = 0; i < 10 && world.score1 == 0; i++)
			world.update(World.TICK_INITIAL);
		assertEquals(1, world.score1);
		assertEquals(World.TICK_INITIAL, World.tick, 0);
		Play.aim(world.ball, false);
		for (int i = 0; i < 10 && world.score2 == 0; i++)
			world.update(World.TICK_INITIAL);
		assertEquals(2, world.score1 + world.score2);
	}

	@Test
	public void tenPaddleHitsSpeedTheBallUp() {
		World world = new World();
		world.ball.boundsNumber = 10;
		world.update(World.TICK_INITIAL + 0.001f);
		assertEquals(World.TICK_INITIAL - World.TICK_DECREMENT, World.tick, 1e-6);
		assertEquals(0, world.ball.boundsNumber);
		// After a rally of hundreds of hits a step still takes time, so a frame of a millisecond
		// moves the ball a few pixels and does not play on to the goal 100 pixels away.
		Play.aim(world.ball, true);
		world.ball.x = 155;
		world.ball.y = 100;
		world.ball.verticalSpeed = 1;
		world.ball.horizontalSpeed = 0;
		for (int i = 0; i < 40; i++) {
			world.ball.boundsNumber = 10;
			world.update(World.tick + 0.001f);
		}
		assertEquals(0, world.score1);
		assertTrue(World.tick > 0);
	}

	@Test
	public void theTwoPlayerWorldMovesTheBallOncePerCallAndCountsGoals() {
		World world = new World(450, 550);
		Play.slow(world.ball);
		int y = world.ball.y;
		world.update(1f, 1);
		assertEquals(1, Math.abs(world.ball.y - y));
		Play.aim(world.ball, false);
		for (int i = 0; i < 10 && world.score2 == 0; i++)
			world.update(0.016f, 1);
		assertEquals(1, world.score2);
		assertEquals(0, world.score1);
	}
}
