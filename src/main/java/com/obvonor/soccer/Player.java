package com.obvonor.soccer;

/**
 * Human paddle. It moves exactly as the computer's Player2 does, 5 px a step and stopping at the
 * walls, so it takes those members from it.
 */
public class Player extends Player2 {
	public Player(int x, int y) {
		super(x, y);
	}
}
