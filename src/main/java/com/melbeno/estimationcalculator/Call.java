package com.melbeno.estimationcalculator;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

/**
 * One player's cell in one round row: the call (number, dash, colour), then the result, then the
 * player's new total.
 */
public class Call extends Group {
	/** The call colours in the order a tap on the colour button steps through them. */
	private static final String[] COLORS = {"Suns", "Spade", "Heart", "Diamond", "Trifle"};

	private Score score;
	public int index;
	public boolean caller = false, with = false, dashCall = false, selfRisker = false;
	public int risk = 0;
	public Image risker;
	public int callValue = 0;
	public boolean callInserted = false;
	public int resultValue = 0;
	public boolean resultInserted = false;
	public boolean won = false;
	/** Saved with the round: the colour for the caller, "With", "Risk" plus the risk, or null. */
	public String state = null;

	private String color = null;
	private Label callLabel, resultLabel, riskLabel;
	private Image dashMark, colorButton, mark, correct, wrong;
	private Group callControls, resultControls;

	/**
	 * A new cell of the round being played; in rounds 14 to 18 the player can take the risk.
	 */
	public Call(Score score, int index, boolean selfRiskRound) {
		this.score = score;
		this.index = index;
		init();

		callControls = new Group();
		Image pencil = new Image(MainApplication.assets.getLogoSpriteDrawable("Pencil"));
		pencil.setX(100);
		pencil.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// Only the first touch pointer acts; taps from any other finger are ignored, as in
				// every listener below.
				if (event.getPointer() != 0) return;
				NumberPopup popup = new NumberPopup(Call.this, false);
				// Nobody but the caller may call more than the caller.
				if (!caller) popup.removeNumbersHigherThan(Call.this.score.getGameCall());
				MainApplication.appscreen.showPopup(popup);
			}
		});
		callControls.addActor(pencil);
		Image dash = new Image(MainApplication.assets.getLogoSpriteDrawable("Dash"));
		dash.setX(185);
		dash.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (event.getPointer() != 0) return;
				setDashCall();
			}
		});
		callControls.addActor(dash);
		colorButton = new Image(MainApplication.assets.getLogoSpriteDrawable("Call"));
		colorButton.setX(270);
		colorButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// A dash call cannot take a colour, matching setDashCall clearing the caller's
				// colour.
				if (event.getPointer() != 0 || dashCall) return;
				setCallColor(nextColor());
			}
		});
		callControls.addActor(colorButton);
		risker = new Image(MainApplication.assets.getLogoSpriteDrawable("Risk"));
		risker.setX(355);
		risker.setColor(Color.LIGHT_GRAY);
		risker.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (event.getPointer() != 0) return;
				// The row is reset before this cell is marked, so the reset cannot undo this
				// cell's own mark.
				Call.this.score.resetSelfRiskers();
				selfRisker = true;
				risker.setColor(Color.WHITE);
				Call.this.score.checkSitiuation();
			}
		});
		// The risk button is built in every live cell but is only shown in self-risk rounds.
		if (selfRiskRound) callControls.addActor(risker);
		addActor(callControls);

		resultControls = new Group();
		correct = new Image(MainApplication.assets.getLogoSpriteDrawable("Correct"));
		correct.setX(185);
		correct.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (event.getPointer() != 0) return;
				// A win stores the call itself as the tricks taken.
				setResult(true, callValue);
			}
		});
		resultControls.addActor(correct);
		wrong = new Image(MainApplication.assets.getLogoSpriteDrawable("Wrong"));
		wrong.setX(270);
		wrong.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (event.getPointer() != 0) return;
				NumberPopup popup = new NumberPopup(Call.this, true);
				// Taking exactly the call is a win, not a wrong answer.
				popup.disableNumber(callValue);
				MainApplication.appscreen.showPopup(popup);
			}
		});
		resultControls.addActor(wrong);
	}

	/**
	 * A saved cell; points is the player's total after the round, callValue "DC" a dash call and
	 * state "null" no mark.
	 */
	public Call(boolean won, String points, String state, String callValue) {
		init();
		this.won = won;
		// Here resultValue is the saved total, not the tricks taken; a non-number string throws
		// NumberFormatException.
		resultValue = Integer.parseInt(points.trim());
		resultInserted = true;
		callInserted = true;
		dashCall = callValue.equals("DC");
		// A dash call is stored as 0, so only dashCall tells it apart from a normal call of 0.
		this.callValue = dashCall ? 0 : Integer.parseInt(callValue.trim());
		this.state = state.equals("null") ? null : state;
		if (this.state != null) {
			if (this.state.equals("With")) with = true;
			else if (this.state.startsWith("Risk")) risk = Integer.parseInt(this.state.substring(4));
			else {
				caller = true;
				color = this.state;
			}
		}
		showCall();
		showMark();
		showTotal(resultValue);
	}

	private void init() {
		// Cell layout: the call in 0..85, the result and total in 85..245, the mark and risk
		// number from 355.
		setSize(420, 85);
		Label.LabelStyle style = new Label.LabelStyle(MainApplication.assets.getFont("MainFont"), null);
		callLabel = new Label("", style);
		callLabel.setBounds(0, 0, 85, 85);
		callLabel.setAlignment(Align.center);
		addActor(callLabel);
		dashMark = new Image(MainApplication.assets.getLogoSpriteDrawable("Dash"));
		resultLabel = new Label("", style);
		resultLabel.setBounds(85, 0, 160, 85);
		resultLabel.setAlignment(Align.center);
		mark = new Image();
		mark.setX(355);
		riskLabel = new Label("", style);
		riskLabel.setBounds(355, 0, 85, 85);
		riskLabel.setAlignment(Align.center);
	}

	private String nextColor() {
		for (int i = 0; i < COLORS.length; i++)
			if (COLORS[i].equals(color)) return i + 1 < COLORS.length ? COLORS[i + 1] : null;
		return COLORS[0];
	}

	private void setDashCall() {
		dashCall = true;
		callValue = 0;
		callInserted = true;
		// A dash call is never the caller.
		if (caller) setCallColor(null);
		showCall();
		score.checkSitiuation();
	}

	public void setCall(int n) {
		callValue = n;
		callInserted = true;
		dashCall = false;
		showCall();
		score.checkCalls();
		score.checkSitiuation();
	}

	/**
	 * Makes this player the caller with the given colour, the others stop being callers; null
	 * clears this cell's colour only.
	 */
	public void setCallColor(String color) {
		// Colours are cleared before this one is set, so this cell is the only one left with a
		// colour.
		if (color != null) score.clearColors();
		this.color = color;
		caller = color != null;
		// The colour name is also the name of the sprite the button shows.
		colorButton.setDrawable(MainApplication.assets.getLogoSpriteDrawable(caller ? color : "Call"));
		score.checkCalls();
		score.checkSitiuation();
	}

	public void setWith() {
		with = true;
		showMark();
	}

	public void setRisk(int risk) {
		this.risk = risk;
		showMark();
	}

	/**
	 * The calls are accepted: the calling controls give way to won and lost.
	 */
	public void waitForResults() {
		callControls.remove();
		correct.setColor(Color.WHITE);
		wrong.setColor(Color.WHITE);
		addActor(resultControls);
		showMark();
	}

	/**
	 * Undoes waitForResults for the Edit Calls button.
	 */
	public void backToEditing() {
		resultControls.remove();
		addActor(callControls);
		// The result and the with and risk marks are dropped; the call, the colour and the
		// self-risk mark are kept.
		won = false;
		resultInserted = false;
		resultValue = 0;
		with = false;
		risk = 0;
		resultLabel.remove();
		mark.remove();
		riskLabel.remove();
	}

	/**
	 * All lost: the cell keeps its call and loses its controls.
	 */
	public void cancel() {
		callControls.remove();
		resultControls.remove();
		mark.remove();
		riskLabel.remove();
		resultLabel.remove();
	}

	public void setWrongAnswer(int n) {
		setResult(false, n);
	}

	private void setResult(boolean won, int tricks) {
		this.won = won;
		resultValue = tricks;
		resultInserted = true;
		// The pressed choice stays white and the other is dimmed.
		correct.setColor(won ? Color.WHITE : Color.DARK_GRAY);
		wrong.setColor(won ? Color.DARK_GRAY : Color.WHITE);
		// A win shows no tricks; a loss shows them in brackets, e.g. "(3)".
		resultLabel.setText(won ? "" : "(" + tricks + ")");
		addActor(resultLabel);
		score.checkAfterSitiuation();
	}

	/**
	 * Adds this round's points to the player's total, by the stored settings, and shows the total.
	 */
	public void calculate() {
		BackLoader l = MainApplication.loader;
		boolean over = score.getGameStats() > 0;
		int points;
		if (won) {
			if (dashCall)
				points = over ? l.getInteger("DASH_WIN_OVER", SettingsMenu.DASH_WIN_OVER_DEF) : l.getInteger("DASH_WIN_UNDER", SettingsMenu.DASH_WIN_UNDER_DEF);
			else if (callValue == 0)
				points = over ? l.getInteger("NORMAL_DASH_WIN_OVER", SettingsMenu.NORMAL_DASH_WIN_OVER_DEF) : l.getInteger("NORMAL_DASH_WIN_UNDER", SettingsMenu.NORMAL_DASH_WIN_UNDER_DEF);
			else if (callValue >= 8)
				points = l.getInteger(SettingsMenu.getHighCallKey(callValue, true), SettingsMenu.getHighCallDefault(callValue, true));
			else {
				// With ROUND_WIN at 10, a caller who wins a call of 6 gets 10 + 6 + 10 = 26.
				points = l.getInteger("ROUND_WIN", SettingsMenu.ROUND_WIN_DEF) + callValue;
				if (caller || with) points += 10;
			}
			// The only-winner and risk bonuses apply after every win branch, dash calls included.
			if (score.isOnlyWinner(index)) points += l.getInteger("ROUND_ONLY_WIN", SettingsMenu.ROUND_ONLY_WIN_DEF);
			points += l.getInteger("RISK_POINTS", SettingsMenu.RISK_POINTS_DEF) * risk;
		} else {
			if (dashCall)
				points = -(over ? l.getInteger("DASH_LOSE_OVER", SettingsMenu.DASH_LOSE_OVER_DEF) : l.getInteger("DASH_LOSE_UNDER", SettingsMenu.DASH_LOSE_UNDER_DEF));
			else if (callValue == 0)
				points = -(over ? l.getInteger("NORMAL_DASH_LOSE_OVER", SettingsMenu.NORMAL_DASH_LOSE_OVER_DEF) : l.getInteger("NORMAL_DASH_LOSE_UNDER", SettingsMenu.NORMAL_DASH_LOSE_UNDER_DEF));
			else if (callValue >= 8)
				points = -l.getInteger(SettingsMenu.getHighCallKey(callValue, false), SettingsMenu.getHighCallDefault(callValue, false));
			else {
				// The loss grows with the miss: with ROUND_LOOSE at 10, a call of 4 that took 6
				// costs 10 + 2 = 12.
				points = -(l.getInteger("ROUND_LOOSE", SettingsMenu.ROUND_LOOSE_DEF) + Math.abs(callValue - resultValue));
				if (caller || with) points -= 10;
			}
			if (score.isOnlyLoser(index)) points -= l.getInteger("ROUND_ONLY_LOOSE", SettingsMenu.ROUND_ONLY_LOOSE_DEF);
			points -= l.getInteger("RISK_POINTS", SettingsMenu.RISK_POINTS_DEF) * risk;
		}
		// The points are saved first, so the total read back below already includes them.
		MainApplication.appscreen.saveResult(index, points);
		// Same precedence as showMark: the colour, then "With", then the risk.
		state = caller ? color : with ? "With" : risk != 0 ? "Risk" + risk : null;
		resultControls.remove();
		showMark();
		showTotal(MainApplication.appscreen.getResult(index));
	}

	private void showCall() {
		if (dashCall) {
			callLabel.setText("");
			addActor(dashMark);
		} else {
			dashMark.remove();
			callLabel.setText(Integer.toString(callValue));
		}
	}

	/** Shows the player's total and, beside it, won or lost. */
	private void showTotal(int total) {
		resultLabel.setText(Integer.toString(total));
		addActor(resultLabel);
		// A new result image is added on every call of this method.
		Image result = new Image(MainApplication.assets.getLogoSpriteDrawable(won ? "Correct" : "Wrong"));
		result.setX(270);
		addActor(result);
	}

	/** The caller's colour, else the 'With' mark, else the risk with its number. */
	private void showMark() {
		String name = caller ? color : with ? "With" : risk != 0 ? "Risk" : null;
		mark.setDrawable(name == null ? null : MainApplication.assets.getLogoSpriteDrawable(name));
		// Resized to the drawable's preferred size, which is 0 by 0 when there is no mark.
		mark.setSize(mark.getPrefWidth(), mark.getPrefHeight());
		addActor(mark);
		// Removed first, so a stale risk number never stays behind a different mark.
		riskLabel.remove();
		if ("Risk".equals(name)) {
			riskLabel.setText(Integer.toString(risk));
			addActor(riskLabel);
		}
	}
}
