/*
 * Moves a 100-wide player along x in three ways: on command, by patrolling between the side
 * limits, or by steering toward a predicted ball crossing point. Every steered move goes through
 * goLeft or goRight, which step 5 units and ask checkBounds first. The bot methods read the ball's
 * position, speeds and Direction and project its straight path to a target row. They fold the
 * result once off each side wall and compare it with the player's centre, x + 50. moveLeftPrev and
 * moveRightPrev carry moveBotEasy's last choice between calls, so it can keep drifting where it
 * makes no prediction.
 */
package com.obvonor.soccer;

import android.util.Log;

public class Player2 {
	public static final int	LEFT	= 0;
	public static final int	RIGHT	= 1;
	/**
	 * autoMove's heading, starting leftward. Each turnaround sets the two flags to opposite
	 * values.
	 */
	boolean					moveLeft, moveRight;
	public static final int	width	= 100;
	public static final int	height	= 10;
	/**
	 * x + 50 is used as the centre, so x is the left edge of the 100-wide body.
	 */
	public int				x, y;
	/**
	 * The last direction moveBotEasy stepped. It repeats this direction in bands where it computes
	 * no target, and stands still if both are false.
	 */
	boolean					moveLeftPrev, moveRightPrev;

	public Player2(int x, int y) {
		moveLeft = true;
		moveRight = false;
		moveLeftPrev = false;
		moveRightPrev = false;
		this.x = x;
		this.y = y;
	}

	/**
	 * Steps 5 left unless checkBounds reports 1, which happens only when x is exactly 0.
	 */
	public void goLeft() {
		if (checkBounds() != 1)
			x -= 5;
	}

	/**
	 * Steps 5 right unless checkBounds reports 2, which happens only when x is exactly WORLD_WIDTH
	 * - width.
	 */
	public void goRight() {
		if (checkBounds() != 2)
			x += 5;
	}

	/**
	 * Patrols back and forth. While heading left it steps left until the left limit, then the
	 * right side mirrors this. It changes x directly rather than through goLeft or goRight, so the
	 * bounce step is still taken at the limit.
	 */
	public void autoMove() {
		if (moveLeft)
			if (checkBounds() != 1)
				x -= 5;
			else {
				// At the limit it steps back 5 instead of standing still, then flips heading for
				// the next call.
				x += 5;
				moveLeft = false;
				moveRight = true;
			}

		else if (checkBounds() != 2)
			x += 5;
		else {
			x -= 5;
			moveLeft = true;
			moveRight = false;
		}
	}

