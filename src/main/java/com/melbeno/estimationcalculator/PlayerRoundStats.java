package com.melbeno.estimationcalculator;

/**
 * One player's record of one round: the total after it and whether the call was won.
 */
class PlayerRoundStats {

	/**
	 * Both fields are set only in the constructor and never change.
	 */
	private int points;
	private boolean won;

	public PlayerRoundStats(int points, boolean won) {
		this.points = points;
		this.won = won;
	}

	public int getPoints() {
		return points;
	}

	public boolean isWon() {
		return won;
	}
}
