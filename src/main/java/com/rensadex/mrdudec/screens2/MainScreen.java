package com.rensadex.mrdudec.screens2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Align;
import com.rensadex.mrdudec.MainGame;
import com.rensadex.mrdudec.shop.GameStage;
import com.rensadex.mrdudec.shop.GameState;
import com.rensadex.mrdudec.shop.TextDrawer;
import com.rensadex.mrdudec.shop.Texts;

public class MainScreen extends GameStage {

	private final BitmapFont font;

	/**
	 * Consent screen: the link opens the privacy policy page; agreeing stores show_policy and
	 * hands control back to the game.
	 */
	public MainScreen(final MainGame game) {
		super(new com.badlogic.gdx.utils.w0.b_2(1080, 1920));

		Gdx.d.a(this);

		font = new BitmapFont(Gdx.e.b("font/font_new.fnt"));

		Actor title = new Actor() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				// Indices 19 to 22 are used here and below, so Texts.strings needs at least 23
				// entries.
				TextDrawer.drawText(batch, font, Texts.strings[19], u(), v(), 1f, Color.e, 880, Align.center, true);
			}
		};
		title.a(100f, 1800f);
		a(title);

		Actor link = new Actor() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				TextDrawer.drawText(batch, font, Texts.strings[20], u(), v() + p(), 0.7f,
						Color.x, t(), Align.center, true);
			}
		};
		link.b(240f, 800f, 600f, 300f);
		a(link);

		link.a(new ActorGestureListener() {
			@Override
			public void c(InputEvent event, float x, float y, int pointer, int button) {
				Gdx.f.a("https://policy.example/privacy_policy.html");
			}
		});

		Actor agreeButton = new Actor() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				TextDrawer.drawText(batch, font, Texts.strings[21], u(), v(), 0.8f,
						Color.x, t(), Align.center, true, p());
			}
		};
		agreeButton.b(730f, 150f, 300f, 100f);
		a(agreeButton);

		agreeButton.a(new ActorGestureListener() {
			@Override
			public void c(InputEvent event, float x, float y, int pointer, int button) {
				font.a();
				// The flag is flushed before onPolicyAccepted so it is persisted before the game
				// moves on.
				GameState.get().prefs.b("show_policy", true);
				GameState.get().prefs.flush();

				game.onPolicyAccepted();
			}
		});

		Actor exitButton = new Actor() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				TextDrawer.drawText(batch, font, Texts.strings[22], u(), v(), 0.8f,
						Color.x, t(), Align.center, true, p());
			}
		};
		exitButton.b(50f, 150f, 300f, 100f);
		a(exitButton);

		exitButton.a(new ActorGestureListener() {
			@Override
			public void c(InputEvent event, float x, float y, int pointer, int button) {
				Gdx.a.b();
			}
		});

	}

}
