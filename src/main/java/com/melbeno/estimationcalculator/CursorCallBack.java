package com.melbeno.estimationcalculator;

import java.util.ArrayList;

/**
 * Told the players' totals of the round the graph cursor points at, in player order.
 */
interface CursorCallBack {
	/**
	 * Entry i is player i's total in the round the cursor points at.
	 */
	public void setScores(ArrayList<Integer> scores);
}
