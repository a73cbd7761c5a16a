/*
 * Satellite falls like Meteor, starting at y 2000 with a random one of two frames and a random x,
 * scale and spin, but ignores taps because its only listener returns false from touchDown. Each
 * act moves and rotates the sprite and refreshes the getBounds rectangle, while the actor's own
 * position and size are left unset. Reaching y -100 removes it and adds 1..4 to
 * GameState.satelliteScore using the stored generator.
 */
package com.rensadex.mrdudec.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.rensadex.mrdudec.GameScreen2;
import com.rensadex.mrdudec.shop.Assets;
import com.rensadex.mrdudec.shop.GameState;

import java.util.Random;

public class Satellite extends Actor {

	private final Sprite sprite;
	private final Rectangle bounds;

	private float fallSpeed;
	private float spin;

	/**
	 * Kept so act can draw the score bonus from the same generator.
	 */
	private final Random random;

	public Satellite(Random rnd, GameScreen2 screen) {
		this.random = rnd;
		// The fall speed ranges -299..-100, as for Meteor.
		this.fallSpeed = (100 + random.nextInt(200)) * (-1);

		this.sprite = new Sprite(Assets.get().satAtlas.findRegion("sat", rnd.nextInt(2)));
		// nextInt throws if 1000 minus sprite.getWidth() truncates to zero or less.
		this.sprite.setPosition(rnd.nextInt((int) (1000f - sprite.getWidth())), 2000f);
		this.bounds = new Rectangle(sprite.getX(), sprite.getY(),
				sprite.getWidth(), sprite.getHeight());

		float scale = 0f;

		// advances the generator; the value is not used
		rnd.nextInt(4);
		switch (rnd.nextInt(5)) {
			case 0:
				scale = 0.5f;
				break;
			case 1:
				scale = 0.6f;
				break;
			case 2:
				scale = 0.7f;
				break;
			case 3:
				scale = 0.8f;
				break;
			case 4:
				scale = 0.9f;
				break;
		}

		// Spin is -4..4, possibly zero.
		spin = rnd.nextInt(5);
		if (rnd.nextBoolean())
			spin *= -1;

		sprite.setScale(scale);

		// Returning false means this listener does not claim the touch.
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return false;
			}
		});
	}

    public Rectangle getBounds() {
        return bounds;
    }

    @Override
	public void act(float delta) {
		super.act(delta);
		sprite.translateY(delta * fallSpeed);
		sprite.rotate(spin);
		bounds.set(sprite.getX(), sprite.getY(), sprite.getWidth(), sprite.getHeight());

		if (sprite.getY() < -100f) {
			this.remove();
			// nextInt(4) + 1 gives 1..4; the removal in the same step takes the actor out of the
			// stage's act loop.
			GameState.get().satelliteScore += random.nextInt(4) + 1;
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		sprite.draw(batch);
	}
}
