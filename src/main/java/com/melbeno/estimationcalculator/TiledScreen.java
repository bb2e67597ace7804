/*
 * Base for screens laid out in a fixed 1920 by 1080 world: a stage holds a scroll pane over a
 * tiled board, three layer groups and, optionally, four wooden frame bars. Subclasses place actors
 * through addContent and addActor. On each resize a fill-scaling viewport is rebuilt, and the
 * gutter helpers shrink the layers and pull the frame inward. The screen is its own input
 * processor and forwards each event to the stage; keyDown is not defined here, so concrete screens
 * supply it.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public abstract class TiledScreen implements Screen, InputProcessor {

    private static final float WIDTH = 1920;
    private static final float HEIGHT = 1080;

    private Stage stage;
    /**
     * The stage draws these in the order bottom, top, mid, so mid covers top; resize scales each
     * one about its own origin.
     */
    private Group bottom, mid, top;
    private Table container;
    private ScrollPane scroll;
    private Image bot, up, right, left;

    public TiledScreen(boolean addFrame) {
        stage = new Stage();
        bottom = new Group();
        mid = new Group();
        top = new Group();

        container = new Table().align(Align.top);
        scroll = new ScrollPane(container);

        mid.setOrigin(WIDTH / 2, HEIGHT / 2);
        top.setOrigin(0, HEIGHT);

        TiledDrawable drawable = new TiledDrawable(new TextureRegion(MainApplication.assets.getTexture("data/Images/Backgrounds/Board.jpg")));
        container.setBackground(drawable);
        container.padLeft(120);
        container.padTop(50);
        container.setOrigin(WIDTH / 2, HEIGHT / 2);

        ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle();
        style.background = drawable;

        scroll.setOrigin(WIDTH / 2, HEIGHT / 2);
        scroll.setSize(WIDTH, HEIGHT);
        scroll.setStyle(style);
        // No overscroll, smooth scrolling or fling, so the content stops exactly where a drag
        // leaves it.
        scroll.setOverscroll(false, false);
        scroll.setSmoothScrolling(false);
        scroll.setFlingTime(0);

        stage.addActor(scroll);
        stage.addActor(bottom);
        stage.addActor(top);
        stage.addActor(mid);

        bot = new Image(MainApplication.assets.getTexture("data/Images/Backgrounds/WoodBar.png")); // Bottom
        // An Image has no children, so childrenOnly keeps the bars from catching touches meant for
        // actors below.
        bot.setTouchable(Touchable.childrenOnly);

        up = new Image(MainApplication.assets.getTexture("data/Images/Backgrounds/WoodBar.png")); // Top
        up.setTouchable(Touchable.childrenOnly);
        // Rotating about the lower-left corner and placing it at (WIDTH, HEIGHT) makes this bar
        // run leftward along the top edge.
        up.setRotation(180);
        up.setX(WIDTH);
        up.setY(HEIGHT);

        right = new Image(MainApplication.assets.getTexture("data/Images/Backgrounds/WoodBar.png")); // Right
        right.setTouchable(Touchable.childrenOnly);
        // Turned -90 at (0, HEIGHT), this bar runs down the left edge; the next one, turned 90 at
        // x = WIDTH, runs up the right edge.
        right.setRotation(-90);
        right.setY(HEIGHT);

        left = new Image(MainApplication.assets.getTexture("data/Images/Backgrounds/WoodBar.png")); // Left
        left.setTouchable(Touchable.childrenOnly);
        left.setRotation(90);
        left.setX(WIDTH);

        // The bars are added after every layer, so they draw on top of all of them.
        if (addFrame) {
            stage.addActor(bot);
            stage.addActor(right);
            stage.addActor(up);
            stage.addActor(left);
        }
    }

    @Override
    public void dispose() {
        stage.dispose();
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Scaling.fill covers the window and crops the excess, so the left and top gutters come
        // out zero or negative; the viewport must be updated before the gutter helpers read it.
        stage.setViewport(new ScalingViewport(Scaling.fill, WIDTH, HEIGHT));
        stage.getViewport().update(width, height, true);

        // For a 1920 by 1200 window the world fills 2133 by 1200, the left gutter is about -106.7
        // and getScale gives -0.111, so the groups get scale 0.889.
        bottom.setScale(getScale() + 1);
        // Negating the rounded gutter shifts the group right by 106 in that case.
        bottom.setPosition(-getGutterWidth(), -getGutterHeight());

        mid.setScale(getScale() + 1);

        top.setScale(getScale() + 1);
        top.setPosition(-getGutterWidth(), getGutterHeight());

        // Frame
        bot.setY(-getGutterHeight());

        // With negative gutters each frame bar, including the bottom one above, moves inward by
        // the rounded gutter size.
        up.setY(getGutterHeight() + HEIGHT);

        right.setX(-getGutterWidth());

        left.setX(getGutterWidth() + WIDTH);

        getScaleX();
        getScaleY();

        // Asks for a frame so the new layout is drawn even when continuous rendering is off.
        Gdx.graphics.requestRendering();
    }

    @Override
    public void resume() {
        Gdx.graphics.requestRendering();
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(this);

        if (!(this instanceof ApplicationScreen))
            AdLooper.loop();
    }

    // InputProcessor
    @Override
    public boolean keyUp(int keycode) {
        // Forwards to the stage but returns false, reporting the event as unhandled whatever the
        // stage did.
        stage.keyUp(keycode);
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        stage.keyTyped(character);
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        stage.touchDown(screenX, screenY, pointer, button);
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        stage.touchUp(screenX, screenY, pointer, button);
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        stage.touchDragged(screenX, screenY, pointer);
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        stage.mouseMoved(screenX, screenY);
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        stage.scrolled(amountX, amountY);
        return false;
    }

    public float getScaleX() {
        // The *100 and /100 cancel, leaving twice the left gutter as a fraction of the screen
        // width.
        return stage.getViewport().getLeftGutterWidth() * 100 / stage.getViewport().getScreenWidth() / 100 * 2;
    }

    public float getScaleY() {
        return stage.getViewport().getTopGutterHeight() * 100 / stage.getViewport().getScreenHeight() / 100 * 2;
    }

    public float getScale() {
        float scaleX = getScaleX();
        float scaleY = getScaleY();

        return scaleX > scaleY ? scaleY : scaleX;
    }

    public float getGutterWidth() {
        // Takes the gutter as a percentage of screen width and applies it to world width: -106.7
        // of 1920 is -5.56 %, giving about -106.7, which roundPositive turns into -106.
        float value = stage.getViewport().getLeftGutterWidth() * 100 / stage.getViewport().getScreenWidth();

        value = WIDTH * value / 100;

        return MathUtils.roundPositive(value);
    }

    public float getGutterHeight() {
        float value = stage.getViewport().getTopGutterHeight() * 100 / stage.getViewport().getScreenHeight();

        value = HEIGHT * value / 100;

        return MathUtils.roundPositive(value);
    }

    public float getWidth() {
        return WIDTH;
    }

    public float getHeight() {
        return HEIGHT;
    }

    public Stage getStage() {
        return stage;
    }

    public Table getContainer() {
        return container;
    }

    public ScrollPane getScrollPane() {
        return scroll;
    }

    public Image getImageButton(final String imageName, float x, float y, final Runnable action) {
        return getImageButton(imageName, x, y, action, false);
    }

    public Image getImageButton(final String imageName, float x, float y, final Runnable action, boolean flipX) {
        // flipX is passed to the sprite lookup; the listener runs the action on each completed
        // click.
        Image image = new Image(MainApplication.assets.getObjectSpriteDrawable(imageName, flipX));
        image.setPosition(x, y);
        image.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                action.run();
            }
        });

        return image;
    }

    public Image getImagePin(int number, float x, float y) {
        Image image = new Image(MainApplication.assets.getPinSpriteDrawable(number));
        image.setPosition(x, y);
        image.setTouchable(Touchable.childrenOnly);

        return image;
    }

    public void addActor(Actor actor) {
        stage.addActor(actor);
    }

    public void addContent(Actor actor) {
        // Goes into mid, the topmost layer group, which scales toward the screen centre.
        mid.addActor(actor);
    }

    public void addContent(Actor actor, boolean shouldAddOnTop) {
        // top scales toward the upper-left corner and bottom toward the lower-left, and both are
        // drawn under mid.
        if (shouldAddOnTop)
            top.addActor(actor);
        else
            bottom.addActor(actor);
    }

    public void setToScale(Actor actor, float x, float y, float scale) {
        // The size is set to the scaled dimensions and the same scale is also applied, pivoting on
        // the lower-left corner.
        actor.setSize(x * scale, y * scale);
        actor.setOrigin(0, 0);
        actor.setScale(scale);
    }
}
