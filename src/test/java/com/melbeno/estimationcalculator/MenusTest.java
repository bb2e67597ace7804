/*
 * Drives the menu screens through FrameDriver, which taps actors, presses keys and reads texts and
 * the current screen, and checks both what the user sees and what MainApplication.loader stores.
 * Tests that need the game build a FrameDriver, which starts AndroidLauncher and reaches the main
 * menu. Android side effects are read back from Robolectric shadows: started activities from the
 * activity's shadow, resolvable intents from the package manager shadow, dialogs from ShadowDialog
 * and time from ShadowSystemClock. The rating test builds the activity directly, because it only
 * needs repeated launches and not a driven frame loop.
 */
package com.melbeno.estimationcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.melbeno.estimationcalculator.android.AndroidLauncher;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Robolectric supplies the Android framework, so AndroidLauncher and its preferences run inside
 * the JVM, and each test method starts with its own application state.
 */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	/**
	 * Opens the number popup of the settings row whose label reads row by tapping the Pencil image
	 * among that label's siblings; the returned Table holds the keypad keys, which the tests
	 * address by child index.
	 */
	private Group keypad(FrameDriver d, String row) {
		d.tap(d.image(d.label(row).getParent(), "Pencil"));
		return d.find(d.find(NumberInsertionPopup.class), Table.class);
	}

	/**
	 * The reset button starts disabled, is enabled once Win changes, and after reset goes back to
	 * disabled and grey with the defaults stored again.
	 */
	@Test
	public void settingsKeypadCheckBoxAndResetDefaults() {
		FrameDriver d = new FrameDriver();
		d.tap(d.label("OPTIONS"));
		TapeButton reset = d.find(TapeButton.class);
		assertEquals(Touchable.disabled, reset.getTouchable());
		Group keys = keypad(d, "Win");
		// These are child indices, not digits: this sequence of seven taps leaves 12, the last tap
		// closes the popup, and ROUND_WIN is saved and shown in the Win row.
		for (int key : new int[] {10, 0, 1, 2, 3, 9, 11}) d.tap(keys.getChildren().get(key));
		assertNull(d.find(NumberInsertionPopup.class));
		assertEquals(12, MainApplication.loader.getInteger("ROUND_WIN", 0));
		assertTrue(d.texts(d.label("Win").getParent()).contains("12"));
		assertEquals(Touchable.enabled, reset.getTouchable());

		// There are two ways of leaving the Lose popup without saving: the Cross image after one
		// key, and a tap at (-50, -50) in the popup's coordinates, outside it, after another key.
		keys = keypad(d, "Lose");
		d.tap(keys.getChildren().get(4));
		d.tap(d.image(d.find(NumberInsertionPopup.class), "Cross"));
		keys = keypad(d, "Lose");
		d.tap(keys.getChildren().get(6));
		d.tap(d.find(NumberInsertionPopup.class), -50, -50);
		assertNull(d.find(NumberInsertionPopup.class));
		// -1 is the default passed here, so getting it back means ROUND_LOOSE was never written.
		assertEquals(-1, MainApplication.loader.getInteger("ROUND_LOOSE", -1));

		// The double option starts ticked, and one tap clears both the stored WITH_DOUBLE flag and
		// the Tick image.
		CheckBox with = d.find(CheckBox.class);
		d.reveal(with);
		d.tap(with);
		assertFalse(MainApplication.loader.getBoolean("WITH_DOUBLE"));
		assertTrue(d.images(with, "Tick").isEmpty());

		d.reveal(d.label("Win"));
		// Reset restores ROUND_WIN to 10 and WITH_DOUBLE to true, rewrites the Win row, and
		// returns the button to disabled and Color.GRAY.
		d.tap(reset);
		assertEquals(10, MainApplication.loader.getInteger("ROUND_WIN", 0));
		assertTrue(MainApplication.loader.getBoolean("WITH_DOUBLE"));
		assertTrue(d.texts(d.label("Win").getParent()).contains("10"));
		assertEquals(Touchable.disabled, reset.getTouchable());
		assertEquals(Color.GRAY, reset.getColor());
	}

	/**
	 * Help has five pages, from Step 1 to Note; the second BackTapeButton steps forward and the
	 * first steps back.
	 */
	@Test
	public void helpPagesGoBothWaysAndBackFromPageOneReturns() {
		FrameDriver d = new FrameDriver();
		d.tap(d.texture(d.stage().getRoot(), "data/Images/Objects/HelpButton.png"));
		assertTrue(d.screen() instanceof HelpScreen);
		assertTrue(d.texts().contains("Step 1"));
		String[] titles = {"Step 2", "Step 3", "Done!", "Note"};
		for (String title : titles) {
			d.tap(d.images(d.stage().getRoot(), "BackTapeButton").get(1));
			assertTrue(d.texts().contains(title));
		}
		// From Note, back goes to Done!, and four more backs pass Step 3, Step 2 and Step 1; back
		// on Step 1 returns to MainMenu.
		d.tap(d.image(d.stage().getRoot(), "BackTapeButton"));
		assertTrue(d.texts().contains("Done!"));
		for (int i = 0; i < 4; i++) d.tap(d.image(d.stage().getRoot(), "BackTapeButton"));
		assertTrue(d.screen() instanceof MainMenu);
	}

	/**
	 * The first New Game shows the help as a tutorial with a single BackTapeButton per page, and
	 * five taps on it pass the pages and land in ApplicationScreen.
	 */
	@Test
	public void tutorialRunsOnlyTheFirstTimeAndOpensANewGame() {
		FrameDriver d = new FrameDriver();
		d.tap(d.label("START"));
		d.tap(d.image(d.stage().getRoot(), "NewGame"));
		assertTrue(d.screen() instanceof HelpScreen);
		assertEquals(1, d.images(d.stage().getRoot(), "BackTapeButton").size());
		for (int i = 0; i < 5; i++) d.tapLast("BackTapeButton");
		assertTrue(d.screen() instanceof ApplicationScreen);
		// Finishing the tutorial clears FIRST_TIME, so the second New Game below opens
		// ApplicationScreen directly.
		assertFalse(MainApplication.loader.getBoolean("FIRST_TIME"));
		d.tap(d.image(d.stage().getRoot(), "BackButton"));
		d.tap(d.image(d.stage().getRoot(), "NewGame"));
		assertTrue(d.screen() instanceof ApplicationScreen);
	}

	@Test
	public void creditsOpenTheAppPageElseTheWebPage() {
		FrameDriver d = new FrameDriver();
		// With checkActivities on, Robolectric's startActivity throws for an intent nothing
		// resolves, so each URI the credits open is first registered with handle.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		handle(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/#!/ExampleStudio")));
		handle(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000")));
		d.tap(d.texture(d.stage().getRoot(), "data/Images/Objects/CreditsButton.png"));
		assertTrue(d.screen() instanceof CreditsScreen);
		assertTrue(d.texts().containsAll(Arrays.asList("Design", "Programming", "Special Thanks", "Example Studio")));
		// Both URIs resolve here, so each button tap starts an activity whose data string is
		// exactly that URI, read back with getNextStartedActivity.
		d.tap(d.texture(d.stage().getRoot(), "data/Images/Objects/FacebookButton.png"));
		assertEquals("fb://page/000000000000000", shadowOf(d.activity).getNextStartedActivity().getDataString());
		d.tap(d.texture(d.stage().getRoot(), "data/Images/Objects/TwitterButton.png"));
		assertEquals("https://twitter.com/#!/ExampleStudio", shadowOf(d.activity).getNextStartedActivity().getDataString());
		d.tap(d.image(d.stage().getRoot(), "BackTapeButton"));
		assertTrue(d.screen() instanceof MainMenu);
	}

	/**
	 * Registers an activity named Viewer in package viewer as the handler of intent in
	 * Robolectric's package manager, so starting that intent succeeds.
	 */
	private void handle(Intent intent) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "viewer";
		info.activityInfo.name = "Viewer";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
	}

	/**
	 * The first TapeButton on the main menu switches the language, and the options screen uses the
	 * new texts too. A new FrameDriver after Back still starts in that language, so the choice is
	 * stored; a second tap restores the English texts.
	 */
	@Test
	public void languageTapeSwitchesTheTextsAndIsKept() {
		FrameDriver d = new FrameDriver();
		d.tap(d.find(TapeButton.class));
		assertTrue(d.texts().containsAll(Arrays.asList("EBDA2", "TA3DEEL", "English")));
		d.tap(d.label("TA3DEEL"));
		assertTrue(d.texts().contains("Raga3\nEl Asly"));
		d.key(KeyEvent.KEYCODE_BACK);
		d = new FrameDriver();
		assertTrue(d.texts().containsAll(Arrays.asList("EBDA2", "TA3DEEL", "English")));
		d.tap(d.find(TapeButton.class));
		assertTrue(d.texts().containsAll(Arrays.asList("START", "OPTIONS", "Arabic\n(Franko)")));
	}

	/**
	 * While no launcher intent resolves for the other package, the button opens its store URI.
	 * Once the package manager resolves an ACTION_MAIN with CATEGORY_LAUNCHER for that package,
	 * the same tap starts that component.
	 */
	@Test
	public void peButtonLaunchesTheOtherAppElseItsStorePage() {
		FrameDriver d = new FrameDriver();
		d.tap(d.image(d.stage().getRoot(), "PEButton"));
		assertEquals("market://details?id=com.melbeno.pocketestimation.android", shadowOf(d.activity).getNextStartedActivity().getDataString());
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.melbeno.pocketestimation.android");
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.melbeno.pocketestimation.android";
		info.activityInfo.name = "Main";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, info);
		d.tap(d.image(d.stage().getRoot(), "PEButton"));
		assertEquals(new ComponentName("com.melbeno.pocketestimation.android", "Main"), shadowOf(d.activity).getNextStartedActivity().getComponent());
	}

	@Test
	public void ratingPromptWaitsForThreeDaysAndFiveLaunches() {
		// Each setup() is one AppRater launch. Launches 1 to 4 fall on days 0 to 3, so no prompt
		// appears; launch 5 falls on day 4, past both five launches and three days, and shows it.
		for (int launch = 1; launch <= 4; launch++) {
			Robolectric.buildActivity(AndroidLauncher.class).setup();
			ShadowSystemClock.advanceBy(Duration.ofDays(1));
		}
		assertNull(ShadowDialog.getLatestDialog());
		Robolectric.buildActivity(AndroidLauncher.class).setup();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Rate this app", shadowOf(dialog).getTitle());
		// The neutral button resets the launch count to 0 and the first-launch time to now. Idling
		// the main looper runs the click, and ShadowDialog.reset clears the recorded dialog.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ShadowDialog.reset();
		// Counted from that reset, four launches plus three days give no prompt, and the fifth
		// launch does.
		for (int launch = 1; launch <= 4; launch++) Robolectric.buildActivity(AndroidLauncher.class).setup();
		ShadowSystemClock.advanceBy(Duration.ofDays(3));
		assertNull(ShadowDialog.getLatestDialog());
		Robolectric.buildActivity(AndroidLauncher.class).setup();
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("No, Thanks", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// The negative button stores dont_show, so even 30 days and six launches later no dialog
		// appears.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ShadowDialog.reset();
		ShadowSystemClock.advanceBy(Duration.ofDays(30));
		for (int launch = 1; launch <= 6; launch++) Robolectric.buildActivity(AndroidLauncher.class).setup();
		assertNull(ShadowDialog.getLatestDialog());
	}

	/**
	 * Counting the starting main menu, each change of screen is one more screen. Four changes keep
	 * the ad loaded; the fifth (Options) is the sixth screen and shows the ad, which clears
	 * isLoaded, and the next change loads a new one.
	 */
	@Test
	public void everySixthScreenShowsAnAd() throws Exception {
		FrameDriver d = new FrameDriver();
		// interstitialAd is private in AndroidLauncher, so it is read by reflection to watch
		// isLoaded.
		java.lang.reflect.Field field = AndroidLauncher.class.getDeclaredField("interstitialAd");
		field.setAccessible(true);
		com.google.android.gms.ads.InterstitialAd ad = (com.google.android.gms.ads.InterstitialAd) field.get(d.activity);
		assertTrue(ad.isLoaded());
		// A null entry stands for a Back key press instead of a label tap.
		for (String label : new String[] {"OPTIONS", null, "START", null}) {
			if (label != null) d.tap(d.label(label));
			else d.key(KeyEvent.KEYCODE_BACK);
			assertTrue(ad.isLoaded());
		}
		d.tap(d.label("OPTIONS"));
		assertFalse(ad.isLoaded());
		d.key(KeyEvent.KEYCODE_BACK);
		assertTrue(ad.isLoaded());
	}

	@Test
	public void backFollowsTheMenuHierarchy() {
		// Seeds one saved game under key 0 so the games menu has a card and a graph button to
		// open.
		FrameDriver.seed("0", FrameDriver.record(new String[] {"A", "B", "C", "D"}, 1, "true_13_null_3#true_11_null_1#true_26_Spade_6#false_-11_null_4"));
		FrameDriver d = new FrameDriver(false);
		d.tap(d.label("START"));
		// Back from a game or from a card's graph returns to the games menu, and back from
		// credits, help and options returns to the main menu; only back on the main menu finishes
		// the activity.
		d.tap(d.find(GameObject.class));
		d.key(KeyEvent.KEYCODE_BACK);
		assertSame(MainApplication.gamesmenu, d.screen());
		d.tap(d.find(GameObject.class).graph);
		d.key(KeyEvent.KEYCODE_BACK);
		assertSame(MainApplication.gamesmenu, d.screen());
		d.tap(d.image(d.stage().getRoot(), "BackTapeButton"));
		assertSame(MainApplication.mainmenu, d.screen());
		d.tap(d.texture(d.stage().getRoot(), "data/Images/Objects/CreditsButton.png"));
		d.key(KeyEvent.KEYCODE_BACK);
		d.tap(d.texture(d.stage().getRoot(), "data/Images/Objects/HelpButton.png"));
		d.key(KeyEvent.KEYCODE_BACK);
		d.tap(d.label("OPTIONS"));
		d.key(KeyEvent.KEYCODE_BACK);
		assertSame(MainApplication.mainmenu, d.screen());
		assertFalse(d.activity.isFinishing());
		d.key(KeyEvent.KEYCODE_BACK);
		assertTrue(d.activity.isFinishing());
	}
}
