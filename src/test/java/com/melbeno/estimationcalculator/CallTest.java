/*
 * Plays whole games through FrameDriver taps, then checks what the sheet shows and the score
 * record the loader stores. Each round in that record is the four entries won_total_state_call
 * joined by #, and rounds are joined by DataManager.MAIN_SEPARATOR. Splitting with a limit of 9
 * keeps every round together in field 8.
 */
package com.melbeno.estimationcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallTest {
	private static final String SEP = DataManager.MAIN_SEPARATOR;

	/** HelpScreen's last sample game, played by taps, with Dash Call (Under -) win and lose at 33. */
	@Test
	public void helpSampleGameIsScoredAndStored() {
		// The no-argument driver keeps the first-time flag, so newGame passes through the tutorial
		// first.
		FrameDriver d = new FrameDriver();
		d.tap(d.label("OPTIONS"));
		Group dashUnder = d.label("Dash Call (Under -)").getParent();
		for (NumberInsertionKey key : new NumberInsertionKey[] {d.find(dashUnder, NumberInsertionKey.class), (NumberInsertionKey) dashUnder.getChildren().get(4)}) {
			d.tap(d.image(key, "Pencil"));
			Group keys = d.find(d.find(NumberInsertionPopup.class), com.badlogic.gdx.scenes.scene2d.ui.Table.class);
			d.tap(keys.getChildren().get(2));
			d.tap(keys.getChildren().get(2));
			d.tap(keys.getChildren().get(11));
		}
		assertEquals(33, MainApplication.loader.getInteger("DASH_WIN_UNDER", 0));
		assertEquals(33, MainApplication.loader.getInteger("DASH_LOSE_UNDER", 0));
		// Back to the main menu, where newGame expects to start.
		d.tap(d.image(d.stage().getRoot(), "BackTapeButton"));

		ApplicationScreen game = d.newGame("Name 1", "Name 2", "Name 3", "Name 4");
		// Each call is a number, DC, or a number with a colour; the trailing R in round 14 takes
		// the risk.
		String[][] calls = {{"3", "1", "6 Spade", "4"}, {"DC", "5", "2", "5 Heart"}, {"7 Diamond", "4", "2", "1"},
				{"DC", "5 Trifle", "4", "3"}, {"3", "4", "3", "5 Suns"}, {"3", "4", "1", "6 Spade"}, {"2", "DC", "8 Heart", "2"},
				{"3", "5 Diamond", "2", "1"}, {"6 Trifle", "3", "1", "4"}, {"4 Heart", "4", "2", "2"}, {"3", "4", "5 Diamond", "DC"},
				{"6 Heart", "2", "1", "3"}, {"3", "2", "3", "7 Spade"}, {"5 Diamond", "3", "4", "3 R"}};
		// null means the call was won; a number is the tricks taken by a player who lost.
		Integer[][] lost = {{null, null, null, 3}, {null, 6, null, null}, {6, null, null, null}, {null, null, 5, null},
				{null, null, 2, 4}, {2, null, null, null}, {3, null, null, null}, {null, 6, 3, null}, {null, null, 0, null},
				{null, null, 4, 1}, {null, null, null, 1}, {null, 3, null, null}, {null, 1, 2, null}, {null, null, 2, null}};
		for (int r = 0; r < 14; r++) d.play(calls[r], lost[r]);

		// Round 2 is under, because its calls add to 0 + 5 + 2 + 5 = 12, so Name 1's won dash call
		// adds the 33 set above: 13 + 33 = 46. In round 11 Name 4 is the only loser of a dash
		// call: 89 - 33 - the only-loser points gives 46.
		String expected = "true_13_null_3#true_11_null_1#true_26_Spade_6#false_-11_null_4" + SEP
				+ "true_46_null_DC#false_-10_With_5#true_38_null_2#true_14_Heart_5" + SEP
				+ "false_25_Diamond_7#true_4_null_4#true_50_null_2#true_25_null_1" + SEP
				+ "true_58_null_DC#true_29_Trifle_5#false_39_null_4#true_38_null_3" + SEP
				+ "true_71_null_3#true_43_null_4#false_28_Risk1_3#false_27_Suns_5" + SEP
				+ "false_60_null_3#true_57_null_4#true_39_null_1#true_53_Spade_6" + SEP
				+ "false_49_null_2#true_90_null_DC#true_103_Heart_8#true_65_null_2" + SEP
				+ "true_72_Risk1_3#false_79_Diamond_5#false_102_null_2#true_76_null_1" + SEP
				+ "true_98_Trifle_6#true_92_null_3#false_91_null_1#true_90_null_4" + SEP
				+ "true_122_Heart_4#true_116_With_4#false_89_null_2#false_89_null_2" + SEP
				+ "true_135_null_3#true_130_null_4#true_114_Diamond_5#false_46_null_DC" + SEP
				+ "true_161_Heart_6#false_119_null_2#true_125_null_1#true_59_null_3" + SEP
				+ "true_174_null_3#false_118_null_2#false_114_Risk1_3#true_86_Spade_7" + SEP
				+ "true_199_Diamond_5#true_131_null_3#false_102_null_4#true_109_Risk1_3";
		// Fields 1 to 5 hold the four names and the number of rounds played.
		String[] record = MainApplication.loader.getScore(game.key).split(SEP, 9);
		assertEquals(Arrays.asList("Name 1", "Name 2", "Name 3", "Name 4", "14"), Arrays.asList(record).subList(1, 6));
		assertEquals(expected, record[8]);
		// Child 13 of the sheet is taken as the fourteenth round's row, whose labels must show
		// each final total.
		Score last = (Score) game.container.getChildren().get(13);
		List<String> totals = d.texts(last);
		for (String total : new String[] {"199", "131", "102", "109"}) assertTrue(totals.contains(total));
	}

	@Test
	public void refusalsExplainWhatIsMissing() {
		// false skips the tutorial, so newGame goes straight to the name fields.
		FrameDriver d = new FrameDriver(false);
		ApplicationScreen game = d.newGame("A", "B", "C", "D");
		Score row = d.row();
		assertRefused(d, row.arrow, Script.REASON_MISSING_CALL);
		// The missing colour is refused before the three dash calls, so each later refusal shows
		// only once the earlier one is put right.
		d.call("DC", "DC", "DC", "5");
		assertRefused(d, row.arrow, Script.REASON_MISSING_COLOR);
		d.tap(d.image(row.calls[3], "Call"));
		assertRefused(d, row.arrow, Script.REASON_THREE_DASH);
		// 4 + 3 + 1 + 5 = 13 calls, which must not equal the thirteen tricks.
		d.call("4", "3", "1", "5");
		assertRefused(d, row.arrow, Script.REASON_EQUAL_13);
		// A new caller takes the colour from the old one, whose higher call is capped.
		d.tap(d.image(row.calls[0], "Call"));
		assertTrue(row.calls[0].caller && !row.calls[3].caller);
		assertEquals(4, row.calls[3].callValue);
		d.tap(row.arrow);
		assertNotNull(d.find(PreScore.class));
		PreScore results = d.find(PreScore.class);
		assertRefused(d, results.arrow, Script.REASON_MISSING_RESULT);
		d.results(null, null, null, null);
		assertRefused(d, results.arrow, Script.REASON_ALL_WIN);
		// The winners take their calls, 4 + 3 + 1 = 8, and the fourth takes 2, so 10 tricks are
		// short of 13.
		d.results(null, null, null, 2);
		assertRefused(d, results.arrow, Script.REASON_NOT_EQUAL_13);
		// No refused round reaches the stored record.
		assertEquals("", MainApplication.loader.getScore(game.key).split(SEP, 9)[8]);
	}

	@Test
	public void allLostCancelsTheRoundAfterConfirmationAndDoublesTheNext() {
		FrameDriver d = new FrameDriver(false);
		ApplicationScreen game = d.newGame("A", "B", "C", "D");
		d.call("5 Spade", "4", "3", "2");
		d.tap(d.row().arrow);
		d.tap(d.image(d.find(PreScore.class), "AllLost"));
		// No only closes the box; the result row stays.
		d.tap(d.label("No"));
		assertNull(d.find(ConfirmationPopup.class));
		assertNotNull(d.find(PreScore.class));
		d.tap(d.image(d.find(PreScore.class), "AllLost"));
		d.tap(d.label("Yes"));
		assertNull(d.find(PreScore.class));
		// The cancelled round is not counted as played, and the sheet marks the next round with
		// x2.
		assertEquals(2, d.row().roundNumber);
		assertTrue(d.texts(game.container).contains("x2"));

		d.play(new String[] {"5 Suns", "3", "2", "2"}, null, null, null, 3);
		// The cancelled round is stored as C, ahead of the doubled round.
		assertEquals("C" + SEP + "true_50_Suns_5#true_26_null_3#true_24_null_2#false_-22_null_2",
				MainApplication.loader.getScore(game.key).split(SEP, 9)[8]);
	}

	@Test
	public void editCallsThenTwoWithPlayersDoubleTheRound() {
		FrameDriver d = new FrameDriver(false);
		ApplicationScreen game = d.newGame("A", "B", "C", "D");
		Score row = d.row();
		d.call("4 Spade", "4", "4", "2");
		d.tap(row.arrow);
		assertNotNull(d.find(PreScore.class));
		// Edit Calls brings back the calling controls, so all four pencils show again.
		d.tap(game.editButton);
		assertNull(d.find(PreScore.class));
		assertEquals(4, d.images(row, "Pencil").size());
		d.tap(d.image(row.calls[3], "Pencil"));
		// The fourth call becomes 3, making the calls 4 + 4 + 4 + 3 = 15.
		d.tap(d.find(NumberPopup.class).selector[3]);
		d.tap(row.arrow);
		d.results(null, null, null, 1);
		d.tap(d.find(PreScore.class).arrow);
		assertEquals("true_48_Spade_4#true_48_With_4#true_48_With_4#false_-44_Risk1_3",
				MainApplication.loader.getScore(game.key).split(SEP, 9)[8]);
	}

	@Test
	public void afterRoundEighteenTheExtraRoundButtonAddsARound() {
		// Seventeen identical rounds with zero totals are seeded, so the game reopens on round 18.
		String round = "true_0_null_3#true_0_null_3#true_0_null_3#false_0_null_4";
		String record = "1 Jan 2026" + SEP + "A" + SEP + "B" + SEP + "C" + SEP + "D" + SEP + "17" + SEP + "1" + SEP + "1";
		for (int r = 0; r < 17; r++) record += SEP + round;
		RuntimeEnvironment.getApplication().getSharedPreferences(BackLoader.APP, 0).edit().putString("0", record).commit();
		FrameDriver d = new FrameDriver(false);
		d.tap(d.label("START"));
		// The saved game is opened from the games list, not started anew.
		d.tap(d.find(GameObject.class));
		ApplicationScreen game = (ApplicationScreen) d.screen();
		Score row = d.row();
		assertEquals(18, row.roundNumber);
		d.call("5 Trifle", "4", "3", "3");
		// 5 + 4 + 3 + 3 = 15 calls in round 18 need a player to take the risk before they are
		// accepted.
		assertRefused(d, row.arrow, Script.REASON_MISSING_RISK);
		d.tap(d.image(row.calls[1], "Risk"));
		d.tap(row.arrow);
		d.results(null, null, null, 1);
		d.tap(d.find(PreScore.class).arrow);
		assertEquals("18", MainApplication.loader.getScore("0").split(SEP, 9)[5]);
		assertTrue(game.extraRoundButton.hasParent());
		d.tap(game.extraRoundButton);
		assertEquals(19, d.row().roundNumber);
		// The extra round starts with calling controls for all four players.
		assertEquals(4, d.images(d.row(), "Pencil").size());
	}

	/**
	 * Taps the arrow and expects a dialog showing the reason's message; a tap on the dialog must
	 * then dismiss it.
	 */
	private void assertRefused(FrameDriver d, com.badlogic.gdx.scenes.scene2d.Actor arrow, int reason) {
		d.tap(arrow);
		DialogPopup popup = d.find(DialogPopup.class);
		assertNotNull(popup);
		assertTrue(d.texts(popup).toString(), d.texts(popup).contains(Script.getMessage(reason).getMessage()));
		d.tap(popup);
		assertNull(d.find(DialogPopup.class));
	}
}