	/**
	 * Acts only for Direction 1 or 2. When the ball is above y 250, or between 450 and 550, it
	 * predicts the crossing near row 50 or 450. It steps toward that point unless it lies within 5
	 * of the centre; after a step it records the direction and returns. Other bands reuse the
	 * recorded direction.
	 */
	public void moveBotEasy(Ball ball) {
		int a, b;
		int verticalSpeed = ball.verticalSpeed;
		int horizontalSpeed = ball.horizontalSpeed;
		int x1 = ball.x;
		if (ball.Direction == 1) {
			int xb = ball.x;
			int yb = ball.y;
			if (yb < 250) {
				for (int y1 = 50; y1 < 60; y1++) {
					// This is the line through the ball with slope verticalSpeed/horizontalSpeed: b
					// is its intercept and x1 the x where it reaches y1. Example: speeds 2 and 1,
					// ball at (100, 200) give a=200, b=0, x1=25. Both speeds must be nonzero or the
					// integer division throws.
					a = verticalSpeed * xb / horizontalSpeed;
					b = yb - a;
					x1 = (y1 - b) * horizontalSpeed / verticalSpeed;
					Log.d("Player2", "DEBUG1: 1  x1=" + x1 + "; b=" + b + "; a=" + a + "; x=" + x);
					if (x1 % 1 == 0) {
						Log.d("Player2", "DEBUG1: x1 = " + x1);
						break;
					}
				}
				// Folds the point off the walls once. For example, -30 becomes 30, and WORLD_WIDTH
				// + 20 becomes WORLD_WIDTH - 20.
				if (x1 < 0) x1 = 0 - x1;
				if (x1 > World.WORLD_WIDTH) x1 = World.WORLD_WIDTH * 2 - x1;
				// Dead zone around the centre. With x = 200 it moves left for x1 <= 245, right for
				// x1 > 255, and does nothing for 246 to 255.
				if (x1 <= x + 50 - 5) {
					goLeft();
					moveLeftPrev = true;
					moveRightPrev = false;
					return;
				} else if (x1 > x + 50 + 5) {
					goRight();
					moveLeftPrev = false;
					moveRightPrev = true;
					return;
				}
			}
			// Reached only when the branch above made no step. With the ball above 50, the last
			// direction is then repeated even though the target lay in the dead zone.
			if (yb < 50) {
				if (moveLeftPrev) goLeft();
				if (moveRightPrev) goRight();
			}
			// Same fold and dead zone, but the left test is strict here, so x1 == x + 45 does
			// nothing.
			if (yb > 450 && yb < 550) {
				for (int y1 = 450; y1 < 460; y1++) {
					a = verticalSpeed * xb / horizontalSpeed;
					b = yb - a;
					x1 = (y1 - b) * horizontalSpeed / verticalSpeed;
					Log.d("Player2", "DEBUG1a: 1  x1=" + x1 + "; b=" + b + "; a=" + a + "; x=" + x);
					if (x1 % 1 == 0) {
						Log.d("Player2", "DEBUG1a: x1 = " + x1);
						break;
					}
				}
				if (x1 < 0) x1 = 0 - x1;
				if (x1 > World.WORLD_WIDTH) x1 = World.WORLD_WIDTH * 2 - x1;
				if (x1 < x + 50 - 5) {
					goLeft();
					moveLeftPrev = true;
					moveRightPrev = false;
					return;
				} else if (x1 > x + 50 + 5) {
					goRight();
					moveLeftPrev = false;
					moveRightPrev = true;
					return;
				}
			}
			// Exclusive bounds, so a ball exactly at 250 or 450 with no prediction leaves the
			// player where it is.
			if (yb < 450 && yb > 250) {
				Log.d("Player2", "DEBUG2a: Going left or right 1: moveLeftPrev=" + moveLeftPrev
						+ "; moveRightPrev=" + moveRightPrev);
				if (moveLeftPrev) goLeft();
				if (moveRightPrev) goRight();
			}
		}
		if (ball.Direction == 2) {
			int xb = ball.x;
			int yb = ball.y;
			if (yb < 250) {
				for (int y1 = 50; y1 < 60; y1++) {
					a = verticalSpeed * xb / horizontalSpeed;
					// Direction 2 uses the mirrored line with slope -verticalSpeed/horizontalSpeed,
					// hence b = yb + a and b - y1.
					b = yb + a;
					x1 = (b - y1) * horizontalSpeed / verticalSpeed;
					Log.d("Player2", "DEBUG2: 1  x1=" + x1 + "; b=" + b + "; a=" + a + "; x=" + x);
					if (x1 % 1 == 0) {
						Log.d("Player2", "DEBUG2: x1 = " + x1);
						break;
					}
				}
				// The walls are folded in the reverse order to Direction 1. The result is the same
				// for any x1 between -WORLD_WIDTH and 2 * WORLD_WIDTH.
				if (x1 > World.WORLD_WIDTH) x1 = World.WORLD_WIDTH * 2 - x1;
				if (x1 < 0) x1 = 0 - x1;
				if (x1 < x + 50 - 5) {
					goLeft();
					moveLeftPrev = true;
					moveRightPrev = false;
					return;
				} else if (x1 > x + 50 + 5) {
					goRight();
					moveLeftPrev = false;
					moveRightPrev = true;
					return;
				}
			}

			if (yb < 50) {
				if (moveLeftPrev) goLeft();
				if (moveRightPrev) goRight();
			}

			if (yb > 450 && yb < 550) {

				for (int y1 = 450; y1 < 460; y1++) {
					a = verticalSpeed * xb / horizontalSpeed;
					b = yb + a;
					x1 = (b - y1) * horizontalSpeed / verticalSpeed;
					Log.d("Player2", "DEBUG2a: 1  x1=" + x1 + "; b=" + b + "; a=" + a + "; x=" + x);
					if (x1 % 1 == 0) {
						Log.d("Player2", "DEBUG2a: x1 = " + x1);
						break;
					}
				}
				if (x1 > World.WORLD_WIDTH) x1 = World.WORLD_WIDTH * 2 - x1;
				if (x1 < 0) x1 = 0 - x1;
				if (x1 < x + 50 - 5) {
					goLeft();
					moveLeftPrev = true;
					moveRightPrev = false;
					return;
				} else if (x1 > x + 50 + 5) {
					goRight();
					moveLeftPrev = false;
					moveRightPrev = true;
					return;
				}
			}
			if (yb < 450 && yb > 250) {
				Log.d("Player2", "DEBUG2a: Going left or right 2: moveLeftPrev=" + moveLeftPrev
						+ "; moveRightPrev=" + moveRightPrev);
				if (moveLeftPrev) goLeft();
				if (moveRightPrev) goRight();
			}
		}
	}

