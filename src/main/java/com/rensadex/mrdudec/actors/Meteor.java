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

	private final int spinSpeed;
	private int drift;
	private int hitsLeft;

	public Meteor(Random rnd, GameScreen2 screen) {
		// 100 + nextInt(200) gives 100..299, negated to -299..-100, then scaled by delta each
		// frame.
		this.spinSpeed = (100 + rnd.nextInt(200)) * (-1);

		this.sprite = new Sprite(Assets.get().atlasY.a("meteor", rnd.nextInt(3)));
		// nextInt throws if 1000 minus sprite.p() truncates to zero or less, so that value must
		// stay below 999.
		this.sprite.b(rnd.nextInt((int) (1000f - sprite.p())), 2400f);
		// Takes 3 to 6 taps to destroy.
		this.hitsLeft = 3 + rnd.nextInt(4);
		this.bounds = new Rectangle(sprite.q(), sprite.r(),
				sprite.p(), sprite.l());

		float dXScale = 0f;
		// Maps 0..4 to 0.5..0.9 in steps of 0.1; the initial 0f is never kept.
		switch (rnd.nextInt(5)) {
			case 0:
				dXScale = 0.5f;
				break;
			case 1:
				dXScale = 0.6f;
				break;
			case 2:
				dXScale = 0.7f;
				break;
			case 3:
				dXScale = 0.8f;
				break;
			case 4:
				dXScale = 0.9f;
				break;
		}

		// Drift is -4..4; zero stays zero when negated.
		drift = rnd.nextInt(5);

		if (rnd.nextBoolean())
			drift *= -1;

		sprite.e(dXScale);

		this.a(new ActorGestureListener() {
			@Override
			public void c(InputEvent event, float x, float y, int pointer, int button) {
				hitsLeft--;
				// Only the tap that brings the count to exactly zero destroys the meteor; later
				// taps go negative and do not repeat it.
				if (hitsLeft == 0) {
					Meteor.this.y();
					screen.showHitEffect(event.q(), event.r());
					GameState.get().meteorsDestroyed++;
				}
				// 20 points on every tap, including the destroying one.
				screen.addPoints(event.q(), event.r(), 20);
			}
		});
	}

    public Rectangle getBounds() {
        return bounds;
    }

    @Override
	public void a(float delta) {
		super.a(delta);
		sprite.i(delta * spinSpeed);
		sprite.a(drift);
		bounds.a(sprite.q(), sprite.r(), sprite.p(), sprite.l());
		this.b(sprite.q(), sprite.r(), sprite.p(), sprite.l());

		if (sprite.r() < -100f) {
			this.y();
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		sprite.a(batch);
	}
}
