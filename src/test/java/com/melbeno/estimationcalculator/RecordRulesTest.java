/*
 * Checks how DataManager reads stored game records and how GameStats totals and ranks players.
 * Records are seeded with FrameDriver.seed under numeric keys before AndroidLauncher starts. Each
 * round is four '#'-joined entries whose first two '_' fields are a win flag and a total, and a
 * "C" entry adds no point to the graph. The highest total gets PlayerGameStats.KING, the lowest
 * KOOZ, the rest 0, and tied totals share a rank.
 */
package com.melbeno.estimationcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melbeno.estimationcalculator.android.AndroidLauncher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordRulesTest {

	@Test
	public void recordsAreReadWithTheirOwnSeparatorAndSkipCancelledRounds() {
		String sep = "\u00a4;;\u00a4";
		// Record 5 holds four names, then three number fields, then two real rounds around a "C"
		// entry: A goes 13 then 3, C 26 then 40, D -11 then -1.
		FrameDriver.seed("5", String.join(sep, "d", "A", "B", "C", "D", "3", "1", "1",
				"true_13_null_3#false_-4_null_1#true_26_Spade_6#false_-11_null_4", "C", "false_3_null_3#true_9_null_1#true_40_Heart_6#true_-1_With_4"));
		// Record 6 holds only a "C" entry, so it has no point to plot and canShowGraph is false.
		FrameDriver.seed("6", String.join(sep, "d", "A", "B", "C", "D", "1", "1", "1", "C"));
		Robolectric.buildActivity(AndroidLauncher.class).setup();

		assertEquals(Arrays.asList("A", "B", "C", "D"), Arrays.asList(DataManager.getPlayerNames("5")));
		assertTrue(DataManager.canShowGraph("5"));
		assertFalse(DataManager.canShowGraph("6"));

		GameStats game = DataManager.parseToStats("5");
		assertEquals(3, game.getRoundNumber());
		assertFalse(game.isCompleteGame());
		// Stats are looked up here by the lower-cased name ("a" for player A). A's totals of 13
		// and 3 give highest 13, lowest 3, points 3, and one win and one loss from its true and
		// false flags.
		PlayerGameStats a = game.getPlayerGameStats("a");
		assertEquals(3, a.getPoints());
		assertEquals(13, a.getHighest());
		assertEquals(3, a.getLowest());
		assertEquals(1, a.getWon());
		assertEquals(1, a.getLost());
		// The final totals are A 3, B 9, C 40 and D -1, so C is KING, D is KOOZ and B gets 0.
		assertEquals(PlayerGameStats.KING, game.getPlayerGameStats("c").getRank());
		assertEquals(PlayerGameStats.KOOZ, game.getPlayerGameStats("d").getRank());
		assertEquals(0, game.getPlayerGameStats("b").getRank());

		GraphData graph = DataManager.parseToGraph("5");
		// Player index 2 (C) plots 0, then 26 and 40. Max and min span all players: 40 from C and
		// -11 from D's first round. getInnerSize counts the three points.
		assertEquals(Arrays.asList(0, 26, 40), graph.getData(2));
		assertEquals(40, graph.getMax());
		assertEquals(-11, graph.getMin());
		assertEquals(3, graph.getInnerSize());
	}

	@Test
	public void tiedTotalsShareTheirRank() {
		HashMap<String, ArrayList<PlayerRoundStats>> rounds = new HashMap<String, ArrayList<PlayerRoundStats>>();
		int[] totals = {10, 10, 0, -5};
		// Each player gets one round with a total of 10, 10, 0 or -5, and a win only when that
		// total is positive.
		for (int i = 0; i < 4; i++) rounds.put("P" + i, new ArrayList<PlayerRoundStats>(Arrays.asList(new PlayerRoundStats(totals[i], totals[i] > 0))));
		// With 18 rounds the game is complete; both 10s are KING, 0 gets 0 and -5 is KOOZ.
		GameStats game = new GameStats(18, rounds);
		assertTrue(game.isCompleteGame());
		assertEquals(PlayerGameStats.KING, game.getPlayerGameStats("p0").getRank());
		assertEquals(PlayerGameStats.KING, game.getPlayerGameStats("p1").getRank());
		assertEquals(0, game.getPlayerGameStats("p2").getRank());
		assertEquals(PlayerGameStats.KOOZ, game.getPlayerGameStats("p3").getRank());
	}
}