	/**
	 * Has no dead zone and no memory. For Direction 1 or 2 it targets the crossing near row 50
	 * when yb < 450, and near row 450 when yb > 450, taking one 5-unit step toward it per call. yb
	 * == 450 makes no move.
	 */
	public void moveBot(Ball ball) {
		int verticalSpeed = ball.verticalSpeed;
		int horizontalSpeed = ball.horizontalSpeed;
		int a, b;
		int x1 = ball.x;
		if (ball.Direction == 1) {
			int xb = ball.x;
			int yb = ball.y;
			if (yb < 450) {
				for (int y1 = 50; y1 < 60; y1++) {
					a = verticalSpeed * xb / horizontalSpeed;
					b = yb - a;
					x1 = (y1 - b) * horizontalSpeed / verticalSpeed;
					Log.d("Player2", "DEBUG1: 1  x1=" + x1 + "; b=" + b + "; a=" + a + "; x=" + x);
					if (x1 % 1 == 0) {
						Log.d("Player2", "DEBUG1: x1 = " + x1);
						break;
					}
				}

				if (x1 < 0) x1 = 0 - x1;
				if (x1 > World.WORLD_WIDTH) x1 = World.WORLD_WIDTH * 2 - x1;
				// The second test sees the updated x. With x = 200 and x1 = 247, goLeft makes x
				// 195, then 247 > 245 calls goRight, so x ends at 200 again.
				if (x1 < x + 50) goLeft();
				if (x1 > x + 50) goRight();
			}
			if (yb > 450) {
				for (int y1 = 450; y1 < 460; y1++) {
					a = verticalSpeed * xb / horizontalSpeed;
					b = yb - a;
					x1 = (y1 - b) * horizontalSpeed / verticalSpeed;
					Log.d("Player2", "DEBUG1a: 1  x1=" + x1 + "; b=" + b + "; a=" + a + "; x=" + x);
					if (x1 % 1 == 0) {
						Log.d("Player2", "DEBUG1a: x1 = " + x1);
						break;
					}
				}
				if (x1 < 0) x1 = 0 - x1;
				if (x1 > World.WORLD_WIDTH) x1 = World.WORLD_WIDTH * 2 - x1;
				if (x1 < x + 50) goLeft();
				if (x1 > x + 50) goRight();
			}
		}
		if (ball.Direction == 2) {
			int xb = ball.x;
			int yb = ball.y;
			if (yb < 450) {
				for (int y1 = 50; y1 < 60; y1++) {
					a = verticalSpeed * xb / horizontalSpeed;
					b = yb + a;
					x1 = (b - y1) * horizontalSpeed / verticalSpeed;
					Log.d("Player2", "DEBUG2: 1  x1=" + x1 + "; b=" + b + "; a=" + a + "; x=" + x);
					if (x1 % 1 == 0) {
						Log.d("Player2", "DEBUG2: x1 = " + x1);
						break;
					}
				}
				if (x1 > World.WORLD_WIDTH) x1 = World.WORLD_WIDTH * 2 - x1;
				if (x1 < 0) x1 = 0 - x1;
				if (x1 < x + 50) goLeft();
				if (x1 > x + 50) goRight();
			}
			if (yb > 450) {
				for (int y1 = 450; y1 < 460; y1++) {
					a = verticalSpeed * xb / horizontalSpeed;
					b = yb + a;
					x1 = (b - y1) * horizontalSpeed / verticalSpeed;
					Log.d("Player2", "DEBUG2a: 1  x1=" + x1 + "; b=" + b + "; a=" + a + "; x=" + x);
					if (x1 % 1 == 0) {
						Log.d("Player2", "DEBUG2a: x1 = " + x1);
						break;
					}
				}
				if (x1 > World.WORLD_WIDTH) x1 = World.WORLD_WIDTH * 2 - x1;
				if (x1 < 0) x1 = 0 - x1;
				if (x1 < x + 50) goLeft();
				if (x1 > x + 50) goRight();
				return;
			}
		}
	}

