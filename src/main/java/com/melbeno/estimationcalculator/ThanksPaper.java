/*
 * Builds a pinned note as one actor group: a paper texture, a pin sprite, and a title label above
 * a smaller name label, with the whole group tilted by a random whole-number angle from -5 to 5
 * degrees.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

class ThanksPaper extends Group {

    ThanksPaper(String title, String name) {
        setSize(450, 330);
        // The pivot lies above the 330-high paper, so the tilt swings it about that point rather
        // than its centre.
        setOrigin(230, 430);

        Image board = new Image(MainApplication.assets.getTexture("data/Images/Objects/SpecialThanksPaper.png"));
        addActor(board);

        Image pin = new Image(MainApplication.assets.getPinSpriteDrawable(1));
        pin.setPosition(170, 240);
        addActor(pin);

        Label.LabelStyle style = new Label.LabelStyle(MainApplication.assets.getFont("MainFont"), Color.WHITE);
        Label label = new Label(title, style);
        label.setAlignment(Align.center);
        // One-by-one bounds with centre alignment keep the text centred near x = 220 whatever its
        // length.
        label.setBounds(220, 210, 1, 1);
        label.setFontScale(0.8f);
        addActor(label);

        style = new Label.LabelStyle(MainApplication.assets.getFont("Black"), Color.WHITE);
        label = new Label(name, style);
        label.setAlignment(Align.center);
        label.setBounds(220, 120, 1, 1);
        label.setFontScale(0.6f);
        addActor(label);

        setRotation(MathUtils.random(-5, 5));
    }
}
