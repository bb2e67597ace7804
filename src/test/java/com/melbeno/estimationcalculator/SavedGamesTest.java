/*
 * Exercises the games menu over records built by FrameDriver.record and stored with
 * FrameDriver.seed: starting a game, reopening one from its card, deleting, renaming, the graph
 * and the score board. Each test seeds its keys before constructing FrameDriver(false), then taps
 * START to reach the card list. Stored records are read back through MainApplication.loader and
 * split on DataManager.MAIN_SEPARATOR; fields 1 to 5 hold the four names and then the value given
 * as record's second argument, and a new game stores "0" there.
 */
package com.melbeno.estimationcalculator;

import static com.melbeno.estimationcalculator.FrameDriver.record;
import static com.melbeno.estimationcalculator.FrameDriver.seed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedGamesTest {
	private static final String SEP = DataManager.MAIN_SEPARATOR;
	private static final String[] ABCD = {"A", "B", "C", "D"};
	/**
	 * One round with totals A 13, B 11, C 26 and D -11, where D alone has a false flag.
	 */
	private static final String ROUND_ONE = "true_13_null_3#true_11_null_1#true_26_Spade_6#false_-11_null_4";

	/**
	 * Cards are the GameObject children of the current TiledScreen's container; its other children
	 * are skipped.
	 */
	private List<GameObject> cards(FrameDriver d) {
		List<GameObject> cards = new ArrayList<GameObject>();
		for (Actor a : ((TiledScreen) d.screen()).getContainer().getChildren())
			if (a instanceof GameObject) cards.add((GameObject) a);
		return cards;
	}

	/**
	 * Fails the test with an AssertionError when no card carries key.
	 */
	private GameObject card(FrameDriver d, String key) {
		for (GameObject card : cards(d)) if (card.key.equals(key)) return card;
		throw new AssertionError("no card " + key);
	}

	@Test
	public void newGameWaitsForFourNamesAndTakesTheSmallestFreeKey() {
		// Keys 0 and 2 are taken, so the new game must get 1, the smallest free key.
		seed("0", record(ABCD, 1, ROUND_ONE));
		seed("2", record(ABCD, 1, ROUND_ONE));
		FrameDriver d = new FrameDriver(false);
		d.tap(d.label("START"));
		d.tap(d.image(d.stage().getRoot(), "NewGame"));
		ApplicationScreen game = (ApplicationScreen) d.screen();
		NameField[] fields = {game.names.nameField1, game.names.nameField2, game.names.nameField3};
		for (int i = 0; i < 3; i++) {
			d.tap(fields[i]);
			d.type("P" + i);
		}
		// With only three names the arrow stays up and no row is created; the fourth name lets the
		// arrow start the game and save it under key 1.
		d.tap(game.names.arrow);
		assertTrue(game.names.arrow.hasParent());
		assertNull(d.row());
		d.tap(game.names.nameField4);
		d.type("P3");
		d.tap(game.names.arrow);
		assertFalse(game.names.arrow.hasParent());
		assertEquals("1", game.key);
		assertEquals(Arrays.asList("P0", "P1", "P2", "P3", "0"), Arrays.asList(MainApplication.loader.getScore("1").split(SEP)).subList(1, 6));
		assertEquals(1, d.row().roundNumber);
	}

	@Test
	public void aCardReopensItsGameWithRowsTotalsAndRanks() {
		// Card 0 has one round and a "C" entry; card 1 is a full 18-round game built with rounds.
		seed("0", record(ABCD, 2, ROUND_ONE, "C"));
		seed("1", record(new String[] {"E", "F", "G", "H"}, 18, rounds(18, 13, 11, 26, -11)));
		FrameDriver d = new FrameDriver(false);
		d.tap(d.label("START"));
		assertEquals(2, cards(d).size());
		List<String> texts = d.texts(card(d, "0"));
		assertTrue(texts.containsAll(Arrays.asList("A", "B", "C", "D", "1 Jan 2026", "16")));
		assertTrue(d.texts(card(d, "1")).contains("0"));

		// Card 0's record was built with 2, and it reopens with scoreMultiplier 2 shown as x2 and
		// row 3 next. C (26) gets the King icon and D (-11) the Kooz icon.
		d.tap(card(d, "0"));
		ApplicationScreen game = (ApplicationScreen) d.screen();
		assertSame(MainApplication.appscreen, game);
		assertEquals(3, d.row().roundNumber);
		assertEquals(2, game.scoreMultiplier);
		assertFalse(d.find(game.container, Score.class).allLost());
		assertTrue(d.texts(game.container).containsAll(Arrays.asList("26", "-11", "x2")));
		assertSame(game.names.icons[2], d.image(game.names, "King"));
		assertSame(game.names.icons[3], d.image(game.names, "Kooz"));

		d.tap(d.image(d.stage().getRoot(), "BackButton"));
		// The 18-round game reopens at row 18 with the extra-round button shown.
		d.tap(card(d, "1"));
		game = (ApplicationScreen) d.screen();
		assertEquals(18, d.row().roundNumber);
		assertTrue(game.extraRoundButton.hasParent());
	}

	@Test
	public void trashDeletesTheMarkedGames() {
		for (String key : new String[] {"0", "1", "2"}) seed(key, record(ABCD, 1, ROUND_ONE));
		FrameDriver d = new FrameDriver(false);
		d.tap(d.label("START"));
		// In delete mode each tap toggles a mark: 0 is marked, 2 is marked then unmarked, and 1 is
		// marked. The open trash therefore deletes 0 and 1, leaving key 2, one card and the closed
		// trash.
		d.tap(d.image(d.stage().getRoot(), "TrashClosed"));
		d.tap(card(d, "0"));
		d.tap(card(d, "2"));
		d.tap(card(d, "2"));
		d.tap(card(d, "1"));
		d.tap(d.image(d.stage().getRoot(), "TrashOpen"));
		assertEquals(Arrays.asList("2"), Arrays.asList(MainApplication.loader.getKeys()));
		assertEquals(1, cards(d).size());
		assertNotNull(d.image(d.stage().getRoot(), "TrashClosed"));
	}

	@Test
	public void renamedPlayersAreSavedAndShownInTheOpenGame() {
		seed("0", record(ABCD, 1, ROUND_ONE));
		FrameDriver d = new FrameDriver(false);
		d.tap(d.label("START"));
		// Opening game 0 first makes it the game held by MainApplication.appscreen, so the rename
		// must reach that screen too.
		d.tap(card(d, "0"));
		d.tap(d.image(d.stage().getRoot(), "BackButton"));
		d.tap(d.image(d.stage().getRoot(), "EditButtonOff"));
		d.tap(card(d, "0"));
		EditNamesPopup popup = d.find(EditNamesPopup.class);
		d.tap(d.find(popup, LabelTextField.class));
		// One delete clears "A" before "Zed" is typed. Apply saves Zed in field 1, keeps field 5
		// and the rounds, and closes the popup.
		d.key(KeyEvent.KEYCODE_DEL);
		d.type("Zed");
		d.tap(d.image(popup, "ApplyButton"));
		assertNull(d.find(EditNamesPopup.class));
		assertEquals(Arrays.asList("Zed", "B", "C", "D", "1"), Arrays.asList(MainApplication.loader.getScore("0").split(SEP)).subList(1, 6));
		assertTrue(MainApplication.loader.getScore("0").endsWith(SEP + ROUND_ONE));
		assertEquals("Zed", MainApplication.appscreen.names.getName(0).toString());

		d.tap(d.image(d.stage().getRoot(), "EditButtonOff"));
		d.tap(card(d, "0"));
		popup = d.find(EditNamesPopup.class);
		d.tap(d.find(popup, LabelTextField.class));
		// Three deletes empty the name; Apply then leaves the popup open and the stored record
		// still holds Zed.
		for (int i = 0; i < 3; i++) d.key(KeyEvent.KEYCODE_DEL);
		d.tap(d.image(popup, "ApplyButton"));
		assertNotNull(d.find(EditNamesPopup.class));
		assertTrue(MainApplication.loader.getScore("0").contains(SEP + "Zed" + SEP));
	}

	@Test
	public void graphShowsALinePerPlayerWithCheckBoxesAndCursor() {
		// The second round leaves totals of 23, 21, 6 and -1, which the names paper shows in
		// brackets.
		seed("0", record(ABCD, 3, ROUND_ONE, "C", "true_23_null_3#true_21_null_1#false_6_Spade_6#true_-1_null_4"));
		FrameDriver d = new FrameDriver(false);
		d.tap(d.label("START"));
		d.tap(card(d, "0").graph);
		assertTrue(d.screen() instanceof GraphScreen);
		GraphNamesPaper names = d.find(GraphNamesPaper.class);
		assertTrue(d.texts(names).containsAll(Arrays.asList(" (23)", " (21)", " (6)", " (-1)")));
		GraphBox graph = d.find(GraphBox.class);
		// A tap inside the graph box near its middle moves the cursor to the first round, and the
		// bracketed totals change to that round's values.
		d.tap(graph, 30 + graph.getWidth() / 2, graph.getHeight() / 2);
		assertTrue(d.texts(names).containsAll(Arrays.asList(" (13)", " (11)", " (26)", " (-11)")));

		// After all four check boxes are tapped, one Tick and one visible GraphLine remain.
		for (Actor box : new ArrayList<Actor>(d.images(names, "CheckBox"))) d.tap(box);
		assertEquals(1, d.images(names, "Tick").size());
		int lines = 0;
		for (Actor a : graph.getChildren()) if (a instanceof GraphLine && a.isVisible()) lines++;
		assertEquals(1, lines);

		// The second BackTapeButton opens game 0 from the graph, and a graph opened from that game
		// leads back to the same screen object.
		d.tap(d.images(d.stage().getRoot(), "BackTapeButton").get(1));
		ApplicationScreen game = (ApplicationScreen) d.screen();
		assertEquals("0", game.key);
		d.tap(game.graph);
		assertTrue(d.screen() instanceof GraphScreen);
		d.tap(d.image(d.stage().getRoot(), "BackTapeButton"));
		assertSame(game, d.screen());
	}

	@Test
	public void scoreBoardRanksByKingsOfCompleteGames() {
		// By the last round rounds(18, ...) gives each player step × 18: game 0 has A 180, game 1
		// has E 360 and G -36, and game 2 has A 72. Game 3 has only 5 rounds, so it is not
		// complete.
		seed("0", record(ABCD, 18, rounds(18, 10, 5, -1, 0)));
		seed("1", record(new String[] {"E", "F", "G", "H"}, 18, rounds(18, 20, 1, -2, 3)));
		seed("2", record(ABCD, 18, rounds(18, 4, 2, 1, 0)));
		seed("3", record(ABCD, 5, rounds(5, 0, 50, 1, 0)));
		FrameDriver d = new FrameDriver(false);
		d.tap(d.label("START"));
		d.tap(d.image(d.stage().getRoot(), "ScoreButton"));
		assertTrue(d.screen() instanceof ScoreBoardScreen);
		List<String> texts = d.texts();
		assertTrue(texts.containsAll(Arrays.asList("Games Played: 4", "Highest Score: E (360)", "Lowest Score: G (-36)")));
		List<Group> papers = new ArrayList<Group>();
		// A is first with two kings (games 0 and 2) and E second with one. Eight distinct names
		// minus the three in the top-three panel leave five NormalScorePaper entries.
		for (Actor a : d.find(TopThreePanel.class).getChildren()) if (a instanceof TopThreePaper) papers.add((Group) a);
		assertTrue(d.texts(papers.get(0)).containsAll(Arrays.asList("1st", "A", "2")));
		assertTrue(d.texts(papers.get(1)).containsAll(Arrays.asList("2nd", "E", "1")));
		int others = 0;
		for (Actor a : ((TiledScreen) d.screen()).getContainer().getChildren())
			if (a instanceof NormalScorePaper) others++;
		assertEquals(5, others);
	}

	@Test
	public void scoreButtonStaysGreyWithFewerThanFourPlayers() {
		// "A" and "a" count as one name here, so the game has fewer than four players; the score
		// button is disabled and tapping it leaves GamesMenu up.
		seed("0", record(new String[] {"A", "a", "B", "C"}, 1, ROUND_ONE));
		FrameDriver d = new FrameDriver(false);
		d.tap(d.label("START"));
		Actor score = d.image(d.stage().getRoot(), "ScoreButton");
		assertEquals(Touchable.disabled, score.getTouchable());
		d.tap(score);
		assertTrue(d.screen() instanceof GamesMenu);
	}

	/** Rounds whose totals grow by the given steps per player, every player winning but the last. */
	private static String[] rounds(int n, int... steps) {
		// Round r holds each step times r, so rounds(2, 13, 11, 26, -11)[1] is
		// true_26_null_3#true_22_null_3#true_52_null_3#false_-22_null_3.
		String[] rounds = new String[n];
		for (int r = 1; r <= n; r++) {
			String[] calls = new String[4];
			// steps must hold at least four values, and (i < 3) prints true for the first three
			// players and false for the fourth.
			for (int i = 0; i < 4; i++) calls[i] = (i < 3) + "_" + steps[i] * r + "_null_3";
			rounds[r - 1] = String.join("#", calls);
		}
		return rounds;
	}
}
