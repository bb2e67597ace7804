/*
 * Draws one ranked player card on a randomly chosen ScoreObject texture, tilted up to 3 degrees
 * either way about its centre. It stacks lines for rank, name, king and kooz counts, highest and
 * lowest score, and a ratio with an Up or Down logo.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

class TopThreePaper extends Group {

    /**
     * Unpacks the stats object into the detailed constructor.
     */
    public TopThreePaper(int number, PlayerFinalStats stats) {
        this(number, stats.name, stats.king, stats.kooz, stats.highestPoints, stats.lowestPoints, stats.getStringRatio(), stats.getFloatRatio());
    }

    public TopThreePaper(int number, String name, int king, int kooz, int highestScore, int lowestScore, String ratio, float floatRatio) {
        setSize(540, 500);
        setOrigin(Align.center);
        setRotation(MathUtils.random(-3, 3));

        Image board = new Image(MainApplication.assets.getTexture("data/Images/Objects/ScoreObject" + MathUtils.random(1, 3) + ".png"));
        addActor(board);

        // Fonts
        Label.LabelStyle blueStyle = new Label.LabelStyle(MainApplication.assets.getFont("SmallBlue"), Color.WHITE);
        Label.LabelStyle blackStyle = new Label.LabelStyle(MainApplication.assets.getFont("SmallBlack"), Color.WHITE);

        // Rank
        Label label = new Label(number == 1 ? "1st" : number == 2 ? "2nd" : "3rd", blackStyle);
        label.setBounds(0, 400, getWidth(), 50);
        label.setAlignment(Align.center);
        label.setFontScale(1.2f);
        addActor(label);

        // Name
        label = new Label(name, blueStyle);
        label.setBounds(0, 335, getWidth(), 50);
        label.setAlignment(Align.center);
        // pack sizes the label to its natural text width, so long names can be measured before
        // scaling.
        label.pack();
        float width = label.getWidth(), maxWidth = 320;
        if (width > maxWidth) {
            // A name 400 wide gets 320 / 400 + 0.2 = 1.0, while anything up to 320 wide gets 1.3.
            float scale = maxWidth / width;
            label.setFontScale(scale + .2f);
        } else
            label.setFontScale(1.3f);
        // Restoring the full card width lets centre alignment centre the scaled name.
        label.setWidth(getWidth());
        addActor(label);

        // King kooz
        Table table = new Table().align(Align.center);
        table.setSize(getWidth(), 85);
        table.setY(235);
        table.add(new Image(MainApplication.assets.getLogoSpriteDrawable("King")));
        // A gap of 80 units separates the king count from the kooz icon.
        table.add(new Label("" + king, blackStyle)).spaceRight(80);
        table.add(new Image(MainApplication.assets.getLogoSpriteDrawable("Kooz")));
        table.add(new Label("" + kooz, blackStyle));

        addActor(table);

        // Highest score
        label = new Label("Highest: " + highestScore, blackStyle);
        label.setBounds(0, 180, getWidth(), 50);
        label.setAlignment(Align.center);
        label.setFontScale(1.2f);
        addActor(label);

        // Lowest score
        label = new Label("Lowest: " + lowestScore, blackStyle);
        label.setBounds(0, 115, getWidth(), 50);
        label.setAlignment(Align.center);
        label.setFontScale(1.2f);
        addActor(label);

        label = new Label("Ratio: " + ratio, blackStyle);
        label.setFontScale(1.2f);

        table = new Table().align(Align.center);
        table.setSize(getWidth(), 85);
        // This row starts 35 to the right, unlike the other full-width rows at x = 0.
        table.setPosition(35, 35);
        table.add(label).spaceRight(0);
        // A ratio of exactly 1 still shows Up.
        table.add(new Image(MainApplication.assets.getLogoSpriteDrawable(floatRatio >= 1 ? "Up" : "Down")));
        addActor(table);
    }
}
