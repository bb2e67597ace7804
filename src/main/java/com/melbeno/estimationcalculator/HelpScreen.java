/*
 * Shows a five-page help tutorial. Each page pairs a scaled screenshot of an application screen,
 * built from a composed key string, with a HelpPaper that explains it. Only one page is visible at
 * a time, and currentPage tracks it. The back and next buttons step through the pages and leave
 * the screen past either end. In first-time mode, Back is hidden on page 0 and ignored on the
 * hardware key, and finishing the tutorial opens a fresh main application screen.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

/**
*
* Class Description: This class contain the code for making a help screen
* with pages full of hints & instructions
*/
public class HelpScreen extends TiledScreen {

	/** firstTime - is this the first time the tutorial is being seen */
	private boolean firstTime = false;
	/** currentPage - The page curently shown */
	private int currentPage = 0;
	/** pages - The different help pages */
	private Group[] pages = new Group[] {
		new Group(),
		new Group(),
		new Group(),
		new Group(),
		new Group()
	};
	/** backButton - Button wtih a backButton Graphic on it */
	private Image backButton;
	/** nextButton - Button wtih a nextButton Graphic on it */
	private Image nextButton;
	
	/**
	 * Function Description: This function should be used to create a new help screen
	 */
	public HelpScreen( boolean firstTime ) {
		super(true);
		this.firstTime = firstTime;
		
		// Each screenshot is scaled to 0.75 about its centre, centred on (960, 540), then raised
		// 30 px, so every page frames its screenshot the same way.
		Group ss = DataManager.getApplicationScreen(null).getScreenshot( false );
		ss.setOrigin( Align.center );
		ss.setScale( 0.75f );
		ss.setPosition( 960, 540, Align.center );
		ss.moveBy( 0, 30 );
		pages[0].addActor( ss );
		
		HelpPaper step1 = new HelpPaper( Script.getMessage( Script.HELP_ONE ).getTitle(),
				Script.getMessage( Script.HELP_ONE ).getMessage(), 4);
		step1.setPosition( 70, 300 );
		pages[0].addActor( step1 );

		// Page 1's screenshot comes from a key string built with DataManager.MAIN_SEPARATOR. Page
		// 2 uses the same string but passes true to getScreenshot.
		Group ss1 = DataManager.getApplicationScreen("null" + DataManager.MAIN_SEPARATOR + "Name 1" + DataManager.MAIN_SEPARATOR + "Name 2" + DataManager.MAIN_SEPARATOR + "Name 3" + DataManager.MAIN_SEPARATOR + "Name 4" + DataManager.MAIN_SEPARATOR +
					"0" + DataManager.MAIN_SEPARATOR + "2" + DataManager.MAIN_SEPARATOR + "5" + DataManager.MAIN_SEPARATOR)
				.getScreenshot( false );
		ss1.setOrigin( Align.center );
		ss1.setScale( 0.75f );
		ss1.setPosition( 960, 540, Align.center );
		ss1.moveBy( 0, 30 );
		pages[1].addActor( ss1 );
		
		HelpPaper step2 = new HelpPaper( Script.getMessage( Script.HELP_TWO ).getTitle(),
				Script.getMessage( Script.HELP_TWO ).getMessage(), 4);
		// Each insert call must follow the paper's creation and happen once, because it adds new
		// actors to that card.
		step2.insertCallHints();
		step2.setPosition( 70, 280 );
		pages[1].addActor( step2 );
		addContent( pages[1] );
		
		Group ss2 = DataManager.getApplicationScreen("null" + DataManager.MAIN_SEPARATOR + "Name 1" + DataManager.MAIN_SEPARATOR + "Name 2" + DataManager.MAIN_SEPARATOR + "Name 3" + DataManager.MAIN_SEPARATOR + "Name 4" + DataManager.MAIN_SEPARATOR +
					"0" + DataManager.MAIN_SEPARATOR + "2" + DataManager.MAIN_SEPARATOR + "5" + DataManager.MAIN_SEPARATOR)
				.getScreenshot( true );
		ss2.setOrigin( Align.center );
		ss2.setScale( 0.75f );
		ss2.setPosition( 960, 540, Align.center );
		ss2.moveBy( 0, 30 );
		pages[2].addActor( ss2 );
		
		HelpPaper step3 = new HelpPaper( Script.getMessage( Script.HELP_THREE ).getTitle(),
				Script.getMessage( Script.HELP_THREE ).getMessage(), 4);
		step3.insertResultHints();
		step3.setPosition( 70, 240 );
		pages[2].addActor( step3 );
		addContent( pages[2] );
		
		// Pages 3 and 4 use longer key strings whose trailing parts differ. Page 4 carries many
		// more '#'-joined groups than page 3.
		Group ss3 = DataManager.getApplicationScreen("30-Jan-2015" + DataManager.MAIN_SEPARATOR + "Name 1" + DataManager.MAIN_SEPARATOR + "Name 2" + DataManager.MAIN_SEPARATOR + "Name 3" + DataManager.MAIN_SEPARATOR + "Name 4" + DataManager.MAIN_SEPARATOR +
				"1" + DataManager.MAIN_SEPARATOR + "4" + DataManager.MAIN_SEPARATOR + "2" + DataManager.MAIN_SEPARATOR +
				"true_13_null_3#true_11_null_1#true_26_Spade_6#false_-11_null_4")
			.getScreenshot( false );
		ss3.setOrigin( Align.center );
		ss3.setScale( 0.75f );
		ss3.setPosition( 960, 540, Align.center );
		ss3.moveBy( 0, 30 );
		pages[3].addActor( ss3 );
		
		HelpPaper step4 = new HelpPaper( Script.getMessage( Script.HELP_FOUR ).getTitle(),
				Script.getMessage( Script.HELP_FOUR ).getMessage(), 4);
		step4.setPosition( 70, 220 );
		pages[3].addActor( step4 );
		addContent( pages[3] );
		
		Group ss4 = DataManager.getApplicationScreen("30-Jan-2015" + DataManager.MAIN_SEPARATOR + "Name 1" + DataManager.MAIN_SEPARATOR + "Name 2" + DataManager.MAIN_SEPARATOR + "Name 3" + DataManager.MAIN_SEPARATOR + "Name 4" + DataManager.MAIN_SEPARATOR +
					"14" + DataManager.MAIN_SEPARATOR + "4" + DataManager.MAIN_SEPARATOR + "2" + DataManager.MAIN_SEPARATOR +
					"true_13_null_3#true_11_null_1#true_26_Spade_6#false_-11_null_4" + DataManager.MAIN_SEPARATOR +
					"true_46_null_DC#false_-10_With_5#true_38_null_2#true_14_Heart_5" + DataManager.MAIN_SEPARATOR +
					"false_25_Diamond_7#true_4_null_4#true_50_null_2#true_25_null_1" + DataManager.MAIN_SEPARATOR +
					"true_58_null_DC#true_29_Trifle_5#false_39_null_4#true_38_null_3" + DataManager.MAIN_SEPARATOR +
					"true_71_null_3#true_43_null_4#false_28_Risk1_3#false_27_Suns_5" + DataManager.MAIN_SEPARATOR +
					"false_60_null_3#true_57_null_4#true_39_null_1#true_53_Spade_6" + DataManager.MAIN_SEPARATOR +
					"false_49_null_2#true_90_null_DC#true_103_Heart_8#true_65_null_2" + DataManager.MAIN_SEPARATOR +
					"true_72_Risk1_3#false_79_Diamond_5#false_102_null_2#true_76_null_1" + DataManager.MAIN_SEPARATOR +
					"true_98_Trifle_6#true_92_null_3#false_91_null_1#true_90_null_4" + DataManager.MAIN_SEPARATOR +
					"true_122_Heart_4#true_116_With_4#false_89_null_2#false_89_null_2" + DataManager.MAIN_SEPARATOR +
					"true_135_null_3#true_130_null_4#true_114_Diamond_5#false_46_null_DC" + DataManager.MAIN_SEPARATOR +
					"true_161_Heart_6#false_119_null_2#true_125_null_1#true_59_null_3" + DataManager.MAIN_SEPARATOR +
					"true_174_null_3#false_118_null_2#false_114_Risk1_3#true_86_Spade_7" + DataManager.MAIN_SEPARATOR +
					"true_199_Diamond_5#true_131_null_3#false_102_null_4#true_109_Risk1_3")
				.getScreenshot( false );
		ss4.setOrigin( Align.center );
		ss4.setScale( 0.75f );
		ss4.setPosition( 960, 540, Align.center );
		ss4.moveBy( 0, 30 );
		pages[4].addActor( ss4 );
		
		HelpPaper step5 = new HelpPaper( Script.getMessage( Script.HELP_FIVE ).getTitle(),
				Script.getMessage( Script.HELP_FIVE ).getMessage(), 4);
		step5.insertRiskHints();
		// The last card sits on the right side (x 1350), unlike the others at x 70, and carries
		// the risk icon hint.
		step5.setPosition( 1350, 300 );
		pages[4].addActor( step5 );
		addContent( pages[4] );
		
		// Every page is added as content and hidden, then only page 0 is shown, which matches
		// currentPage = 0.
		for( Group p : pages ) {
			addContent( p );
			p.setVisible( false );
		}
		pages[0].setVisible( true );
		
		backButton = getImageButton( "BackTapeButton", 30, 10, new Runnable() {
			public void run() { previousPage(); }
		});
		addContent( backButton, false );
		
		// In first-time mode there is nothing to go back to from page 0, so the button starts
		// hidden; goToPage shows it again on later pages.
		if( this.firstTime ) 
			backButton.setVisible( false );
		
		// The next button is added as a plain actor rather than through addContent, so resize must
		// place and scale it by hand.
		nextButton = new Image( MainApplication.assets.getObjectSpriteDrawable( "BackTapeButton" , true ) );
		nextButton.setPosition( 1690, 10 );
		nextButton.setOrigin( Align.bottomRight );
		nextButton.addListener( new ClickListener() {
			public void clicked( InputEvent e , float x , float y ) { nextPage(); }
		} );
		addActor( nextButton );
	}
	
