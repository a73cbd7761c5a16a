/*
 * Meteor is a tappable falling obstacle that spawns at y 2400 with a random atlas frame, x, scale,
 * spin and hit count. Each act moves it down, rotates it and copies its position into both the
 * getBounds rectangle and the actor's own bounds, so taps land on it. Every tap scores 20 through
 * the screen; the tap that brings hitsLeft to zero also removes it, shows the hit effect and
 * counts it in GameState. Below y -100 it removes itself without scoring.
 */
package com.rensadex.mrdudec.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.rensadex.mrdudec.GameScreen2;
import com.rensadex.mrdudec.shop.Assets;
import com.rensadex.mrdudec.shop.GameState;

import java.util.Random;

public class Meteor extends Actor {
	private final Sprite sprite;
	private final Rectangle bounds;

	private final int fallSpeed;
	private int spin;
	private int hitsLeft;

	public Meteor(Random rnd, GameScreen2 screen) {
		// 100 + nextInt(200) gives 100..299, negated to -299..-100 pixels per second; -200 moves
		// it 3.2 down in a 0.016 s frame.
		this.fallSpeed = (100 + rnd.nextInt(200)) * (-1);

		this.sprite = new Sprite(Assets.get().satAtlas.findRegion("meteor", rnd.nextInt(3)));
		// nextInt throws if 1000 minus sprite.getWidth() truncates to zero or less, so that value must
		// stay below 999.
		this.sprite.setPosition(rnd.nextInt((int) (1000f - sprite.getWidth())), 2400f);
		// Three to six taps are needed.
		this.hitsLeft = 3 + rnd.nextInt(4);
		this.bounds = new Rectangle(sprite.getX(), sprite.getY(),
				sprite.getWidth(), sprite.getHeight());

		float scale = 0f;
		// Each of the five cases picks a scale from 0.5 to 0.9; the bounds still use the unscaled
		// width and height.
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

		// Spin is -4..4; zero stays zero when negated.
		spin = rnd.nextInt(5);

		if (rnd.nextBoolean())
			spin *= -1;

		sprite.setScale(scale);

		this.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				hitsLeft--;
				if (hitsLeft == 0) {
					Meteor.this.remove();
					screen.showHitEffect(event.getStageX(), event.getStageY());
					GameState.get().meteorsDestroyed++;
				}
				screen.addPoints(event.getStageX(), event.getStageY(), 20);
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
		// Rotation is spin degrees per act call, independent of delta.
		sprite.rotate(spin);
		bounds.set(sprite.getX(), sprite.getY(), sprite.getWidth(), sprite.getHeight());
		this.setBounds(sprite.getX(), sprite.getY(), sprite.getWidth(), sprite.getHeight());

		if (sprite.getY() < -100f) {
			this.remove();
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		sprite.draw(batch);
	}
}
