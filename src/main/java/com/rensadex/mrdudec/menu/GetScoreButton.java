/*
 * Menu button at (167, 112). On release it plays the click sound passed in, asks the
 * AchievementService to submit and logs showScore. Drawing uses the actor's position, so moving
 * the actor moves both the image and the touch area.
 */
package com.rensadex.mrdudec.menu;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.rensadex.mrdudec.achievements.AchievementService;
import com.rensadex.mrdudec.shop.Assets;
import com.rensadex.mrdudec.shop.GameState;

public class GetScoreButton extends Actor {
    private final AtlasRegion region;

    public GetScoreButton(final AchievementService service, final Sound clickSound) {
        region = Assets.get().menuAtlas.findRegion("get_score_btn");
        setBounds(167, 112, region.getRegionWidth(), region.getRegionHeight());

        addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                clickSound.play();
                service.submit();
                GameState.get().analytics.showScore();
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(region, getX(), getY());
    }
}