	/**
	 * Hands Direction 1 and 2 to moveBot and handles 3 and 4 itself. It predicts near row 40 when
	 * yb < 50, and near row 440 or 450 when 50 < yb < 450.
	 */
	public void moveBotHard(Ball ball) {
		int verticalSpeed = ball.verticalSpeed;
		int horizontalSpeed = ball.horizontalSpeed;
		int a, b;
		int x1 = ball.x;
		if (ball.Direction == 1) {
			moveBot(ball);
		}
		if (ball.Direction == 2) {
			moveBot(ball);
		}

		if (ball.Direction == 3) {
			int xb = ball.x;
			int yb = ball.y;
			if (yb < 50) {
				for (int y1 = 40; y1 < 50; y1++) {
					a = verticalSpeed * xb / horizontalSpeed;
					b = yb + a;
					x1 = (b - y1) * horizontalSpeed / verticalSpeed;
					Log.d("Player2", "DEBUG3: 1  x1=" + x1 + "; b=" + b + "; a=" + a + "; x=" + x);
					if (x1 % 1 == 0) {
						Log.d("Player2", "DEBUG3: x1 = " + x1);
						break;
					}
				}
				if (x1 > World.WORLD_WIDTH) x1 = World.WORLD_WIDTH * 2 - x1;
				if (x1 < 0) x1 = 0 - x1;
				// The first test is x1 > x - 30. With x = 200, targets 171 to 250 step right and
				// 251 to 320 step left; anything outside leaves x unchanged.
				if ((x - 20 < x1 + 10) && (x1 <= x + 50)) goRight();
				if ((x1 > x + 50) && (x1 <= x + width + 20)) goLeft();
			}
			if (yb > 50 && yb < 450) {
				// Direction 3 targets rows from 440, while Direction 4 below starts at 450.
				for (int y1 = 440; y1 < 450; y1++) {
					a = verticalSpeed * xb / horizontalSpeed;
					b = yb + a;
					x1 = (b - y1) * horizontalSpeed / verticalSpeed;
					Log.d("Player2", "DEBUG3a: 1  x1=" + x1 + "; b=" + b + "; a=" + a + "; x=" + x);
					if (x1 % 1 == 0) break;
				}
				if (x1 > World.WORLD_WIDTH) x1 = World.WORLD_WIDTH * 2 - x1;
				if (x1 < 0) x1 = 0 - x1;
				if ((x - 20 < x1 + 10) && (x1 <= x + 50)) {
					Log.d("Player2", "DEBUG3a: 2  x1=" + x1 + "; this.x=" + x + "   moving right");
					goRight();
				}
				if ((x1 > x + 50) && (x1 <= x + width + 20)) {
					Log.d("Player2", "DEBUG3a: 2  x1=" + x1 + "; this.x=" + x + "   moving left");
					goLeft();
				}
			}
		}
		// Direction 4 uses the Direction 1 line form, b = yb - a, while Direction 3 uses b = yb +
		// a.
		if (ball.Direction == 4) {
			int xb = ball.x;
			int yb = ball.y;
			if (yb < 50) {
				for (int y1 = 40; y1 < 50; y1++) {
					a = verticalSpeed * xb / horizontalSpeed;
					b = yb - a;
					x1 = (y1 - b) * horizontalSpeed / verticalSpeed;
					Log.d("Player2", "DEBUG4: 1  x1=" + x1 + "; b=" + b + "; a=" + a + "; x=" + x);
					if (x1 % 1 == 0) {
						Log.d("Player2", "DEBUG4: x1 = " + x1);
						break;
					}
				}
				if (x1 < 0) x1 = 0 - x1;
				if (x1 > World.WORLD_WIDTH) x1 = World.WORLD_WIDTH * 2 - x1;
				if ((x - 20 < x1 + 10) && (x1 <= x + 50)) goRight();
				if ((x1 > x + 50) && (x1 <= x + width + 20)) goLeft();
			}
			if (yb > 50 && yb < 450) {
				for (int y1 = 450; y1 < 460; y1++) {
					a = verticalSpeed * xb / horizontalSpeed;
					b = yb - a;
					x1 = (y1 - b) * horizontalSpeed / verticalSpeed;
					Log.d("Player2", "DEBUG4a: 1  x1=" + x1 + "; b=" + b + "; a=" + a + "; x=" + x);
					if (x1 % 1 == 0) {
						Log.d("Player2", "DEBUG4a: x1 = " + x1);
						break;
					}
				}
				if (x1 < 0) x1 = 0 - x1;
				if (x1 > World.WORLD_WIDTH) x1 = World.WORLD_WIDTH * 2 - x1;
				if ((x - 20 < x1 + 10) && (x1 <= x + 50)) goRight();
				if ((x1 > x + 50) && (x1 <= x + width + 20)) goLeft();
			}
		}
	}

	/**
	 * Returns 1 for x exactly 0. It returns 2 for x exactly WORLD_WIDTH - width when that is above
	 * 13. Otherwise it returns 0, so a position that has stepped past a limit reports 0.
	 */
	public int checkBounds() {
		if (x == 0)
			return 1;
		else if (x > 13 && x == World.WORLD_WIDTH - width) return 2;

		else
			return 0;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	/**
	 * No bounds check is applied to the new value.
	 */
	public void setX(int xNew) {
		x = xNew;
	}

	public void setY(int yNew) {
		y = yNew;
	}
}
