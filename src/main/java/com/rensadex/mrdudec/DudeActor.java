/*
 * act drives two separate motions. The large sprite stays at a fixed place and only grows and
 * turns by an amount that reverses every 1.5 s. The position vector, which only FrameActor reads,
 * steps 3 px sideways and 3 px down each frame from one of two start points. All motion is per
 * frame, not scaled by delta. FrameActor draws only after the caller adds getFrameActor() to a
 * stage, and it changes only while this outer actor keeps acting.
 */
package com.rensadex.mrdudec;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.rensadex.mrdudec.shop.Assets;

/**
 * Full-screen actor whose touch starts a round. It sways a sprite and shares a two-frame animation
 * through FrameActor.
 */
public class DudeActor extends Actor {
    /**
     * Holds the textures s1 and s2, indexed by frame (0 or 1), which FrameActor draws.
     */
    private final Texture[] frames = new Texture[2];
    /**
     * This value is added to shift every frame. Its sign flips each period, so growth and turning
     * reverse.
     */
    private float step = 0.00005f;
    private float shift;
    private float elapsed;
    private int frame = 0;
    private int direction = 1;
    private Sprite sprite;
    private Vector2 position;
    private final FrameActor frameActor;

    /**
     * Inner, non-static actor that reads the outer frames, frame and position fields. It has no
     * act logic of its own.
     */
    public class FrameActor extends Actor {
        FrameActor() {
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // Draws at the outer position vector and ignores this actor's own x and y.
            batch.draw(frames[frame], position.x, position.y);
        }

    }

    public DudeActor(final GameScreen game, Stage stage) {
        frames[0] = Assets.get().get("s1.png", Texture.class);
        frames[1] = Assets.get().get("s2.png", Texture.class);
        Texture texture = Assets.get().get("dudec.png", Texture.class);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Only the 399×436 area at the texture's origin is used.
        sprite = new Sprite(new TextureRegion(texture, 0, 0, 399, 436));
        position = new Vector2(130 + 540, 1100);
        sprite.setPosition(540 - sprite.getWidth() / 2, 1200);
        // Bounds cover the whole 1080x1920 screen, so a touch anywhere starts a round.
        setBounds(0, 0, 1080, 1920);
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.startRound();
                // Returning false takes no touch focus, so this listener gets no touchUp or drag
                // events for that touch.
                return false;
            }
        });
        frameActor = new FrameActor();
    }

    public void onEnter() {

    }

    public FrameActor getFrameActor() {
        return frameActor;
    }

    public void onExit() {

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        elapsed += delta;

        shift += step;

        position.x += direction * 3;
        position.y += -3;
        // sprite.scale adds to the current scale, so growth accumulates. At 60 frames per second,
        // shift reaches 90 × 0.00005 = 0.0045 in 1.5 s, the scale rises by about 0.2 and the
        // rotation by about 8 degrees. The next period negates step and takes roughly that back.
        sprite.scale(shift);
        sprite.rotate(shift * 40f);

        // every 1.5 s the frame switches and the motion reverses
        if (elapsed > 1.5) {
            // Frame 0 restarts at x 670 and moves right. Frame 1 restarts at x 460 and moves left,
            // because direction is flipped in the same step.
            position.set(130 + 540, 1100);
            frame += 1;
            direction *= -1;

            if (frame > 1) {
                frame = 0;
            } else {
                position.set(-80 + 540, 1100);
            }

            // Any time past 1.5 s is dropped, not carried into the next period.
            elapsed = 0;
            sprite.flip(true, false);

            step *= -1;
            shift = 0;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        sprite.draw(batch);
    }
}
