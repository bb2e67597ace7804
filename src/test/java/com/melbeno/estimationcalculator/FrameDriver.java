package com.melbeno.estimationcalculator;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melbeno.estimationcalculator.android.AndroidLauncher;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for the GL thread and the touch screen: starts AndroidLauncher, runs the renderer's
 * callbacks one frame at a time, and turns taps on actors and typed text into Android events.
 */
public class FrameDriver {
	public final ActivityController<AndroidLauncher> controller;
	public final AndroidLauncher activity;
	private final AndroidGraphics graphics;
	private final View view;
	/**
	 * Every GL call returns null except glGetString, which reports OpenGL ES 2.0; a method with a
	 * primitive return type would throw NullPointerException.
	 */
	private final GL10 gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
			(proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

	/** Starts the app and runs frames until the main menu is shown. */
	public FrameDriver() {
		this(true);
	}

	/** Stores a game record under key before the app starts. */
	public static void seed(String key, String record) {
		// Must run before the FrameDriver is built, so the app reads the record on start.
		RuntimeEnvironment.getApplication().getSharedPreferences(BackLoader.APP, 0).edit().putString(key, record).commit();
	}

	/** A record as DataManager writes it: date, names, rounds played, card and pin colour, then the rounds. */
	public static String record(String[] names, int rounds, String... scores) {
		String sep = DataManager.MAIN_SEPARATOR;
		// Fields are separated by SEP and a SEP always ends the header, so scores follow directly.
		String record = "1 Jan 2026" + sep + String.join(sep, names) + sep + rounds + sep + "1" + sep + "1" + sep;
		return record + String.join(sep, scores);
	}

	/** firstTime false starts as if the tutorial had been seen already. */
	public FrameDriver(boolean firstTime) {
		// Robolectric keeps static fields between tests; a new process has none.
		MainApplication.appscreen = null;
		try {
			// Reset by reflection because the field is not reachable from the test.
			java.lang.reflect.Field loops = AdLooper.class.getDeclaredField("loops");
			loops.setAccessible(true);
			loops.setInt(null, 0);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		// Set before the activity starts, so the first run skips the tutorial.
		if (!firstTime)
			RuntimeEnvironment.getApplication().getSharedPreferences(BackLoader.APP, 0).edit().putBoolean(BackLoader.FIRST_TIME, false).commit();
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		view = graphics.getView();
		// With no GL thread, the surface callbacks are made here at a fixed 1920 by 1080.
		graphics.onSurfaceCreated(gl10, null);
		graphics.onSurfaceChanged(gl10, 1920, 1080);
		// The assets load on libGDX's own thread, so frames are given time until they are in.
		long end = System.currentTimeMillis() + 60000;
		while (!(screen() instanceof MainMenu) && System.currentTimeMillis() < end) {
			frame();
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		// Fails after a minute rather than letting a test go on from the wrong screen.
		if (!(screen() instanceof MainMenu)) throw new IllegalStateException("main menu never shown: " + screen());
	}

	public void frame() {
		graphics.onDrawFrame(gl10);
		// Runs the Android tasks posted to the main looper during the frame.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) frame();
	}

	public Screen screen() {
		return MenuHierarchy.getApp() == null ? null : MenuHierarchy.getApp().getScreen();
	}

	public Stage stage() {
		return ((TiledScreen) screen()).getStage();
	}

	/** A tap at the centre of the actor, as the touch screen sends it. */
	public void tap(Actor actor) {
		tap(actor, actor.getWidth() / 2, actor.getHeight() / 2);
	}

	/** Scrolls the scroll pane that holds the actor until the actor is in view, as a drag would. */
	public void reveal(Actor actor) {
		Actor pane = actor.getParent();
		while (!(pane instanceof ScrollPane)) pane = pane.getParent();
		ScrollPane scroll = (ScrollPane) pane;
		Vector2 p = actor.localToAscendantCoordinates(scroll.getActor(), new Vector2());
		scroll.scrollTo(p.x, p.y, actor.getWidth(), actor.getHeight(), true, true);
		// The scroll is applied at once, with no animation left for later frames.
		scroll.updateVisualScroll();
		frame();
	}

	/** A tap at a point of the actor, in its own coordinates. */
	public void tap(Actor actor, float x, float y) {
		Vector2 p = actor.localToStageCoordinates(new Vector2(x, y));
		// Converted to screen coordinates, where stage y and touch y point opposite ways.
		actor.getStage().stageToScreenCoordinates(p);
		touch(MotionEvent.ACTION_DOWN, p);
		touch(MotionEvent.ACTION_UP, p);
		// What the tap posts to the render thread runs in the frame after.
		frame();
	}

	private void touch(int action, Vector2 p) {
		long now = SystemClock.uptimeMillis();
		// A pointer event with no meta keys, at the same time as its own down time.
		MotionEvent e = MotionEvent.obtain(now, now, action, p.x, p.y, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
		frame();
	}

	public void type(String text) {
		// One key event carrying the whole string as characters, as a soft keyboard sends text.
		view.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), text, 0, 0));
		frame();
	}

	/** A key pressed and released, as the activity receives it. */
	public void key(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frame();
		frame();
	}

	/** The first visible image under root that shows the texture at path. */
	public Image texture(Group root, final String path) {
		// Compared by texture identity, so the path must be one the asset manager already holds.
		return (Image) first(root, a -> a instanceof Image && ((Image) a).getDrawable() instanceof TextureRegionDrawable
				&& ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion().getTexture() == MainApplication.assets.getTexture(path));
	}

	/** The visible images under root that show the named region of either atlas, in stage order. */
	public List<Image> images(Group root, String region) {
		List<Image> found = new ArrayList<Image>();
		collect(root, region, found);
		return found;
	}

	public Image image(Group root, String region) {
		List<Image> found = images(root, region);
		if (found.isEmpty()) throw new AssertionError("no image " + region);
		return found.get(0);
	}

	private void collect(Group group, String region, List<Image> found) {
		for (Actor a : group.getChildren()) {
			// An invisible actor is skipped along with everything beneath it.
			if (!a.isVisible()) continue;
			if (a instanceof Image && shows((Image) a, region)) found.add((Image) a);
			if (a instanceof Group) collect((Group) a, region, found);
		}
	}

	public boolean shows(Image image, String region) {
		if (!(image.getDrawable() instanceof SpriteDrawable)) return false;
		Sprite s = ((SpriteDrawable) image.getDrawable()).getSprite();
		for (String atlas : new String[] {"data/Images/Logos/Logos.atlas", "data/Images/Objects/Objects.atlas"}) {
			TextureRegion r = MainApplication.assets.manager.get(atlas, TextureAtlas.class).findRegion(region);
			// The smaller of U and U2, and of V and V2, is compared, so a flipped sprite still
			// matches its region.
			if (r != null && r.getTexture() == s.getTexture() && Math.min(s.getU(), s.getU2()) == r.getU() && Math.min(s.getV(), s.getV2()) == r.getV())
				return true;
		}
		return false;
	}

	/** The texts of the visible labels on the stage. */
	public List<String> texts() {
		return texts(stage().getRoot());
	}

	public List<String> texts(Group root) {
		List<String> texts = new ArrayList<String>();
		texts(root, texts);
		return texts;
	}

	/** The first visible actor under root, depth first, that matches, or null. */
	private Actor first(Group root, Predicate<Actor> match) {
		for (Actor a : root.getChildren()) {
			if (!a.isVisible()) continue;
			if (match.test(a)) return a;
			if (a instanceof Group) {
				Actor found = first((Group) a, match);
				if (found != null) return found;
			}
		}
		return null;
	}

	public <T extends Actor> T find(Group root, Class<T> type) {
		return type.cast(first(root, type::isInstance));
	}

	public <T extends Actor> T find(Class<T> type) {
		return find(stage().getRoot(), type);
	}

	/** From the main menu: START, New Game (through the tutorial the first time), the four names, the arrow. */
	public ApplicationScreen newGame(String... names) {
		tap(label("START"));
		tap(image(stage().getRoot(), "NewGame"));
		// Five taps on the last next button walk through the tutorial shown on the first game.
		if (screen() instanceof HelpScreen)
			for (int i = 0; i < 5; i++) tapLast("BackTapeButton");
		ApplicationScreen game = (ApplicationScreen) screen();
		NameField[] fields = {game.names.nameField1, game.names.nameField2, game.names.nameField3, game.names.nameField4};
		for (int i = 0; i < 4; i++) {
			tap(fields[i]);
			type(names[i]);
		}
		tap(game.names.arrow);
		return game;
	}

	/** The round row being played: the last Score on the sheet. */
	public Score row() {
		Score last = null;
		// The last Score child is the round being played; null if there is none.
		for (Actor a : ((ApplicationScreen) screen()).container.getChildren())
			if (a instanceof Score) last = (Score) a;
		return last;
	}

	/**
	 * Enters one round's calls by taps: a number, "DC", or a number and colour such as "6 Spade";
	 * a trailing " R" takes the risk.
	 */
	public void call(String... calls) {
		Score row = row();
		for (int i = 0; i < 4; i++) {
			String[] parts = calls[i].split(" ");
			if (parts[0].equals("DC")) tap(image(row.calls[i], "Dash"));
			else {
				tap(image(row.calls[i], "Pencil"));
				// Selector index n enters the number n.
				tap(find(NumberPopup.class).selector[Integer.parseInt(parts[0])]);
			}
			for (int p = 1; p < parts.length; p++) {
				if (parts[p].equals("R")) tap(image(row.calls[i], "Risk"));
				else {
					Image color = image(row.calls[i], "Call");
					// Six taps cover the whole colour cycle, so the loop ends even if the colour
					// never shows.
					for (int t = 0; t < 6 && !shows(color, parts[p]); t++) tap(color);
				}
			}
		}
	}

	/** Enters the results: null for won, else the tricks taken. */
	public void results(Integer... tricks) {
		Score row = row();
		for (int i = 0; i < 4; i++) {
			if (tricks[i] == null) tap(image(row.calls[i], "Correct"));
			else {
				tap(image(row.calls[i], "Wrong"));
				// Selector index n is n tricks taken.
				tap(find(NumberPopup.class).selector[tricks[i]]);
			}
		}
	}

	/** Plays a round: the calls, the row's arrow, the results and the result row's arrow. */
	public void play(String[] calls, Integer... tricks) {
		call(calls);
		tap(row().arrow);
		results(tricks);
		tap(find(PreScore.class).arrow);
	}

	private void texts(Group group, List<String> texts) {
		for (Actor a : group.getChildren()) {
			if (!a.isVisible()) continue;
			if (a instanceof Label && ((Label) a).getText().length > 0) texts.add(((Label) a).getText().toString());
			if (a instanceof Group) texts((Group) a, texts);
		}
	}

	public Label label(final String text) {
		return (Label) first(stage().getRoot(), a -> a instanceof Label && ((Label) a).getText().toString().equals(text));
	}

	/** A tap on the last visible image of the region: the help screen's next button. */
	public void tapLast(String region) {
		List<Image> found = images(stage().getRoot(), region);
		// Throws if no such image is visible.
		tap(found.get(found.size() - 1));
	}
}
