/*
 * Shows the scoring options as three pinned paper pages that scroll inside a TiledScreen. Each
 * page holds rows bound to preference keys in MainApplication.loader. The reset button writes
 * every default back to storage and then calls refresh. refresh makes each row re-read its value
 * and enables the reset button only when onDefaults finds some stored value that differs from its
 * default. The popup methods lock and unlock the screen's controls around an overlay. resize
 * rebuilds the page list on each call.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class SettingsMenu extends TiledScreen {
	/**
	 * Each default is listed in three places: the row constructors, the reset listener and
	 * onDefaults. A new setting must be added to all three, or the reset button will not return it
	 * to its default or will ignore it when deciding whether to enable itself.
	 */
	public static final int ROUND_WIN_DEF = 10;
	public static final int ROUND_LOOSE_DEF = 0;
	public static final int ROUND_ONLY_WIN_DEF = 10;
	public static final int ROUND_ONLY_LOOSE_DEF = 10;
	public static final int DASH_WIN_UNDER_DEF = 30;
	public static final int DASH_LOSE_UNDER_DEF = 30;
	public static final int DASH_WIN_OVER_DEF = 25;
	public static final int DASH_LOSE_OVER_DEF = 25;
	public static final int NORMAL_DASH_WIN_UNDER_DEF = 10;
	public static final int NORMAL_DASH_LOSE_UNDER_DEF = 10;
	public static final int NORMAL_DASH_WIN_OVER_DEF = 10;
	public static final int NORMAL_DASH_LOSE_OVER_DEF = 10;
	public static final int RISK_POINTS_DEF = 10;

	private SettingsPaper one = new SettingsPaper();
	private SettingsPaper two;
	private SettingsPaper three;
	private Image back;
	private TapeButton reset;

	public SettingsMenu() {
		super(true);

		one.add(new SettingsNumericItem("Win", "ROUND_WIN", ROUND_WIN_DEF, "Round Win"));
		one.add(new SettingsNumericItem("Lose", "ROUND_LOOSE", ROUND_LOOSE_DEF, "Round Lose"));
		one.add(new SettingsNumericItem("Only Win", "ROUND_ONLY_WIN", ROUND_ONLY_WIN_DEF, "Round Only Win"));
		one.add(new SettingsNumericItem("Only Lose", "ROUND_ONLY_LOOSE", ROUND_ONLY_LOOSE_DEF, "Round Only Lose"));
		one.add(new SettingsDoubleNumericItem("Dash Call (Under -)", "DASH_WIN_UNDER", DASH_WIN_UNDER_DEF, "Dash Call Win (-)", "DASH_LOSE_UNDER", DASH_LOSE_UNDER_DEF, "Dash Call Lose (-)"));
		one.add(new SettingsDoubleNumericItem("Dash Call (Over +)", "DASH_WIN_OVER", DASH_WIN_OVER_DEF, "Dash Call Win (+)", "DASH_LOSE_OVER", DASH_LOSE_OVER_DEF, "Dash Call Lose (+)"));

		two = new SettingsPaper();
		two.add(new SettingsDoubleNumericItem("0 Call (Under -)", "NORMAL_DASH_WIN_UNDER", NORMAL_DASH_WIN_UNDER_DEF, "0 Call Win (-)", "NORMAL_DASH_LOSE_UNDER", NORMAL_DASH_LOSE_UNDER_DEF, "0 Call Lose (-)"));
		two.add(new SettingsDoubleNumericItem("0 Call (Over +)", "NORMAL_DASH_WIN_OVER", NORMAL_DASH_WIN_OVER_DEF, "0 Call Win (+)", "NORMAL_DASH_LOSE_OVER", NORMAL_DASH_LOSE_OVER_DEF, "0 Call Lose (+)"));
		// Page two holds high calls 8 through 11 and page three holds 12 and 13. Together they
		// cover exactly the range 8 to 13 that the reset loop and onDefaults iterate with cs < 14.
		for (int cs = 8; cs < 12; cs++)
			two.add(new SettingsDoubleNumericItem(cs + " Call", getHighCallKey(cs, true), getHighCallDefault(cs, true), cs + " Call Win", getHighCallKey(cs, false), getHighCallDefault(cs, false), cs + " Call Lose"));

		three = new SettingsPaper();
		for (int cs = 12; cs < 14; cs++)
			three.add(new SettingsDoubleNumericItem(cs + " Call", getHighCallKey(cs, true), getHighCallDefault(cs, true), cs + " Call Win", getHighCallKey(cs, false), getHighCallDefault(cs, false), cs + " Call Lose"));
		three.add(new SettingsNumericItem("Risk", "RISK_POINTS", RISK_POINTS_DEF, "Risk"));
		three.add(new SettingsBooleanItem("Double in 2 'With' call", "WITH_DOUBLE"));
		getContainer().add(one).row();
		getContainer().add(two).row();
		getContainer().add(three).row();

		back = getImageButton("BackTapeButton", 30, 10, new Runnable() {
			@Override
			public void run() {
				MenuHierarchy.back();
			}
		});
		addContent(back, false);

		reset = new TapeButton(Script.RESET_DEFAULTS);
		reset.setPosition(40, 878);
		reset.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Only the first touch pointer triggers a reset, so a second finger touching the
				// button at the same time does nothing.
				if (event.getPointer() == 0) {
					MainApplication.assets.playSound("Click1");
					MainApplication.loader.setInteger("ROUND_WIN", ROUND_WIN_DEF);
					MainApplication.loader.setInteger("ROUND_LOOSE", ROUND_LOOSE_DEF);
					MainApplication.loader.setInteger("ROUND_ONLY_WIN", ROUND_ONLY_WIN_DEF);
					MainApplication.loader.setInteger("ROUND_ONLY_LOOSE", ROUND_ONLY_LOOSE_DEF);
					MainApplication.loader.setInteger("DASH_WIN_UNDER", DASH_WIN_UNDER_DEF);
					MainApplication.loader.setInteger("DASH_LOSE_UNDER", DASH_LOSE_UNDER_DEF);
					MainApplication.loader.setInteger("DASH_WIN_OVER", DASH_WIN_OVER_DEF);
					MainApplication.loader.setInteger("DASH_LOSE_OVER", DASH_LOSE_OVER_DEF);
					MainApplication.loader.setInteger("NORMAL_DASH_WIN_UNDER", NORMAL_DASH_WIN_UNDER_DEF);
					MainApplication.loader.setInteger("NORMAL_DASH_LOSE_UNDER", NORMAL_DASH_LOSE_UNDER_DEF);
					MainApplication.loader.setInteger("NORMAL_DASH_WIN_OVER", NORMAL_DASH_WIN_OVER_DEF);
					MainApplication.loader.setInteger("NORMAL_DASH_LOSE_OVER", NORMAL_DASH_LOSE_OVER_DEF);
					// side 0 writes the win key and side 1 the lose key for each high call.
					for (int side = 0; side < 2; side++)
						for (int cs = 8; cs < 14; cs++)
							MainApplication.loader.setInteger(getHighCallKey(cs, side == 0), getHighCallDefault(cs, side == 0));
					MainApplication.loader.setInteger("RISK_POINTS", RISK_POINTS_DEF);
					// WITH_DOUBLE has no named default constant, and its default of true is
					// repeated only here and in the onDefaults check.
					MainApplication.loader.setBoolean("WITH_DOUBLE", true);
					// Refreshing after the writes shows the new values and, because every value
					// now matches its default, greys out and disables the reset button.
					refresh();
				}
			}
		});
		addContent(reset, true);

		refresh();
	}

	/**
	 * Builds a separate preference key for each call size and side, for example (10, true) gives
	 * "HIGH_CALL_POINTS_WIN_10" and (10, false) gives "HIGH_CALL_POINTS_LOSE_10".
	 */
	public static String getHighCallKey(int score, boolean win) {
		return win ? "HIGH_CALL_POINTS_WIN_" + score : "HIGH_CALL_POINTS_LOSE_" + score;
	}

	/**
	 * A win is worth the call size squared and a loss half of that, rounded half up by
	 * roundPositive. For example, 9 gives 81 and 41 (from 40.5), 11 gives 121 and 61, and 13 gives
	 * 169 and 85.
	 */
	public static int getHighCallDefault(int score, boolean win) {
		return win ? score * score : MathUtils.roundPositive(score * score / 2f);
	}

	/**
	 * Each integer is read with its own default as the fallback, so a key that has never been
	 * stored counts as being at its default. The function returns false as soon as any value
	 * differs.
	 */
	private boolean onDefaults() {
		if (!(MainApplication.loader.getInteger("ROUND_WIN", ROUND_WIN_DEF) == ROUND_WIN_DEF &&
				MainApplication.loader.getInteger("ROUND_LOOSE", ROUND_LOOSE_DEF) == ROUND_LOOSE_DEF &&
				MainApplication.loader.getInteger("ROUND_ONLY_WIN", ROUND_ONLY_WIN_DEF) == ROUND_ONLY_WIN_DEF &&
				MainApplication.loader.getInteger("ROUND_ONLY_LOOSE", ROUND_ONLY_LOOSE_DEF) == ROUND_ONLY_LOOSE_DEF &&
				MainApplication.loader.getInteger("DASH_WIN_UNDER", DASH_WIN_UNDER_DEF) == DASH_WIN_UNDER_DEF &&
				MainApplication.loader.getInteger("DASH_LOSE_UNDER", DASH_LOSE_UNDER_DEF) == DASH_LOSE_UNDER_DEF &&
				MainApplication.loader.getInteger("DASH_WIN_OVER", DASH_WIN_OVER_DEF) == DASH_WIN_OVER_DEF &&
				MainApplication.loader.getInteger("DASH_LOSE_OVER", DASH_LOSE_OVER_DEF) == DASH_LOSE_OVER_DEF &&
				MainApplication.loader.getInteger("NORMAL_DASH_WIN_UNDER", NORMAL_DASH_WIN_UNDER_DEF) == NORMAL_DASH_WIN_UNDER_DEF &&
				MainApplication.loader.getInteger("NORMAL_DASH_LOSE_UNDER", NORMAL_DASH_LOSE_UNDER_DEF) == NORMAL_DASH_LOSE_UNDER_DEF &&
				MainApplication.loader.getInteger("NORMAL_DASH_WIN_OVER", NORMAL_DASH_WIN_OVER_DEF) == NORMAL_DASH_WIN_OVER_DEF &&
				MainApplication.loader.getInteger("NORMAL_DASH_LOSE_OVER", NORMAL_DASH_LOSE_OVER_DEF) == NORMAL_DASH_LOSE_OVER_DEF &&
				MainApplication.loader.getInteger("RISK_POINTS", RISK_POINTS_DEF) == RISK_POINTS_DEF &&
				MainApplication.loader.getBoolean("WITH_DOUBLE")))
			return false;
		// Checks the win side and then the lose side for calls 8 through 13, mirroring the reset
		// listener.
		for (int side = 0; side < 2; side++)
			for (int cs = 8; cs < 14; cs++)
				if (MainApplication.loader.getInteger(getHighCallKey(cs, side == 0), getHighCallDefault(cs, side == 0)) != getHighCallDefault(cs, side == 0))
					return false;
		return true;
	}

	public void refresh() {
		one.refresh();
		two.refresh();
		three.refresh();
		// A reset button that is already at the defaults is both greyed and untouchable, so a
		// click cannot replay the sound and writes for no change.
		if (onDefaults()) {
			reset.setTouchable(Touchable.disabled);
			reset.setColor(Color.GRAY);
		} else {
			reset.setTouchable(Touchable.enabled);
			reset.setColor(Color.WHITE);
		}
	}

	/**
	 * Disables the scroll pane, the back button and the reset button while the popup is up, so
	 * that only the popup takes input.
	 */
	public void showPopup(Group popup) {
		getScrollPane().setTouchable(Touchable.disabled);
		back.setTouchable(Touchable.disabled);
		reset.setTouchable(Touchable.disabled);
		addContent(popup);
	}

	/**
	 * The reset button is not re-enabled directly. refresh sets its touchable state from
	 * onDefaults, so it comes back only if the values now differ from their defaults.
	 */
	public void hidePopup(Group popup) {
		popup.remove();
		refresh();
		getScrollPane().setTouchable(Touchable.enabled);
		back.setTouchable(Touchable.enabled);
	}

	/**
	 * Re-reads the reset label on each show so that a language change made elsewhere takes effect
	 * here.
	 */
	public void show() {
		super.show();
		reset.updateLabel();
	}

	/**
	 * Scales each child against a 1500×900 base, then rebuilds the container from a copy of its
	 * children. Only SettingsPaper children are re-added, so the spacer from an earlier resize is
	 * dropped instead of piling up. The copy is needed because clearChildren empties the live
	 * array. The copied backing array can hold trailing null slots, and the instanceof test skips
	 * them.
	 */
	public void resize(int width, int height) {
		super.resize(width, height);
		for (Actor a : getContainer().getChildren())
			setToScale(a, 1500, 900, 1 + getScale());
		Actor[] ac = getContainer().getChildren().items.clone();
		getContainer().clearChildren();
		for (Actor a : ac)
			if (a instanceof SettingsPaper)
				getContainer().add(a).row();
		// When scaleX exceeds scaleY, a spacer 1500 wide with a height of minus twice the gutter
		// height is added after the pages.
		if (getScaleX() > getScaleY()) {
			Group p = new Group();
			p.setSize(1500, -getGutterHeight() * 2f);
			getContainer().add(p);
		}
		getScrollPane().setY(getGutterHeight());
	}

	/**
	 * The Android back key leaves the screen the same way as the back button. Returning false
	 * leaves the event marked as not handled.
	 */
	public boolean keyDown(int keycode) {
		if (keycode == Input.Keys.BACK)
			MenuHierarchy.back();
		return false;
	}
}
