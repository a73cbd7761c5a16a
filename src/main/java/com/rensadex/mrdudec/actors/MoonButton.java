/*
 * MoonButton is a fixed actor at (829, 83) sized to the moon region; touching it flips
 * GameState.moonMode and has the screen clear its entities.
 */
package com.rensadex.mrdudec.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.rensadex.mrdudec.GameScreen2;
import com.rensadex.mrdudec.shop.Assets;
import com.rensadex.mrdudec.shop.GameState;

public class MoonButton extends Actor {

	/**
	 * Read in a field initializer, so Assets.get().satAtlas must be set before construction.
	 */
	private final TextureAtlas.AtlasRegion moonRegion = Assets.get().satAtlas.findRegion("moon");

	public MoonButton(final GameScreen2 screen) {
		this.setBounds(829, 83, moonRegion.getRegionWidth(), moonRegion.getRegionHeight());

		addListener(new ActorGestureListener() {
			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GameState.get().moonMode = !GameState.get().moonMode;
                screen.clearEntities();
			}
		});

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Drawn at the same literal coordinates as setBounds, so moving the actor would move the
		// touch area but not the image.
		batch.draw(moonRegion, 829, 83);
	}
}
