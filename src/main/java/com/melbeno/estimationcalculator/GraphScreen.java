/*
 * Builds the score graph screen from a saved-game key. The key is parsed into graph data, which
 * feeds both a GraphBox and a GraphNamesPaper, and the names paper is registered as the graph's
 * cursor callback so it receives score updates. Back navigation depends on whether the screen was
 * opened from a running game.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.Input;

/**
*
* Class Description: This class contain the code for showing the score graph
* together with the players' names and scores.
*/
public class GraphScreen extends TiledScreen {

	public GraphScreen(final String key, final boolean fromGame) {
		super(true);

		GraphData data = DataManager.parseToGraph(key);

		addContent(new GraphPaper());
		
		GraphBox graph = new GraphBox(1100, 700);
		graph.setPosition(650, 150);
	    // initialize(data) runs before the graph is added to the screen, so the box already holds
	    // its data when it first becomes content.
	    graph.initialize(data);
		addContent(graph);

		GraphNamesPaper names = new GraphNamesPaper(graph, data);
		names.setPosition(40, 210);
		addContent(names);
		
		graph.setCursorCallBack(names);

		addContent(getImageButton("BackTapeButton", 30, 10, new Runnable() {
			public void run() {
				
				if( fromGame ) 
					MenuHierarchy.getApp().setScreen( MainApplication.appscreen );
				else 
					MenuHierarchy.back();
				
			}
		} ), false );
		
		// When not opened from a game, a second tape button at the top reloads the score for the
		// same key.
		if( !fromGame ) {
			addContent(getImageButton( "BackTapeButton", 30, 870, new Runnable() {
				public void run() {
					MainApplication.assets.playSound("Click1");					
					DataManager.loadScore(key);
				}
			} , true ), true);
		}
	}
	
	@Override
	public void hide() {
		super.hide();
		// The stage is disposed on every hide, so this screen instance cannot be shown again
		// afterwards; a new one must be built.
		getStage().dispose();
	}

	@Override
	public boolean keyDown( int keycode ) {

		// The hardware Back key always goes back through the menu hierarchy, even when fromGame is
		// true. Returning false leaves the event marked unhandled.
		if ( keycode == Input.Keys.BACK ) {
			MenuHierarchy.back();
		}
		return false;
	}
}
