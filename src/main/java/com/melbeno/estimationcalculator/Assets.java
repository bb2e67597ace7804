/*
 * Wraps one AssetManager that reads internal files. load queues each texture, atlas, font and
 * sound by path, and the manager must finish loading before any getter runs, since the getters
 * fetch by those same paths. The getters build paths from short names, set linear filtering on
 * textures and wrap the results in drawables. getTexture alone catches failures and returns null;
 * the other getters let them through.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class Assets {
	/**
	 * Public, so code outside this class can reach the manager directly, for example to drive
	 * loading.
	 */
	public AssetManager manager = null;
	public Assets()  {
		manager = new AssetManager(new InternalFileHandleResolver());
		manager.clear();
		// After a context loss, libGDX reloads the textures this manager owns through it.
		Texture.setAssetManager(manager);
	}
	
	/**
	 * Only queues; nothing is available until the manager finishes, and get throws for any path
	 * not yet loaded.
	 */
	public void load() {
		manager.load("data/Images/Backgrounds/Background.png", Texture.class);
		manager.load("data/Images/Backgrounds/WoodBar.png", Texture.class);
		manager.load("data/Images/Backgrounds/MainLogo.png", Texture.class);
		manager.load("data/Images/Backgrounds/Board.jpg", Texture.class);
		manager.load("data/Images/Backgrounds/Line.png", Texture.class);
		manager.load("data/Images/Backgrounds/Popup.png", Texture.class);
		manager.load("data/Images/Backgrounds/NumberInsertionPopup.png", Texture.class);
		manager.load("data/Images/Logos/Logos.atlas", TextureAtlas.class);
		manager.load("data/Images/Objects/Objects.atlas", TextureAtlas.class);
		manager.load("data/Images/Objects/StartButton.png", Texture.class);
		manager.load("data/Images/Objects/RulesButton.png", Texture.class);
		manager.load("data/Images/Objects/CreditsButton.png", Texture.class);
		manager.load("data/Images/Objects/HelpButton.png", Texture.class);
		manager.load("data/Images/Objects/GameObject1.png", Texture.class);
		manager.load("data/Images/Objects/GameObject2.png", Texture.class);
		manager.load("data/Images/Objects/GameObject3.png", Texture.class);
		manager.load("data/Images/Objects/GameObject4.png", Texture.class);
		manager.load("data/Images/Objects/ScoreObject1.png", Texture.class);
		manager.load("data/Images/Objects/ScoreObject2.png", Texture.class);
		manager.load("data/Images/Objects/ScoreObject3.png", Texture.class);
		manager.load("data/Images/Objects/RoundsLeft.png", Texture.class);
		manager.load("data/Images/Objects/FacebookButton.png", Texture.class);
		manager.load("data/Images/Objects/TwitterButton.png", Texture.class);
		manager.load("data/Images/Objects/FanellaLogo.png", Texture.class);
		manager.load("data/Images/Objects/SpecialThanksPaper.png", Texture.class);
		manager.load("data/Images/Objects/FieldCursor.png", Texture.class);
		manager.load("data/Images/Objects/TapeButton.png", Texture.class);
		manager.load("data/Images/Objects/SettingsPaper.png", Texture.class);
		manager.load("data/Images/Graph/L1.png", Texture.class);
		manager.load("data/Images/Graph/L2.png", Texture.class);
		manager.load("data/Images/Graph/L3.png", Texture.class);
		manager.load("data/Images/Graph/Triangle.png", Texture.class);
		manager.load("data/Images/Graph/Pixel.png", Texture.class);
		manager.load("data/Images/Graph/Dot.png", Texture.class);
		manager.load("data/Images/Graph/NamesPaper.png", Texture.class);
		manager.load("data/Fonts/MainFont.fnt", BitmapFont.class);
		manager.load("data/Fonts/Black.fnt", BitmapFont.class);
		manager.load("data/Fonts/Red.fnt", BitmapFont.class);
		manager.load("data/Fonts/SmallBlue.fnt", BitmapFont.class);
		manager.load("data/Fonts/SmallBlack.fnt", BitmapFont.class);
		manager.load("data/Fonts/WhiteMain.fnt", BitmapFont.class);
		manager.load("data/Audio/Click1.mp3", Sound.class);
		manager.load("data/Audio/Click2.mp3", Sound.class);
	}
	
	public BitmapFont getFont(String fontName) {
		// A name such as "Black" resolves to data/Fonts/Black.fnt, which must be among the fonts
		// queued in load.
		BitmapFont font = manager.get("data/Fonts/" + fontName + ".fnt", BitmapFont.class);
		// Linear filtering smooths the glyph texture when it is scaled; it is reapplied on each
		// call.
		font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return font;
	}
	
	public void playSound(String sound) {
		// A name such as "Click1" resolves to data/Audio/Click1.mp3, played at half volume.
		Sound s = manager.get("data/Audio/" + sound + ".mp3", Sound.class);
		s.play(0.5f);
	}
	
	public Texture getTexture(String path) {
		Texture texture = null;
		try {
			// Callers pass the full path, unlike the font and sound getters.
			texture = manager.get(path, Texture.class);
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		} catch (Exception e) { e.printStackTrace(); texture = null; } return texture;
	}
	
	public TextureRegionDrawable getTextureRegionDrawable(String path) {
		return getTextureRegionDrawable(path, false, false);
	}
	
	public TextureRegionDrawable getTextureRegionDrawable(String path, boolean flipX, boolean flipY) {
		Texture texture = getTexture(path);
		// Passes the null on rather than wrapping it.
		if (texture == null) return null;
		// A new region per call, so flipping it leaves the shared texture and other regions
		// untouched.
		TextureRegion region = new TextureRegion(texture);
		region.flip(flipX, flipY);
		return new TextureRegionDrawable(region);
	}
	
	public SpriteDrawable getPinSpriteDrawable(int i) {
		// Numbers above 3 reuse Pin1 to Pin3 mirrored: 5 gives Pin2 flipped horizontally, while 2
		// gives Pin2 as it is.
		boolean flip = i > 3;
		SpriteDrawable dr = getObjectSpriteDrawable("Pin" + (flip ? i - 3:i));
		Sprite s = dr.getSprite();
		if (flip) s.flip(true, false);
		return new SpriteDrawable(dr);
	}
	
	public SpriteDrawable getLogoSpriteDrawable(String sprPath) {
		return getLogoSpriteDrawable(sprPath, false);
	}
	
	public SpriteDrawable getLogoSpriteDrawable(String sprPath, boolean flip) {
		TextureAtlas ta = manager.get("data/Images/Logos/Logos.atlas", TextureAtlas.class);
		// createSprite makes a new Sprite each call, so the flip affects only this drawable.
		SpriteDrawable sd = new SpriteDrawable(ta.createSprite(sprPath));
		sd.getSprite().flip(flip, false);
		return sd;
	}
	
	public SpriteDrawable getObjectSpriteDrawable(String sprPath) {
		return getObjectSpriteDrawable(sprPath, false);
	}
	
	public SpriteDrawable getObjectSpriteDrawable(String sprPath, boolean flip) {
		// Same as the logo lookup, but in the objects atlas.
		TextureAtlas ta = manager.get("data/Images/Objects/Objects.atlas", TextureAtlas.class);
		SpriteDrawable sd = new SpriteDrawable(ta.createSprite(sprPath));
		sd.getSprite().flip(flip, false);
		return sd;
	}
	
}
