/*
 * Lays out the scoreboard as a scrolling table: a panel for the first three players, then one
 * score paper for each other player, three papers to a row. The layout is rebuilt on each resize.
 * The back button and the Android back key both go back through MenuHierarchy.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class ScoreBoardScreen extends TiledScreen {
    public ScoreBoardScreen(PlayerFinalStats[] players) {
        super(true);
        // Expects at least three players, sorted best first.
        getContainer().add(new TopThreePanel(new PlayerFinalStats[]{players[0],players[1],players[2]})).row();
        for(int i=0;i<players.length;i++) {
            if (i > 2) getContainer().add(new NormalScorePaper(players[i])).row();
        }
        // Adds empty papers so there are always at least three. For example, 4 players give one
        // real paper and two empty ones.
        if(players.length < 6){
            int delta = 6 - players.length;
            for(int i=0;i<delta;i++)getContainer().add(new NormalScorePaper()).row();
        }
        addContent(getImageButton("BackTapeButton", 30, 10, new Runnable() {
            public void run() {
                MenuHierarchy.back();
            }
        }),false);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        for(Actor a : getContainer().getChildren()){
            if(a instanceof TopThreePanel)setToScale(a,550,900,getScale()+1);
            else setToScale(a,550,550,getScale()+1);
        }
        // Copies the children before clearing, so the actors can be added again in a new order.
        Actor[] ac = getContainer().getChildren().items.clone();
        getContainer().clearChildren();
        int i = 0;
        for(Actor a : ac){
            if(a instanceof TopThreePanel)getContainer().add(a).spaceBottom(150).row();
            else if(a instanceof NormalScorePaper){
                getContainer().add(a);
                // Counts papers so that a new row starts after every third one.
                if(i==2){
                    getContainer().row();
                    i=0;
                }else i++;
            }
        }
        // When the horizontal scale is larger, a spacer row sized from the gutter height is added
        // after the papers.
        if(getScaleX()>getScaleY()) {
            getContainer().row();
            Group p = new Group();
            p.setSize(550, -getGutterHeight() * 3);
            getContainer().add(p);
        }
        getScrollPane().setY(getGutterHeight());
    }

    @Override
    public boolean keyDown(int keycode) {
        if(keycode== Input.Keys.BACK){
            MenuHierarchy.back();
        }
        // Returns false, so the key event is not marked as handled.
        return false;
    }
}
