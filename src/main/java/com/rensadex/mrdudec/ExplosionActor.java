package com.rensadex.mrdudec;

import c.a.a.w.m;
import c.a.a.z.a.b_2;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.rensadex.mrdudec.shop.Assets;

/**
 * One-shot animation from boom.png that plays a sound when placed.
 */
public class ExplosionActor extends b_2 {

    private final Animation<TextureRegion> animation;
    private final m boomTexture = Assets.get().load("boom.png", m.class);
    private final c.a.a.t.b_2 poofSound = Assets.get().load("sfx/poof.ogg", c.a.a.t.b_2.class);
    private final TextureRegion[] frames = new TextureRegion[10];
    private float stateTime;
    private Vector2 position = new Vector2();

    public ExplosionActor() {
        int index = 0;
        // Frames are cut column by column from 2 columns of 5 cells, each 172x128. Frame n sits at
        // x = (n / 5) * 172 and y = (n % 5) * 128, so frame 6 is at 172, 128.
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 5; j++) {
                frames[index++] = new TextureRegion(boomTexture, i * 172, j * 128, 172, 128);
            }
        }
        // 10 frames at 0.07 s each run for 0.7 s.
        animation =  new Animation<TextureRegion>(0.07f, frames);
    }

    @Override
    public void a(float delta) {
        super.a(delta);
        stateTime += delta;
        if (animation.c(stateTime)) {
            // stateTime is reset before y(), so a reused actor starts again from frame 0.
            stateTime = 0;
            y();
        }
    }

    @Override
    public void a(float x, float y) {
        // Every call plays the sound, so placing the actor twice plays it twice.
        poofSound.l();
        position.a(x, y);
    }

    @Override
    public void a(Batch batch, float parentAlpha) {
        TextureRegion currentFrame = animation.a(stateTime, true);
        batch.a(currentFrame, position.k, position.l);
    }
}
