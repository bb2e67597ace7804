/*
 * Builds the axes of a graph in a w by h group. The vertical axis is an L3 end piece at the top, a
 * stretched L2 body, and a flipped L3 at the bottom. The horizontal axis uses pieces rotated by
 * -90 degrees, drawn at height y0+5, where y0 is the pixel height of value 0 as computed by
 * GraphBox. Labels left of the axis show 0 at y0, the data maximum at the top and the minimum at
 * the bottom, with "Score" and "Rounds" titles beside the axes.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;

/**
 * Zeichnet den Rahmen auf beiden Achsen des Graphen
 *
 */
class GraphAxisFrame extends Group {
	public GraphAxisFrame(float w, float h, float y0, GraphData data) {
		setSize(w, h);
		
		
		
		Image headV = new Image(MainApplication.assets.getTexture("data/Images/Graph/L3.png"));
		// The top end piece sits flush with the upper edge.
		headV.setY(h - headV.getHeight());
		addActor(headV);
		
		Image bodyV = new Image(MainApplication.assets.getTexture("data/Images/Graph/L2.png"));
		// The body fills the height left between the two end pieces.
		bodyV.setHeight(h - headV.getHeight() * 2);
		bodyV.setPosition(0, headV.getHeight());
		addActor(bodyV);
		
		Image bottomV = new Image(MainApplication.assets.getTextureRegionDrawable("data/Images/Graph/L3.png", true, false));
		bottomV.setOrigin(Align.center);
		// Turned half a round about its centre so it closes the vertical axis at y=0.
		bottomV.setRotation(180);
		addActor( bottomV);

		Image headH = new Image(MainApplication.assets.getTexture("data/Images/Graph/L3.png"));
		// Rotating about the bottom edge lays the vertical strip along the x-axis. Its height
		// becomes its horizontal length, hence the offset from w.
		headH.setPosition(w - headH.getHeight(), y0 + 5);
		headH.setOrigin(Align.bottom);
		headH.setRotation(-90);
		addActor(headH);
		
		Image bottomH = new Image(MainApplication.assets.getTexture("data/Images/Graph/L1.png"));
		bottomH.setPosition(-30, y0 + 5);
		bottomH.setOrigin(Align.bottom);
		bottomH.setRotation(-90);
		addActor(bottomH);

		Image bodyH1 = new Image(MainApplication.assets.getTexture("data/Images/Graph/L2.png"));
		// The horizontal body stops short of the head by a further 150 units.
		bodyH1.setHeight(w - headH.getHeight() - 150);
		bodyH1.setPosition(0, y0 + 5);
		bodyH1.setOrigin(Align.bottom);
		bodyH1.setRotation(-90);
		addActor(bodyH1);
		
		Label midLabel = new Label("0", new LabelStyle(MainApplication.assets.getFont("WhiteMain"), Color.BLACK));
		
		midLabel.setFontScale(0.8f);
		// Labels sit in a 100-wide box left of x=0; y0-35 with height 70 centres the "0" on the
		// x-axis.
		midLabel.setBounds(-100, y0 - 35, 100, 70);
		midLabel.setAlignment(Align.center);
		addActor(midLabel);
		
		// Concatenating with an empty string turns the int into text.
		Label topLabel = new Label("" + data.getMax(), new LabelStyle(MainApplication.assets.getFont("WhiteMain"), Color.BLACK));
		
		topLabel.setFontScale(0.8f);
		topLabel.setBounds(-100, h - 70, 100, 70);
		topLabel.setAlignment(Align.center);
		addActor(topLabel);
		
		Label botLabel = new Label("" + data.getMin(), new LabelStyle(MainApplication.assets.getFont("WhiteMain"), Color.BLACK));
		
		botLabel.setFontScale(0.8f);
		botLabel.setBounds(-100, 0, 100, 70);
		botLabel.setAlignment(Align.center);
		addActor(botLabel);
		
		Label yLabel = new Label("Score", new LabelStyle(MainApplication.assets.getFont("WhiteMain"), Color.BLACK));
		
		yLabel.setFontScale(0.65f);
		// The score title sits just above the frame's top edge.
		yLabel.setBounds(-60, 5 + h, 200, 70);
		yLabel.setAlignment(Align.center);
		addActor(yLabel);
		
		Label xLabel = new Label("Rounds", new LabelStyle(MainApplication.assets.getFont("WhiteMain"), Color.BLACK));
		
		xLabel.setFontScale(0.65f);
		// The rounds title lies near the right end of the x-axis, vertically centred on it like
		// the "0" label.
		xLabel.setBounds(w - 197, y0 - 25, 200, 70);
		xLabel.setAlignment(Align.center);
		addActor(xLabel);
	}
}
