/*
 * A one-shot explosion: ten frames of boom.png play at 0.07 s each, then the actor removes itself
 * from its parent. setPosition both stores the draw point and plays the poof sound, so placing the
 * actor triggers its sound; it keeps its own vector and leaves the actor's x and y unchanged.
 */
package com.rensadex.mrdudec;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.rensadex.mrdudec.shop.Assets;

public class ExplosionActor extends Actor {

    private final Animation<TextureRegion> animation;
    private final Texture boomTexture = Assets.get().get("boom.png", Texture.class);
    private final Sound poofSound = Assets.get().get("sfx/poof.ogg", Sound.class);
    private final TextureRegion[] frames = new TextureRegion[10];
    private float stateTime;
    private Vector2 position = new Vector2();

    public ExplosionActor() {
        int index = 0;
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 5; j++) {
                // Frames run down each column first: i picks the 172-wide column and j the
                // 128-tall row, so frame 5 is at (172, 0).
                frames[index++] = new TextureRegion(boomTexture, i * 172, j * 128, 172, 128);
            }
        }
        animation = new Animation<>(0.07f, frames);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        stateTime += delta;
        // Ten frames at 0.07 s finish after 0.7 s of accumulated delta.
        if (animation.isAnimationFinished(stateTime)) {
            // stateTime is reset before remove(), so a reused actor starts again from frame 0.
            stateTime = 0;
            remove();
        }
    }

    @Override
    public void setPosition(float x, float y) {
        poofSound.play();
        position.set(x, y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        TextureRegion currentFrame = animation.getKeyFrame(stateTime, true);
        batch.draw(currentFrame, position.x, position.y);
    }
}