	private void nextPage() {
		
		// Stepping past the last index (5 after page 4) ends the tutorial instead of showing a
		// page.
		currentPage++;
		if( currentPage >= pages.length ) {
			
			if( firstTime ) {
				MainApplication.assets.playSound("Click1");
				MainApplication.appscreen = new ApplicationScreen();
				MenuHierarchy.getApp().setScreen( MainApplication.appscreen );
			} else 
				MenuHierarchy.back();
			
			// FIRST_TIME is cleared on both exits, so the first-time flow runs only until the
			// tutorial has been finished once.
			MainApplication.loader.setBoolean("FIRST_TIME", false);
		} else 
			goToPage( currentPage );		
	}
	
	private void previousPage() {
		
		currentPage--;
		// Going below page 0 leaves the screen. In first-time mode Back is hidden on page 0, so
		// this exit is only reachable in normal mode.
		if( currentPage < 0 ) 
			MenuHierarchy.back();
		else 
			goToPage( currentPage );
	}
	
	private void goToPage( int pn ) {
		MainApplication.assets.playSound("Click1");
		// currentPage is reassigned here so a direct call with any valid index keeps the page
		// state in step; pn must be 0 to 4 or the array access throws.
		currentPage = pn;
		
		for( Group p : pages ) 
			p.setVisible( false );
		
		pages[pn].setVisible( true );
		
		// Visibility of the back button is only managed in first-time mode; in normal mode it
		// stays visible on every page.
		if( firstTime )
			if( pn != 0 ) backButton.setVisible( true );
			else backButton.setVisible( false );		
	}
	
	@Override
	public void resize( int width,  int height ) {
		super.resize( width, height );
		
		// The scale is 1 plus getScale(), so a getScale() of 0 leaves the button at its natural
		// size. The bottom-right origin makes it grow up and leftward from its corner.
		nextButton.setScale( 1+getScale() );
		// The position is shifted by the gutters, e.g. a gutter width of 100 and height of 20
		// place it at (1790, -10).
		nextButton.setPosition( 1690+getGutterWidth(), 10-getGutterHeight() );
	}
	
	@Override
	public boolean keyDown( int keycode ) {

		// The hardware Back key does nothing during the first-time tutorial. Otherwise it leaves
		// through the menu hierarchy, and the event is left unhandled.
		if ( keycode == Input.Keys.BACK ) 
			if( !firstTime )
				MenuHierarchy.back();
		return false;
	}
}
