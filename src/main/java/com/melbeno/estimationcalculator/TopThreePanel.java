/*
 * Builds a statistics board: a paper backdrop with two randomly chosen pins, three TopThreePaper
 * cards for the first three entries of scores laid out left to right, and centred lines for games
 * played, highest score and lowest score read from ScoreBoardParser.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

class TopThreePanel extends Group {

    /**
     * scores needs at least three entries, or indexing past its end throws.
     */
    public TopThreePanel(PlayerFinalStats[] scores) {
        final float globalShiftX = 60;

        setSize(1500, 900);

        Image board = new Image(MainApplication.assets.getTexture("data/Images/Objects/SettingsPaper.png"));
        board.setPosition(globalShiftX, 30);
        addActor(board);

        // The pin numbers are random picks of 2 or 3 and of 5 or 6, with both bounds inclusive.
        addActor(getPin(30 + globalShiftX, 770, MathUtils.random(2, 3)));
        addActor(getPin(1380 + globalShiftX, 770, MathUtils.random(5, 6)));

        // The card centres land at x = 290, 810 and 1330 (230 + 60, then steps of 520); deltaY is
        // 0, so all three share y = 160.
        float y = 160, deltaY = 0, deltaX = 520, shiftX = 230;

        TopThreePaper paper = new TopThreePaper(1, scores[0]);
        paper.setPosition(shiftX + globalShiftX, y - deltaY, Align.center);
        addActor(paper);

        paper = new TopThreePaper(2, scores[1]);
        paper.setPosition(shiftX + deltaX + globalShiftX, y, Align.center);
        addActor(paper);

        paper = new TopThreePaper(3, scores[2]);
        paper.setPosition(shiftX + (deltaX * 2) + globalShiftX, y - deltaY, Align.center);
        addActor(paper);

        Label.LabelStyle style = new Label.LabelStyle(MainApplication.assets.getFont("SmallBlack"), Color.WHITE);
        Label label = new Label("Games Played: " + ScoreBoardParser.getGamesPlayed(), style);
        // The bounds span the full 1500 width, so centre alignment centres the text across the
        // panel.
        label.setBounds(0, 710, getWidth(), 50);
        label.setAlignment(Align.center);
        label.setFontScale(1.5f);
        addActor(label);

        // The returned player is dereferenced at once, so it must not be null.
        PlayerFinalStats player = ScoreBoardParser.getTopPlayer(true);

        label = new Label("Highest Score: " + player.name + " (" + player.highestPoints + ")", style);
        label.setBounds(0, 585, getWidth(), 50);
        label.setAlignment(Align.center);
        label.setFontScale(1.5f);
        addActor(label);

        player = ScoreBoardParser.getTopPlayer(false);

        label = new Label("Lowest Score: " + player.name + " (" + player.lowestPoints + ")", style);
        label.setBounds(0, 460, getWidth(), 50);
        label.setAlignment(Align.center);
        label.setFontScale(1.5f);
        addActor(label);
    }

    private Image getPin(float x, float y, int number) {
        Image pin = new Image(MainApplication.assets.getPinSpriteDrawable(number));
        pin.setPosition(x, y);
        pin.setOrigin(Align.center);
        pin.setTouchable(Touchable.childrenOnly);

        return pin;
    }
}
