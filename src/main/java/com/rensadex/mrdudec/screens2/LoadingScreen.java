/*
 * LoadingScreen is the stage shown while game assets load: the constructor sets a 1080x1920
 * stretch viewport, adds the splash and queues textures, atlases, fonts and sounds on Assets. Each
 * render draws the stage and then polls Assets.get().update(). Once that returns true, the splash
 * is removed and disposed, the four atlases are copied into Assets fields and the game switches to
 * a new GameScreen. Nothing queued here is read back before update has reported completion.
 */
package com.rensadex.mrdudec.screens2;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.rensadex.mrdudec.GameScreen;
import com.rensadex.mrdudec.SplashScreen;
import com.rensadex.mrdudec.achievements.AchievementService;
import com.rensadex.mrdudec.shop.Assets;
import com.rensadex.mrdudec.shop.GameStage;
import com.rensadex.mrdudec.shop.MenuScreen;

public class LoadingScreen extends GameStage {

	/**
	 * game is the target of setScreen once loading ends; host and achievementService are only
	 * handed on to GameScreen.
	 */
	private final Game game;
	private AchievementService achievementService;
	private MenuScreen host;

	private final SplashScreen splash;

	public LoadingScreen(Game game, MenuScreen host, AchievementService achievementService) {
		this.game = game;
		this.achievementService = achievementService;
		this.host = host;

		setViewport(new StretchViewport(1080, 1920));

		splash = new SplashScreen();
		addActor(splash);

		// Assets are queued only when the splash has a parent.
		if (splash.hasParent()) {
			loadAssets();
		}
	}

	private void loadAssets() {
		Assets.get().clear();

		// One parameter object with mipmaps on is shared by every texture load below.
		TextureLoader.TextureParameter param = new TextureLoader.TextureParameter();
		param.genMipMaps = true;

        Assets.get().load("sc_1.png", Texture.class, param);
        Assets.get().load("sc_2.png", Texture.class, param);
        Assets.get().load("sc_3.png", Texture.class, param);
        Assets.get().load("sc_4.png", Texture.class, param);
		Assets.get().load("dudec.png", Texture.class, param);
		Assets.get().load("boom.png", Texture.class, param);
		Assets.get().load("s1.png", Texture.class, param);
		Assets.get().load("s2.png", Texture.class, param);
		// These atlas names must match the ones fetched in render once loading finishes.
		Assets.get().load("merch.a", TextureAtlas.class);
		Assets.get().load("sat.a", TextureAtlas.class);
		Assets.get().load("menu.a", TextureAtlas.class);
		Assets.get().load("more.a", TextureAtlas.class);
		Assets.get().load("bandr.png", Texture.class, param);
		Assets.get().load("check_in_app/back.png", Texture.class, param);
		Assets.get().load("check_in_app/star.png", Texture.class, param);
		Assets.get().load("check_in_app/button_back.png", Texture.class, param);
		BitmapFontLoader.BitmapFontParameter fontParam = new BitmapFontLoader.BitmapFontParameter();
		fontParam.genMipMaps = true;
		// Both filters are set to Linear for the two fonts.
		fontParam.magFilter = fontParam.minFilter = Texture.TextureFilter.Linear;
		// The same font parameter serves both fonts, so changing it changes both.
		Assets.get().load("font/font.fnt", BitmapFont.class, fontParam);
		Assets.get().load("font/font_new.fnt", BitmapFont.class, fontParam);

		// Sounds and atlases are queued with default parameters.
		Assets.get().load("sfx/click.ogg", Sound.class);
		Assets.get().load("sfx/buy.ogg", Sound.class);
		Assets.get().load("sfx/poof.ogg", Sound.class);
	}

	@Override
	public void render(float delta) {
		// super.render runs first, so the splash is drawn on frames where loading is not done.
		super.render(delta);

		// The atlases are stored on Assets before GameScreen is built, because actors such as
		// MoonButton read Assets.get().satAtlas in their field initializers.
		if (Assets.get().update()) {
			// The splash is taken off the stage before it is disposed, so it is not drawn after
			// disposal.
			splash.remove();
			splash.dispose();

			Assets.get().merchAtlas = Assets.get()
					.get("merch.a", TextureAtlas.class);

			Assets.get().satAtlas = Assets.get()
					.get("sat.a", TextureAtlas.class);

			Assets.get().menuAtlas = Assets.get()
					.get("menu.a", TextureAtlas.class);

			Assets.get().moreAtlas = Assets.get()
					.get("more.a", TextureAtlas.class);

			// The next screen receives the same host and AchievementService that were passed in.
			game.setScreen(new GameScreen(host, achievementService));
		}
	}

}
