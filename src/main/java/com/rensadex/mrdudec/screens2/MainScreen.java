/*
 * MainScreen shows a policy prompt: a title, a tappable line that opens a web page, and agree and
 * exit buttons. Each is an anonymous actor that draws a Texts entry with the screen's own font.
 * The constructor makes the stage the input processor. Agreeing disposes the font, saves
 * show_policy as true in the profile and then calls game.onPolicyAccepted, while exit quits the
 * app.
 */
package com.rensadex.mrdudec.screens2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.rensadex.mrdudec.MainGame;
import com.rensadex.mrdudec.shop.GameStage;
import com.rensadex.mrdudec.shop.GameState;
import com.rensadex.mrdudec.shop.TextDrawer;
import com.rensadex.mrdudec.shop.Texts;

public class MainScreen extends GameStage {

	private final BitmapFont font;

	public MainScreen(final MainGame game) {
		super(new StretchViewport(1080, 1920));

		Gdx.input.setInputProcessor(this);

		// Loaded straight from file rather than through Assets, and disposed only in the agree
		// handler.
		font = new BitmapFont(Gdx.files.internal("font/font_new.fnt"));

		Actor title = new Actor() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				// Indices 19 to 22 are used here and below, so Texts.lines needs at least 23
				// entries.
				TextDrawer.drawText(batch, font, Texts.lines[19], getX(), getY(), 1f, Color.WHITE, 880, Align.center, true);
			}
		};
		// With width 880 from x 100, the title is centred over x 100..980.
		title.setPosition(100f, 1800f);
		addActor(title);

		Actor link = new Actor() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				// The link text is drawn from its top edge, y 800 + 300 = 1100, and centred over x
				// 240..840.
				TextDrawer.drawText(batch, font, Texts.lines[20], getX(), getY() + getHeight(), 0.7f,
						Color.YELLOW, getWidth(), Align.center, true);
			}
		};
		link.setBounds(240f, 800f, 600f, 300f);
		addActor(link);

		link.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				Gdx.net.openURI("https://policy.example/privacy_policy.html");
			}
		});

		Actor agreeButton = new Actor() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				TextDrawer.drawText(batch, font, Texts.lines[21], getX(), getY(), 0.8f,
						Color.YELLOW, getWidth(), Align.center, true, getHeight());
			}
		};
		// Agree spans x 730..1030 and exit spans x 50..350, both over y 150..250.
		agreeButton.setBounds(730f, 150f, 300f, 100f);
		addActor(agreeButton);

		agreeButton.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Every text actor draws with this font, so the stage must not be drawn after this
				// point.
				font.dispose();
				GameState.get().profile.putBoolean("show_policy", true);
				// flush writes the flag to storage before the next screen takes over.
				GameState.get().profile.flush();

				game.onPolicyAccepted();
			}
		});

		Actor exitButton = new Actor() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				TextDrawer.drawText(batch, font, Texts.lines[22], getX(), getY(), 0.8f,
						Color.YELLOW, getWidth(), Align.center, true, getHeight());
			}
		};
		exitButton.setBounds(50f, 150f, 300f, 100f);
		addActor(exitButton);

		exitButton.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				Gdx.app.exit();
			}
		});

	}

}
