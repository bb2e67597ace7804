/*
 * Menu screen that lays out the saved games as GameObject cards in the TiledScreen container, with
 * buttons for back, new game, delete mode (trash), scoreboard and edit mode. The two mode flags
 * are read by each card's tap listener. Entering either mode greys out the other mode's button, so
 * only one is active at a time. Tapping the open trash again rebuilds the container and deletes
 * the scores of the selected cards. show refreshes the button states and asks DataManager to load
 * the games; hide drops both modes without deleting anything.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class GamesMenu extends TiledScreen {
	boolean onDeleteMode = false, onEditMode=false;
	private Image trash, score, edit;

	public GamesMenu() {
		super(true);
		
		addContent(getImageButton("BackTapeButton", 30, 10, new Runnable() {
			public void run() {
				MenuHierarchy.back();
			}
		}), false);
		
		addContent(getImageButton("NewGame", 30, 870, new Runnable() {
			public void run() {
				// On first use the help screen opens before any game starts.
				if(MainApplication.loader.getBoolean("FIRST_TIME")){
					MenuHierarchy.getApp().setScreen(new HelpScreen(true));
				}else{
					MainApplication.assets.playSound("Click1");
					// Kept in MainApplication.appscreen so a card with the same key can return to
					// this running game.
					MainApplication.appscreen= new ApplicationScreen();
					MenuHierarchy.getApp().setScreen(MainApplication.appscreen);
				}
			}
		}), true);

		trash = new Image(MainApplication.assets.getObjectSpriteDrawable("TrashClosed"));
		trash.setPosition(30, 360);
		trash.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// A second tap on the open trash confirms the deletion through closeTrash.
				if (onDeleteMode) {
					MainApplication.assets.playSound("Click2");
					closeTrash();
				} else {
					MainApplication.assets.playSound("Click1");
					onDeleteMode=true;
					setCrosses(true);
					trash.setDrawable(MainApplication.assets.getObjectSpriteDrawable("TrashOpen"));
					setButtonEnabled(edit,false);
				}
			}
		});
		addContent(trash, true);
		
		score = getImageButton("ScoreButton", 30, 700, new Runnable() {
			@Override
			public void run() {
				MainApplication.assets.playSound("Click1");
				MenuHierarchy.getApp().setScreen(new ScoreBoardScreen(ScoreBoardParser.initialize()));
			}
		});
		addContent(score, true);
		
		edit = getImageButton("EditButtonOff", 30, 530, new Runnable() {
			@Override
			public void run() {
				if(onEditMode){
					MainApplication.assets.playSound("Click2");
					onEditMode=false;
				}else{
					MainApplication.assets.playSound("Click1");
					onEditMode=true;
				}
				edit.setDrawable(MainApplication.assets.getObjectSpriteDrawable("EditButton"+(onEditMode?"On":"Off")));
				setPencils(onEditMode);
				// Trash is disabled while editing, just as edit is disabled while deleting.
				setButtonEnabled(trash, !onEditMode);
			}
		});
		addContent(edit, true);
	}
	/**
	 * Enabling is refused when the loader has no saved keys: the recursive call greys the button
	 * out instead, so an empty list leaves both mode buttons inactive.
	 */
	private void setButtonEnabled(Image button, boolean enable){
		if(enable){
			if(MainApplication.loader.getKeys().length==0) setButtonEnabled(button, false);
			else{
				button.setColor(Color.WHITE);
				button.setTouchable(Touchable.enabled);
			}
		}else{
			button.setColor(Color.GRAY);
			button.setTouchable(Touchable.disabled);
		}
	}
	/**
	 * refreshObjects must run while onDeleteMode is still true, because it removes selected cards
	 * only in delete mode. Afterwards the scoreboard button is rechecked, since deletions may
	 * change what it can show.
	 */
	private void closeTrash(){
		if(onDeleteMode){
			refreshObjects();
			onDeleteMode=false;
			setCrosses(false);
			trash.setDrawable(MainApplication.assets.getObjectSpriteDrawable("TrashClosed"));
		}
		refreshScoreButton();
		setButtonEnabled(edit, true);
		setButtonEnabled(trash, true);
	}
	
	public void addGameObject(GameObject go){
		// Cards form rows of three: once a cell lands in column 2 (zero-based), a new row starts.
		if(go!=null && go instanceof GameObject)	if(getContainer().add(go).getColumn()==2) getContainer().row();
	}
	public void refreshObjects() {	
		// Copied before clearing, because clearChildren empties the live array. The backing items
		// array can hold trailing null slots, which the null check below skips.
		Actor[] acts=getContainer().getChildren().items.clone();
		getContainer().clearChildren();
		for(Actor a:acts){
			if(a!=null && a instanceof GameObject){
				if(((GameObject)a).selected && onDeleteMode){
					// Each deletion scrolls back to the top; every other card is re-added, which
					// rebuilds the rows.
					getScrollPane().setScrollY(0);
					MainApplication.loader.removeScore(((GameObject)a).key);
				}else addGameObject((GameObject)a);		
			}
		}

	}
	/**
	 * Also clears every selection, so entering or leaving delete mode starts with nothing marked.
	 */
	private void setCrosses(boolean visible){
		for(Actor go:getContainer().getChildren().items){
			if(go!=null && go instanceof GameObject){
				((GameObject)go).cross.setVisible(visible);
				((GameObject)go).selected=false;
				((GameObject)go).graph.setVisible(!visible);
			}
		}
	}
	private void setPencils(boolean visible){
		for(Actor go:getContainer().getChildren().items){
			if(go!=null && go instanceof GameObject){
				((GameObject)go).pencil.setVisible(visible);
				((GameObject)go).graph.setVisible(!visible);
			}
		}
	}
	private void refreshScoreButton() {
		boolean canShow = ScoreBoardParser.canShowScoreboard();
		score.setColor((canShow ? Color.WHITE : Color.GRAY));
		score.setTouchable((canShow ? Touchable.enabled : Touchable.disabled));
		
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		
		// Every card is rescaled from its 550x550 size before the grid is rebuilt.
		for(Actor a:getContainer().getChildren()) setToScale(a, 550, 550, 1+ getScale());
		refreshObjects();
		
		// When the horizontal scale exceeds the vertical one, a spacer group is added in its own
		// row after the cards.
		if(getScaleX()>getScaleY()){
			getContainer().row();
			Group p= new Group();
			p.setSize(550, -getGutterHeight()*3);
			getContainer().add(p);
		}
		
		getScrollPane().setY(getGutterHeight());
	}
	
	@Override
	public void show() {
		super.show();
		refreshScoreButton();
		setButtonEnabled(edit, true);
		setButtonEnabled(trash, true);
		// Runs after the buttons are updated; their enabled state depends on the loader's keys,
		// not on the cards.
		DataManager.loadGames();

	}
	
	@Override
	public void hide() {
		// Unlike closeTrash, no refreshObjects call happens here, so leaving the screen drops the
		// selections without deleting anything.
		super.hide();
		if(onDeleteMode){
			onDeleteMode=false;
			setCrosses(false);
			trash.setDrawable(MainApplication.assets.getObjectSpriteDrawable("TrashClosed"));
		}
		if(onEditMode){
			onEditMode=false;
			setPencils(false);
			edit.setDrawable(MainApplication.assets.getObjectSpriteDrawable("EditButtonOff"));
		}
	}
	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Input.Keys.BACK) MenuHierarchy.back();
		// Returns false, so the key event is not marked as handled.
		return false;
	}
}
