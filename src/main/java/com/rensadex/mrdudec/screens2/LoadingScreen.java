package com.rensadex.mrdudec.screens2;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.Texture;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.rensadex.mrdudec.GameScreen;
import com.rensadex.mrdudec.SplashScreen;
import com.rensadex.mrdudec.achievements.AchievementService;
import com.rensadex.mrdudec.shop.Assets;
import com.rensadex.mrdudec.shop.GameStage;
import com.rensadex.mrdudec.shop.MenuScreen;

public class LoadingScreen extends GameStage {

	private final Game game;
	private AchievementService nextScreen;
	private MenuScreen config;

	private final SplashScreen loader;

	public LoadingScreen(Game game, MenuScreen config, AchievementService nextScreen) {
		this.game = game;
		this.nextScreen = nextScreen;
		this.config = config;

		// Same 1080 by 1920 values as MainScreen and the actors' hard-coded positions.
		a(new com.badlogic.gdx.utils.w0.b_2(1080, 1920));

		loader = new SplashScreen();
		a(loader);

		// Assets are queued only when loader.w() returns true.
		if (loader.w()) {
			loadAssets();
		}
	}

	private void loadAssets() {
		Assets.get().v();

		TextureLoader.TextureParameter param = new TextureLoader.TextureParameter();
		param.c_4 = true;

        Assets.get().a("sc_1.png", Texture.class, param);
        Assets.get().a("sc_2.png", Texture.class, param);
        Assets.get().a("sc_3.png", Texture.class, param);
        Assets.get().a("sc_4.png", Texture.class, param);
		Assets.get().a("dudec.png", Texture.class, param);
		Assets.get().a("boom.png", Texture.class, param);
		Assets.get().a("s1.png", Texture.class, param);
		Assets.get().a("s2.png", Texture.class, param);
		// These atlas names must match the ones fetched in c once loading finishes.
		Assets.get().b("merch.a", TextureAtlas.class);
		Assets.get().b("sat.a", TextureAtlas.class);
		Assets.get().b("menu.a", TextureAtlas.class);
		Assets.get().b("more.a", TextureAtlas.class);
		Assets.get().a("bandr.png", Texture.class, param);
		Assets.get().a("check_in_app/back.png", Texture.class, param);
		Assets.get().a("check_in_app/star.png", Texture.class, param);
		Assets.get().a("check_in_app/button_back.png", Texture.class, param);
		BitmapFontLoader.BitmapFontParameter fontParam = new BitmapFontLoader.BitmapFontParameter();
		fontParam.c_4 = true;
		// Both e and d are set to Linear for the two fonts.
		fontParam.e = fontParam.d = Texture.TextureFilter.Linear;
		Assets.get().a("font/font.fnt", BitmapFont.class, fontParam);
		Assets.get().a("font/font_new.fnt", BitmapFont.class, fontParam);

		Assets.get().b("sfx/click.ogg", c.a.a.t.b_2.class);
		Assets.get().b("sfx/buy.ogg", c.a.a.t.b_2.class);
		Assets.get().b("sfx/poof.ogg", c.a.a.t.b_2.class);
	}

	@Override
	public void c(float v) {
		super.c(v);

		// The atlases are stored on Assets before GameScreen is built, because actors such as
		// MoonButton read Assets.get().atlasY in their field initializers.
		if (Assets.get().y()) {
			loader.y();

			Assets.get().merchAtlas = Assets.get()
					.a("merch.a", TextureAtlas.class);

			Assets.get().atlasY = Assets.get()
					.a("sat.a", TextureAtlas.class);

			Assets.get().menuAtlas = Assets.get()
					.a("menu.a", TextureAtlas.class);

			Assets.get().moreAtlas = Assets.get()
					.a("more.a", TextureAtlas.class);

			// The next screen receives the same config and AchievementService that were passed in.
			game.a(new GameScreen(config, nextScreen));
		}
	}

}
