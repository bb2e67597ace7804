/*
 * Builds a 550 by 550 card that sums up one player's final stats: the name, king and kooz counts,
 * highest and lowest points, and a ratio with an up or down arrow. Each card is tilted by a random
 * whole angle from -3 to 3 degrees and picks one of four backgrounds and one of six pins;
 * MathUtils.random with int bounds includes both ends. The PlayerFinalStats constructor only
 * unpacks its fields into the seven-argument one, and the no-argument one makes an empty card of
 * the same size.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

class NormalScorePaper extends Group
{	
	public NormalScorePaper()
	{
		setSize(550, 550);
	}
	
	public NormalScorePaper(PlayerFinalStats stats)
	{
		this(stats.name, stats.king, stats.kooz, stats.highestPoints, stats.lowestPoints, stats.getStringRatio(), stats.getFloatRatio());
	}
	
	public NormalScorePaper(String name, int king, int kooz, int highest, int lowest, String stringRatio, float floatRatio)
	{
		setSize(550, 550);
		// The centred origin makes the random rotation pivot around the middle of the card.
		setOrigin(Align.center);
		setRotation(MathUtils.random(-3, 3));
		
		addActor(new Image(MainApplication.assets.getTexture("data/Images/Objects/GameObject" + MathUtils.random(1, 4) + ".png")));
		
		Image pin = new Image(MainApplication.assets.getPinSpriteDrawable(MathUtils.random(1, 6)));
		pin.setPosition(230, 425);
		addActor(pin);
		
		// Raises every text row by the same 50 px, so the whole block moves together.
		float shiftY = 50;
		
		Label.LabelStyle blueStyle = new Label.LabelStyle(MainApplication.assets.getFont("SmallBlue"), Color.WHITE);
		Label.LabelStyle blackStyle = new Label.LabelStyle(MainApplication.assets.getFont("SmallBlack"), Color.WHITE);
		
		Label nameLabel = new Label(name, blueStyle);
		nameLabel.setBounds(0, 335 + shiftY, getWidth(), 50);
		nameLabel.setAlignment(Align.center);
		// pack measures the name at scale 1 before a scale is chosen.
		nameLabel.pack();
		
		float width = nameLabel.getWidth();
		
		if(width > 320)
			nameLabel.setFontScale(320 / width + 0.2f);
		else
			nameLabel.setFontScale(1.3f);

		// The width is reset after pack so the centre alignment spans the whole card.
		nameLabel.setWidth(getWidth());
		addActor(nameLabel);
		
		Table kingkoozTable = new Table().align(Align.center);
		kingkoozTable.setSize(getWidth(), 85);
		kingkoozTable.setY(235 + shiftY);
		kingkoozTable.add(new Image(MainApplication.assets.getLogoSpriteDrawable("King")));
		kingkoozTable.add(new Label("" + king, blackStyle)).spaceRight(80);
		kingkoozTable.add(new Image(MainApplication.assets.getLogoSpriteDrawable("Kooz")));
		kingkoozTable.add(new Label("" + kooz, blackStyle));
		addActor(kingkoozTable);
		
		Label highestLabel = new Label("Highest: " + highest, blackStyle);
		highestLabel.setBounds(0, 180 + shiftY, getWidth(), 50);
		highestLabel.setAlignment(Align.center);
		highestLabel.setFontScale(1.2f);
		addActor(highestLabel);
		
		Label lowestLabel = new Label("Lowest: " + lowest, blackStyle);
		lowestLabel.setBounds(0, 115 + shiftY, getWidth(), 50);
		lowestLabel.setAlignment(Align.center);
		lowestLabel.setFontScale(1.2f);
		addActor(lowestLabel);
		
		Label ratioLabel = new Label("Ratio: " + stringRatio, blackStyle);
		ratioLabel.setFontScale(1.2f);
		
		Table ratioTable = new Table().align(Align.center);
		ratioTable.setSize(getWidth(), 85);
		ratioTable.setPosition(35, 35 + shiftY);
		ratioTable.add(ratioLabel).spaceRight(0);
		// A ratio of exactly 1 counts as Up.
		ratioTable.add(new Image(MainApplication.assets.getLogoSpriteDrawable(floatRatio >= 1 ? "Up" : "Down")));
		addActor(ratioTable);
	}
}
