/*
 * Share button at (739, 112) that reacts on press, not release. moveTo and moveToY keep the drawn
 * position and the actor bounds together. Calling Actor.setPosition directly would move only the
 * touch area, because draw uses the stored position.
 */
package com.rensadex.mrdudec.menu;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.rensadex.mrdudec.shop.Assets;
import com.rensadex.mrdudec.shop.GameState;
import com.rensadex.mrdudec.shop.MenuScreen;

/**
 * Until markShared is called, a tap shares the game. Afterwards it shares the stored
 * score. openShare runs either way.
 */
public class ShareButton extends Actor {
    private final AtlasRegion region;
    private final Vector2 position;
    /**
     * This starts false. markShared only sets it to true, and nothing here clears it.
     */
    private boolean shared;
    /**
     * Score to share, which stays 0 until setScore is called.
     */
    private int score;

    public ShareButton(final MenuScreen menu, final Sound clickSound) {
        region = Assets.get().menuAtlas.findRegion("share_btn");
        position = new Vector2(739, 112);
        setBounds(position.x, position.y, region.getRegionWidth(), region.getRegionHeight());


        addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                clickSound.play();

                if (shared) {
                    // The score is read at tap time, so setScore only has to run before the tap.
                    menu.shareScore(score);
                } else {
                    menu.shareGame();
                }
                GameState.get().analytics.openShare();
            }
        });

    }

    public void markShared() {
        shared = true;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(region, position.x, position.y);
    }

    public void moveTo(float x, float y) {
        position.set(x, y);
        setBounds(position.x, position.y, region.getRegionWidth(), region.getRegionHeight());
    }

    public void moveToY(float y) {
        position.y = y;
        setBounds(position.x, position.y, region.getRegionWidth(), region.getRegionHeight());
    }

    public void setScore(int score) {
        this.score = score;
    }
}
