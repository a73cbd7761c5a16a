/*
 * Button at (110, 203) that, on release, plays a click, posts startRound to the render thread and
 * logs restartGame. The click sound and region are looked up in Assets, not passed in.
 */
package com.rensadex.mrdudec.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.rensadex.mrdudec.GameOverPanel;
import com.rensadex.mrdudec.GameScreen;
import com.rensadex.mrdudec.shop.Assets;
import com.rensadex.mrdudec.shop.GameState;

public class RetryButton extends Actor {
    private final AtlasRegion region;
    private final Sound clickSound;

    public RetryButton(final GameScreen game, final GameOverPanel panel) {
        region = Assets.get().menuAtlas.findRegion("retry_btn");
        clickSound = Assets.get().get("sfx/click.ogg", Sound.class);

        setBounds(110, 203, region.getRegionWidth(), region.getRegionHeight());
        setTouchable(Touchable.enabled);

        addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                clickSound.play();
                // startRound is posted to the render thread, so restartGame below runs before it.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        game.startRound();
                    }
                });

                GameState.get().analytics.restartGame();
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Draws at the fixed (110, 203) rather than getX/getY, so moving the actor moves only its
        // touch area.
        batch.draw(region, 110, 203);
    }
}
