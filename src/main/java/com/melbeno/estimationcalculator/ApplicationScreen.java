/*
 * Shows a scrolling score sheet for four players. Rows stack in container inside scroll, beneath a
 * names panel, a back button and a right-aligned bar that switches between the edit, extra-round
 * and graph buttons. The add methods and newStart post their row changes with
 * Gdx.app.postRunnable, then validate and scroll to the bottom so the newest row shows. The
 * results list holds one running total per player: saveResult scales by scoreMultiplier, and the
 * totals feed setRanks and shouldPlayExtraRound. The key, checked through DataManager, decides
 * whether the graph button appears.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.Collections;

public class ApplicationScreen extends TiledScreen {
	/**
	 * Stays empty with the no-argument constructor, so init never adds the graph button in that
	 * case.
	 */
	String key = "";
	Group graph;
	Table bTable;
	Table container = new Table().align(Align.top);
	NamesPanel names;
	ScrollPane scroll = new ScrollPane(container);
	TextImageButton editButton;
	TextImageButton extraRoundButton;
	/**
	 * Numbers the next row; addScore and addCancelledScore advance it, newStart does not.
	 */
	int roundNumber = 1;
	int scoreMultiplier = 1;
	/**
	 * Sized for four entries, one per player, which init fills with zeros.
	 */
	ArrayList<Integer> results = new ArrayList<Integer>(4);
	
	public ApplicationScreen(String[] names, String k) {
		super(false);
		// The key must be set before init, which reads it to decide on the graph button.
		setKey(k);
		this.names = new NamesPanel(names);
		this.names.setY(940f);
		init();
		Gdx.graphics.setContinuousRendering(false);
	}
	
	public ApplicationScreen() {
		super(false);
		names = new NamesPanel();
		names.setY(940f);
		init();
		Gdx.graphics.setContinuousRendering(true);
	}
	
	private void init() {
		// The zeros are needed because ArrayList.set throws on an index not yet present.
		for (int z = 0; z < 4; z++) results.add(0);
		scroll.setSize(1920f, 850f);
		scroll.setY(95f);
		scroll.setOverscroll(false, false);
		scroll.setSmoothScrolling(false);
		scroll.setFlingTime(0f);
		Image back = new Image(MainApplication.assets.getObjectSpriteDrawable("BackButton"));
		back.setPosition(20f, 20f);
		back.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Only the first pointer triggers the click; other touches are ignored.
				if (event.getPointer() != 0) return;
				back();
			}
		});
		editButton = new TextImageButton(Script.EDIT_BUTTON, true);
		editButton.setPosition(1500f, 20f);
		// Shares the edit button's position; only one of the two is placed in bTable at a time.
		extraRoundButton = new TextImageButton(Script.EXTRA_BUTTON, false);
		extraRoundButton.setPosition(1500f, 20f);
		extraRoundButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (event.getPointer() != 0) return;
				// Leaves only the graph button in the bar and opens a new row for the current
				// round.
				bTable.clearChildren();
				bTable.add(graph);
				newStart();
			}
		});
		Image g = new Image(MainApplication.assets.getObjectSpriteDrawable("GraphButton"));
		g.setScale(0.8f);
		g.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (event.getPointer() != 0 || !DataManager.canShowGraph(key)) return;
				MenuHierarchy.getApp().setScreen(new GraphScreen(key, true));
			}
		});
		graph = new Group();
		graph.setSize(60f, 60f);
		graph.addActor(g);
		bTable = new Table().align(Align.right);
		bTable.setSize(600f, 60f);
		bTable.setPosition(1290f, 20f);
		// Short-circuits on the empty key before asking DataManager.
		if (!key.equals("")  && DataManager.canShowGraph(key)) {
			bTable.add(graph);
		}
		addContent(new Image(MainApplication.assets.getTexture("data/Images/Backgrounds/Background.png")));
		addContent(names);
		addContent(back);
		addContent(bTable);
		addContent(scroll);
	}
	
	public PreScore addStepTwo(final Score score) {
		final PreScore ps = new PreScore(score);
		// The row is built now and returned at once, but it joins the table only when the posted
		// runnable runs.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				container.add(ps).row();
				// Validating first gives the pane the new row's height, so 100 percent reaches the
				// true bottom.
				scroll.validate();
				scroll.setScrollPercentY(100f);
			}
		});
		return ps;
	}
	
	public void addScore(final Call[] calls) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				container.add(new Score(calls, roundNumber)).row();
				// Incremented inside the runnable, so roundNumber changes only once the post runs.
				roundNumber++;
				scoreMultiplier = 1;
				scroll.validate();
				scroll.setScrollPercentY(100f);
			}
		});
	}
	
	public void addCancelledScore() {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				container.add(new Score(ApplicationScreen.this)).row();
				// Unlike addScore, a cancelled round leaves scoreMultiplier as it is.
				roundNumber++;
				scroll.validate();
				scroll.setScrollPercentY(100f);
			}
		});
	}
	
	public void newStart() {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				// Uses the current number without advancing it, so the next completed row from
				// addScore carries the same number.
				container.add(new Score(roundNumber)).row();
				scroll.validate();
				scroll.setScrollPercentY(100f);
			}
		});
	}
	
	public void showEditButton(final Runnable runnable) {
		// Clearing first drops the previous runnable, so each click runs only the latest one.
		editButton.clearListeners();
		editButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (event.getPointer() != 0) return;
				runnable.run();
				scroll.validate();
				scroll.setScrollPercentY(100f);
			}
		});
		bTable.clearChildren();
		bTable.add(editButton);
		if (DataManager.canShowGraph(key)) bTable.add(graph).spaceLeft(20f);
	}
	
	public void hideEditButton() {
		editButton.clearListeners();
		bTable.clearChildren();
		if (DataManager.canShowGraph(key)) bTable.add(graph).spaceLeft(20f);
	}
	
	/**
	 * Adds number times scoreMultiplier to one player's total; player is the index and must be 0
	 * to 3.
	 */
	public void saveResult(int player, int number) {
		// Example: with a total of 10, multiplier 2 and number 5, the total becomes 20.
		results.set(player, results.get(player) + (scoreMultiplier * number));
	}

	public void addResult(int player, int result) {
		// Overwrites the total directly, with no multiplier.
		results.set(player, result);
	}
	
	public void setRanks() {
		// indexOf picks the first match on ties: totals 5, 9, 9, 1 give king 1 and trash 3.
		int king = results.indexOf(Collections.max(results));
		int trash = results.indexOf(Collections.min(results));
		names.setRanks(king, trash);
	}
	
	public boolean shouldPlayExtraRound() {
		// The leader is the first player with the top total, and runnerUp is the highest other
		// total, floored at zero. Example: 30, 20, 10, 5 gives a gap of 10, so an extra round is
		// due; 40, 20, 0, 0 gives 20, so it is not.
		int k = results.indexOf(Collections.max(results));
		int gap = results.get(k);
		int runnerUp = 0;
		for (int z = 0; z < results.size(); z++) {
			if (z != k && results.get(z) > runnerUp) runnerUp = results.get(z);
		}
		gap -= runnerUp;
		// Only turns negative when the leader is below zero, since runnerUp never drops under 0;
		// for -5, -8, -10, -12 the gap is 5.
		if (gap < 0) gap *= -1;
		return gap <= 13;
	}
	
	public void endGameCheckup() {
		// roundNumber already points past the last finished round, hence the minus one.
		endGameCheckup(roundNumber - 1);
	}
	
	public void endGameCheckup(int round) {
		// From round 18 on, the bar swaps to the extra-round button plus the graph button.
		if (round >= 18) {
			bTable.clearChildren();
			bTable.add(extraRoundButton);
			if (DataManager.canShowGraph(key)) bTable.add(graph).spaceLeft(30f);
		}
	}
	
	public int getResult(int index) {
		return results.get(index);
	}
	
	public Group getScreenshot(boolean addResults) {
		Group ss = new Group();
		ss.setSize(1920f, 1080f);
		ss.addActor(new Image(MainApplication.assets.getTexture("data/Images/Backgrounds/Background.png")));
		// addActor moves the live names and scroll actors out of their current parent into the
		// screenshot group.
		ss.addActor(names);
		ss.addActor(scroll);
		if (addResults) {
			// With addResults the sheet is replaced by one sample row with fixed calls, and a
			// step-two row is posted after it.
			Score s = new Score(1);
			s.calls[0].setCall(3);
			s.calls[1].setCall(1);
			s.calls[2].setCall(6);
			s.calls[2].setCallColor("Spade");
			s.calls[3].setCall(4);
			s.arrow.remove();
			s.setStats(s.getGameStats());
			for (Call c:s.calls) c.waitForResults();
			container.clearChildren();
			container.add(s);
			addStepTwo(null);
		}
		ss.setTouchable(Touchable.disabled);
		return ss;
	}
	
	public void showPopup(Group popup) {
		// The sheet and the edit button ignore touches while the popup is shown; hidePopup
		// restores both.
		scroll.setTouchable(Touchable.disabled);
		editButton.setTouchable(Touchable.disabled);
		addContent(popup);
	}
	
	public void hidePopup(Group popup) {
		scroll.setTouchable(Touchable.enabled);
		editButton.setTouchable(Touchable.enabled);
		popup.remove();
	}
	
	public void setKey(String k) {
		key = k;
	}
	
	public void back() {
		// Continuous rendering is switched off before leaving, and each exit counts toward
		// AdLooper's ad cycle.
		Gdx.graphics.setContinuousRendering(false);
		MenuHierarchy.back();
		AdLooper.loop();
	}
	
	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK) back();
		// Returning false leaves the key event unhandled for other processors.
		return false;
	}
	
	@Override
	public void show() {
		super.show();
		// Both labels are refreshed from Script each time the screen is shown.
		editButton.updateLabel(Script.EDIT_BUTTON);
		extraRoundButton.updateLabel(Script.EXTRA_BUTTON);
	}
}
