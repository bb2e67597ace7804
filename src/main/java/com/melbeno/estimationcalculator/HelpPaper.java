/*
 * Builds one rotated paper card for the help pages: a coloured card texture, a centred title and a
 * top-aligned body text. Optional methods add a column of three icon-and-text hints, or a single
 * icon, onto the card. Each insert method adds new actors every time it is called, so it should be
 * called once per card.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;

class HelpPaper extends Group {

	public HelpPaper(String title, String text, int paperColor) {
		setSize( 550, 550 );
		// With the 550x550 size set just above, the origin is (230, 430), so the random rotation
		// at the end pivots around a point near the upper left rather than the centre.
		setOrigin( (getWidth() - 320), (getHeight() - 120) );
		
		// The texture path is built from paperColor, e.g. 4 gives
		// "data/Images/Objects/GameObject4.png".
		addActor( new Image(MainApplication.assets.getTexture("data/Images/Objects/GameObject"+paperColor+".png")) );			
		
		Label titleLabel = new Label( title , new LabelStyle( MainApplication.assets.getFont("MainFont") , Color.WHITE ));						
		titleLabel.setAlignment(Align.center);
		titleLabel.setFontScale( 0.95f );						
		// A 1x1 box at x = 275 with centre alignment keeps the title centred horizontally on the
		// card, however long it is.
		titleLabel.setBounds( getWidth()/2.0f, (getHeight() - 105), 1, 1 );			
		addActor( titleLabel );
		
		Label textLabel = new Label( text, new LabelStyle( MainApplication.assets.getFont("Black") , Color.WHITE ));						
		textLabel.setAlignment(Align.top);
		// The 1x1 box with top alignment anchors the body text just below the title, centred at x
		// = 265, with lines hanging downward from y = 410.
		textLabel.setBounds( (getWidth()/2.0f) - 10, (getHeight() - 140), 1, 1 );					
		textLabel.setFontScale( 0.53f );			
		addActor( textLabel );
		
		// MathUtils.random(int, int) includes both ends, giving a whole-degree tilt from -5 to 5.
		setRotation( MathUtils.random(-5, 5) );
	}
	
	public void insertCallHints() {
		// The icons go into a sub-group so the whole column can be placed with one setPosition at
		// (50, 10) on the card.
		Group ch = new Group();
		
		Image dash = new Image( MainApplication.assets.getLogoSpriteDrawable( "Dash" ) );
		dash.setPosition( 50, 200 );
		ch.addActor( dash );
		
		Image pencil = new Image( MainApplication.assets.getLogoSpriteDrawable( "Pencil" ) );
		pencil.setPosition( 50, 130 );
		ch.addActor( pencil );
		
		Image color = new Image( MainApplication.assets.getLogoSpriteDrawable( "Call" ) );
		color.setPosition( 50, 60 );
		ch.addActor( color );
		
		LabelStyle style = new LabelStyle( MainApplication.assets.getFont("Black") , Color.WHITE );
		
		// Each label sits 90 px right of its icon and 24 px below the icon's y (200/176, 130/106,
		// 60/36). Only this first label is a literal; the other two come from Script.
		Label textLabel = new Label( "Dash Call" , style );						
		textLabel.setPosition( 140, 176 );
		textLabel.setFontScale( 0.53f );
		ch.addActor( textLabel );
		
		textLabel = new Label( Script.getMessage( Script.HELP_SIX ).getMessage() , style );						
		textLabel.setPosition( 140, 106 );
		textLabel.setFontScale( 0.53f );
		ch.addActor( textLabel );
		
		textLabel = new Label( Script.getMessage( Script.HELP_SEVEN ).getMessage() , style );						
		textLabel.setPosition( 140, 36 );
		textLabel.setFontScale( 0.53f );
		ch.addActor( textLabel );
		
		ch.setPosition( 50, 10 );
		addActor( ch );
	}
	
	public void insertResultHints() {
		// Uses the same layout as insertCallHints: icons at y 200, 130 and 60, with labels at x
		// 140, offset 24 px lower.
		Group ch = new Group();
		
		Image won = new Image( MainApplication.assets.getLogoSpriteDrawable( "Correct" ) );
		won.setPosition( 50, 200 );
		ch.addActor( won );
		
		Image lost = new Image( MainApplication.assets.getLogoSpriteDrawable( "Wrong" ) );
		lost.setPosition( 50, 130 );
		ch.addActor( lost );
		
		Image allLost = new Image( MainApplication.assets.getLogoSpriteDrawable( "AllLost" ) );
		allLost.setPosition( 50, 60 );
		ch.addActor( allLost );
		
		LabelStyle style = new LabelStyle( MainApplication.assets.getFont("Black") , Color.WHITE );
		
		Label textLabel = new Label( Script.getMessage( Script.HELP_EIGHT ).getMessage() , style );						
		textLabel.setPosition( 140, 176 );
		textLabel.setFontScale( 0.53f );
		ch.addActor( textLabel );
		
		textLabel = new Label( Script.getMessage( Script.HELP_NINE ).getMessage() , style );						
		textLabel.setPosition( 140, 106 );
		textLabel.setFontScale( 0.53f );
		ch.addActor( textLabel );
		
		textLabel = new Label( Script.getMessage( Script.HELP_TEN ).getMessage() , style );						
		textLabel.setPosition( 140, 36 );
		textLabel.setFontScale( 0.53f );
		ch.addActor( textLabel );
		
		ch.setPosition( 50, 10 );
		addActor( ch );
	}
	
	public void insertRiskHints() {
		
		float y = 53;
		// The single icon's height depends on the loader's language flag: 53 when it is true, 80
		// when it is false.
		if( !MainApplication.loader.getLanguage() ) y = 80;
		Image risk = new Image( MainApplication.assets.getLogoSpriteDrawable( "Risk" ) );
		risk.setPosition( 230, y );
		addActor( risk );		
	}
}
