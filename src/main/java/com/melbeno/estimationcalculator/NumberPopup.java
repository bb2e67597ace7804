/*
 * Shows a picker of the numbers 0 to 13 for one player and hands the tapped number to that
 * player's Call, as its call or, when results is true, as its wrong answer. Each number is a Label
 * with a transparent Image laid over it; the Image takes the tap, and its name holds the number
 * that the shared listener parses back. Tapping outside the panel, tapping the cross or picking a
 * number all close the popup through hide(). After building it, callers can grey out choices with
 * disableNumber or removeNumbersHigherThan.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class NumberPopup extends Group{
	
	/**
	 * Labels for 0 to 13, where the index equals the number shown; disableNumber restyles a label
	 * by that index.
	 */
	Label [] number;
	/**
	 * Hit areas at the same indexes as the labels; these, not the labels, receive the taps, so
	 * turning off touch here is what blocks a number.
	 */
	Image [] selector;
	
	public NumberPopup(final Call call, final boolean results) {
		
		// Fourteen slots for 0 through 13; removeNumbersHigherThan loops over exactly this count.
		number = new Label[14];
		selector = new Image [14];
		
		setSize(1270, 630);
		setPosition(325, 225);
		
		Texture txt = MainApplication.assets.manager.get("data/Images/Backgrounds/Popup.png");
		txt.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		Image background = new Image(txt);
		
		// An Image with no drawable draws nothing but still receives touches; scaled five times
		// about its centre, it reaches well past the panel, so a tap outside the panel closes the
		// popup.
		Image space = new Image();
		space.setSize(background.getWidth(), background.getHeight());
		space.setOrigin(background.getWidth()/2, background.getHeight()/2);
		space.setScale(5);
		space.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				hide();
			}
		});
		// Added before the background, so the background sits on top and takes taps inside the
		// panel, which then do not reach this catcher.
		addActor(space);
		
		addActor(background);

		Group numbers = new Group();
		
		// One listener serves all fourteen selectors and reads the number from the tapped actor's
		// name: tapping selector[10] gives the name "10", parsed to 10. It then closes the popup
		// either way.
		ClickListener cl = new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(results){
					call.setWrongAnswer(Integer.parseInt(event.getTarget().getName()));
				}else{
					call.setCall(Integer.parseInt(event.getTarget().getName()));
				}
				hide();
			}
		};
	
		LabelStyle style = new LabelStyle();
		
		BitmapFont font = MainApplication.assets.manager.get("data/Fonts/Black.fnt",BitmapFont.class);
		// Linear filtering keeps the glyphs smooth when the font texture is drawn at a scaled
		// size.
		font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		style.font = font;
		
		// The title is the player's name, looked up through call.index.
		Label title = new Label(MainApplication.appscreen.names.getName(call.index)+" :", style);
		title.setBounds(600, 450, 85, 85);
		title.setAlignment(Align.center);
		addActor(title);
		

		// The first row holds 0 to 7 at y 310, with x starting at 150 and rising by 120 per
		// number.
		number [0] = new Label("0", style);
		number [0].setBounds(150, 310, 85, 85);
		number [0].setAlignment(Align.center);
		numbers.addActor(number [0]);
		
		// The selector is 95 by 95 at the same corner as the 85 by 85 label, so it covers the
		// label plus a margin to the right and top; it is added after the label, so it lies above
		// it and receives the tap.
		selector[0] = new Image();
		selector[0].setSize(95, 95);
		selector[0].setName("0");
		selector[0].addListener(cl);
		selector[0].setPosition(150, 310);
		numbers.addActor(selector[0]);
		
		number [1] = new Label("1", style);
		number [1].setBounds(270, 310, 85, 85);
		number [1].setAlignment(Align.center);
		numbers.addActor(number [1]);
		
		selector[1] = new Image();
		selector[1].setSize(95, 95);
		selector[1].setName("1");
		selector[1].addListener(cl);
		selector[1].setPosition(270, 310);
		numbers.addActor(selector[1]);

		number [2] = new Label("2", style);
		number [2].setBounds(390, 310, 85, 85);
		number [2].setAlignment(Align.center);
		numbers.addActor(number [2]);
		
		selector[2] = new Image();
		selector[2].setSize(95, 95);
		selector[2].setName("2");
		selector[2].addListener(cl);
		selector[2].setPosition(390, 310);
		numbers.addActor(selector[2]);
		
		number [3] = new Label("3", style);
		number [3].setBounds(510, 310, 85, 85);
		number [3].setAlignment(Align.center);
		numbers.addActor(number [3]);
		
		selector[3] = new Image();
		selector[3].setSize(95, 95);
		selector[3].setName("3");
		selector[3].addListener(cl);
		selector[3].setPosition(510, 310);
		numbers.addActor(selector[3]);
		
		number [4] = new Label("4", style);
		number [4].setBounds(630, 310, 85, 85);
		number [4].setAlignment(Align.center);
		numbers.addActor(number [4]);
		
		selector[4] = new Image();
		selector[4].setSize(95, 95);
		selector[4].setName("4");
		selector[4].addListener(cl);
		selector[4].setPosition(630, 310);
		numbers.addActor(selector[4]);
		
		number [5] = new Label("5", style);
		number [5].setBounds(750, 310, 85, 85);
		number [5].setAlignment(Align.center);
		numbers.addActor(number [5]);
		
		selector[5] = new Image();
		selector[5].setSize(95, 95);
		selector[5].setName("5");
		selector[5].addListener(cl);
		selector[5].setPosition(750, 310);
		numbers.addActor(selector[5]);
		
		number [6] = new Label("6", style);
		number [6].setBounds(870, 310, 85, 85);
		number [6].setAlignment(Align.center);
		numbers.addActor(number [6]);
		
		selector[6] = new Image();
		selector[6].setSize(95, 95);
		selector[6].setName("6");
		selector[6].addListener(cl);
		selector[6].setPosition(870, 310);
		numbers.addActor(selector[6]);
		
		number [7] = new Label("7", style);
		number [7].setBounds(990, 310, 85, 85);
		number [7].setAlignment(Align.center);
		numbers.addActor(number [7]);
		
		selector[7] = new Image();
		selector[7].setSize(95, 95);
		selector[7].setName("7");
		selector[7].addListener(cl);
		selector[7].setPosition(990, 310);
		numbers.addActor(selector[7]);
		
		// The second row holds 8 to 13 at y 140, with uneven x steps from 150 to 990.
		number [8] = new Label("8", style);
		number [8].setBounds(150, 140, 85, 85);
		number [8].setAlignment(Align.center);
		numbers.addActor(number [8]);
		
		selector[8] = new Image();
		selector[8].setSize(95, 95);
		selector[8].setName("8");
		selector[8].addListener(cl);
		selector[8].setPosition(150, 140);
		numbers.addActor(selector[8]);
		
		number [9] = new Label("9", style);
		number [9].setBounds(320, 140, 85, 85);
		number [9].setAlignment(Align.center);
		numbers.addActor(number [9]);
		
		selector[9] = new Image();
		selector[9].setSize(95, 95);
		selector[9].setName("9");
		selector[9].addListener(cl);
		selector[9].setPosition(320, 140);
		numbers.addActor(selector[9]);
		
		number [10] = new Label("10", style);
		number [10].setBounds(490, 140, 85, 85);
		number [10].setAlignment(Align.center);
		numbers.addActor(number [10]);
		
		selector[10] = new Image();
		selector[10].setSize(95, 95);
		selector[10].setName("10");
		selector[10].addListener(cl);
		selector[10].setPosition(490, 140);
		numbers.addActor(selector[10]);
		
		number [11] = new Label("11", style);
		number [11].setBounds(650, 140, 85, 85);
		number [11].setAlignment(Align.center);
		numbers.addActor(number [11]);
		
		selector[11] = new Image();
		selector[11].setSize(95, 95);
		selector[11].setName("11");
		selector[11].addListener(cl);
		selector[11].setPosition(650, 140);
		numbers.addActor(selector[11]);
		
		number [12] = new Label("12", style);
		number [12].setBounds(810, 140, 85, 85);
		number [12].setAlignment(Align.center);
		numbers.addActor(number [12]);

		selector[12] = new Image();
		selector[12].setSize(95, 95);
		selector[12].setName("12");
		selector[12].addListener(cl);
		selector[12].setPosition(810, 140);
		numbers.addActor(selector[12]);

		number [13] = new Label("13", style);
		number [13].setBounds(990, 140, 85, 85);
		number [13].setAlignment(Align.center);
		numbers.addActor(number [13]);
		
		selector[13] = new Image();
		selector[13].setSize(95, 95);
		selector[13].setName("13");
		selector[13].addListener(cl);
		selector[13].setPosition(990, 140);
		numbers.addActor(selector[13]);

		addActor(numbers);
		
		// The cross closes the popup without choosing a number.
		Image back = new Image(MainApplication.assets.getLogoSpriteDrawable("Cross"));
		back.setPosition(1140, 490);
		back.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				hide();
			}
		});
		addActor(back);
		
	}

	/**
	 * The number stays visible in the red font but can no longer be picked, because its selector
	 * stops taking touches. n must be from 0 to 13, or the array access throws.
	 */
	public void disableNumber(int n){
		LabelStyle style = new LabelStyle();
		
		BitmapFont font = MainApplication.assets.manager.get("data/Fonts/Red.fnt",BitmapFont.class);
		font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		style.font = font;
		
		number[n].setStyle(style);
		selector[n].setTouchable(Touchable.disabled);
	}
	
	/**
	 * Disables every index above n: n = 7 disables 8 to 13, n of 13 or more disables none, and a
	 * negative n disables all fourteen.
	 */
	public void removeNumbersHigherThan(int n){
		for (int i = 0; i < 14; i++) {
			if(i>n){
				disableNumber(i);
			}
		}
	}
	
	/**
	 * Every way of closing the popup ends here, and the app screen does the removal.
	 */
	public void hide(){
		MainApplication.appscreen.hidePopup(this);
	}
	
}
