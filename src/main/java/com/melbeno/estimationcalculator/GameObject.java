/*
 * Builds one saved-game card as a scene2d group. The card shows a background picked by card
 * colour, four player names shrunk to fit, a date, the rounds left, a pin, and overlay icons that
 * GamesMenu shows or hides. A transparent image covering the whole card is added after the visible
 * parts and catches taps. It routes each tap by GamesMenu's delete and edit flags, and by whether
 * the running ApplicationScreen has the same key. The graph button is added after that image, so
 * it is hit first, and only when DataManager allows a graph for this key.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

class GameObject extends Group {
	/**
	 * Toggled only while the menu is in delete mode; GamesMenu.refreshObjects reads it to decide
	 * which scores to remove.
	 */
	boolean selected=false;
	/**
	 * Identifies the saved game and is passed on to DataManager, GraphScreen and EditNamesPopup.
	 */
	String key;
	/**
	 * Package-visible so GamesMenu can switch their visibility for its delete and edit modes.
	 */
	Image cross,mark,pencil,graph;

	public GameObject (final String key,String nam1, String nam2, String nam3, String nam4, String dat, int roundsLeft, int cardColor, int pinColor)  {
		super();
		this.key=key;
		setSize(550, 550);
		// Random tilt between -5 and 5 degrees, so the cards look scattered.
		setRotation(MathUtils.random(-5, 5));
		
		// The colour number becomes part of the file name, e.g. 2 loads GameObject2.png.
		Image background = new Image(MainApplication.assets.getTexture("data/Images/Objects/GameObject" + cardColor + ".png"));
		addActor(background);

		LabelStyle playerStyle = new LabelStyle(MainApplication.assets.getFont("SmallBlue"), Color.WHITE);
		LabelStyle infoStyle = new LabelStyle(MainApplication.assets.getFont("SmallBlack"), Color.WHITE);
		
		/*
		 * Player Names
		 */
		Label name1 = new Label(nam1, playerStyle);
		name1.setBounds(70,340,230,85);
		name1.setAlignment(Align.left);
		// pack sizes the label to its text, so the check below sees the real text width.
		name1.pack();
		// Text wider than the slot is scaled down to fit, e.g. a packed width of 460 gives scale
		// 230/460 = 0.5.
		if(name1.getWidth()>230) name1.setFontScale(230/name1.getWidth());
		else name1.setFontScale(1f);
		// Width is reset afterwards, so every name keeps the same left-aligned box however long it
		// is.
		name1.setWidth(230);
		addActor(name1);

		Label name2 = new Label(nam2, playerStyle);
		// The middle two name slots are narrower (210) than the first (230) and the last (240).
		name2.setBounds(70,270,210,85);
		name2.setAlignment(Align.left);
		name2.pack();
		if(name2.getWidth()>210) name2.setFontScale(210/name2.getWidth());
		else name2.setFontScale(1f);
		name2.setWidth(210);
		addActor(name2);

		Label name3 = new Label(nam3, playerStyle);
		name3.setBounds(70,200,210,85);
		name3.setAlignment(Align.left);
		name3.pack();
		if(name3.getWidth()>210) name3.setFontScale(210/name3.getWidth());
		else name3.setFontScale(1f);
		name3.setWidth(210);
		addActor(name3);

		Label name4 = new Label(nam4, playerStyle);
		name4.setBounds(70,130,240,85);
		name4.setAlignment(Align.left);
		name4.pack();
		if(name4.getWidth()>240) name4.setFontScale(240/name4.getWidth());
		else name4.setFontScale(1f);
		name4.setWidth(240);
		addActor(name4);

		/*
		 * DATE
		 */
		Label date = new Label(dat, infoStyle);
		date.setBounds(230,60,85,85);
		date.setAlignment(Align.center);
		addActor(date);
		
		/*
		 * Rounds left
		 */ 
		//negative values are shown as 0
		if(roundsLeft<0) roundsLeft=0;
		Label rounds = new Label(Integer.toString(roundsLeft), infoStyle);
		rounds.setBounds(335,185,85,85);
		rounds.setAlignment(Align.center);
		addActor(rounds);
		Image rl = new Image(MainApplication.assets.getTexture("data/Images/Objects/RoundsLeft.png"));
		rl.setPosition(270,180);
		addActor(rl);
		
		/*
		 * Hint label, text taken from the script messages
		 */
		Label roundsLeftText = new Label(Script.getMessage(Script.ROUNDS_LEFT).getMessage(),new LabelStyle(MainApplication.assets.getFont("Black"), Color.WHITE));
		roundsLeftText.setAlignment(Align.top);
		// A 1x1 box with top alignment anchors the text near a point rather than inside a fixed
		// area.
		roundsLeftText.setBounds(370, 360, 1, 1);
		roundsLeftText.setFontScale(0.45f);
		addActor(roundsLeftText);
		
		/*
		 * Pin
		 */
		Image pin=new Image(MainApplication.assets.getPinSpriteDrawable(pinColor));
		pin.setPosition(230, 425);
		addActor(pin);
		
		/**
		 * Cross
		 */
		cross = new Image(MainApplication.assets.getLogoSpriteDrawable("Cross"));
		cross.setPosition(390, 390);
		// Origin value 1 is Align.center, so the random tilt below turns the cross about its
		// middle.
		cross.setOrigin(1);
		cross.setRotation(MathUtils.random(-10,10));
		cross.setVisible(false);
		addActor(cross);
		
		// Mark and pencil sit where the cross sits; the current mode decides which of them shows.
		mark = new Image(MainApplication.assets.getLogoSpriteDrawable("Mark"));
		mark.setPosition(390, 390);
		mark.setVisible(false);
		addActor(mark);
		
		
		/*
		 * Buttons
		 */
		
		pencil = new Image(MainApplication.assets.getLogoSpriteDrawable("Pencil"));
		pencil.setPosition(390, 390);
		pencil.setVisible(false);
		addActor(pencil);
		
		graph = new Image(MainApplication.assets.getObjectSpriteDrawable("GraphButton"));
		graph.setPosition(395, 400);
		// Visible by default; GamesMenu hides it while crosses or pencils are shown.
		graph.setVisible(true);
		graph.addListener(new ClickListener(){
			@Override 
			public void clicked(InputEvent event, float x, float y) {
				MenuHierarchy.getApp().setScreen(new GraphScreen(key, false));
			}
		});
		
		
		// An Image with no drawable draws nothing but still takes touches across the whole card.
		Image space = new Image();
		space.setSize(getWidth(), getHeight());
		space.addListener(new ClickListener(){
			@Override 
			public void clicked(InputEvent event, float x, float y) {
				// Checked in order: delete mode, then edit mode, then returning to the game
				// already running, otherwise loading the game from storage.
				if(MainApplication.gamesmenu.onDeleteMode){
					//if is selected, unselect, else select it
					if(selected){
						// The assignment inside the call updates the flag and the tick's
						// visibility together.
						mark.setVisible(selected=false);
					}else{
						mark.setVisible(selected=true);
					}
				}else if(MainApplication.gamesmenu.onEditMode){
					MainApplication.gamesmenu.addActor(new EditNamesPopup(key));
				}else if(MainApplication.appscreen!=null && MainApplication.appscreen.key.equals(GameObject.this.key)){
					MenuHierarchy.getApp().setScreen(MainApplication.appscreen);
				}else{
					DataManager.loadScore(GameObject.this.key);
				}
			}
		});
		/*
		 * Add stuff to stage
		 */
		addActor(space);
		// Added last, so it lies above the tap-catching image and gets its taps first.
		if(DataManager.canShowGraph(key)) addActor(graph);
	}
}
