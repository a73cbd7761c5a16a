/*
 * Centred exit button at y 140. On release it plays a click, removes its whole parent group from
 * the stage and resumes the game. It must be inside a parent when tapped, because it removes
 * getParent().
 */
package com.rensadex.mrdudec.menu;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.rensadex.mrdudec.GameScreen;
import com.rensadex.mrdudec.shop.Assets;

public class BackButton extends Actor {
    private final AtlasRegion region;
    private final Sound clickSound;
    private final Vector2 position;

    public BackButton(final GameScreen game) {
        region = Assets.get().menuAtlas.findRegion("exit_btn");
        clickSound = Assets.get().get("sfx/click.ogg", Sound.class);
        position = new Vector2(540 - region.getRegionWidth() / 2, 140);

        setBounds(position.x, position.y, region.getRegionWidth(), region.getRegionHeight());
        setTouchable(Touchable.enabled);
        addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                clickSound.play();
                BackButton.this.getParent().remove();
                game.resume();
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Drawing uses the stored position, not getX/getY, so moving the actor shifts only its
        // touch area.
        batch.draw(region, position.x, position.y);
    }
}
