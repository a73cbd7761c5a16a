/*
 * An actor that stacks three textures from the check_in_app assets into one button. When released,
 * it plays the click sound, opens the app's store listing through Gdx.net and reports goRateGame.
 * The textures must already be loaded into Assets, because AssetManager.get throws for an asset
 * that is not loaded.
 */
package com.rensadex.mrdudec.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.rensadex.mrdudec.GameScreen;
import com.rensadex.mrdudec.shop.Assets;
import com.rensadex.mrdudec.shop.GameState;

/**
 * Rate-the-game button at (445, 104) between the score and share buttons; a tap opens the game's
 * store page.
 */
public class StarButton extends Actor {
    private final Texture back;
    private final Texture buttonBack;
    private final Texture star;

    public StarButton(final GameScreen game, final Sound clickSound) {
        back = Assets.get().get("check_in_app/back.png", Texture.class);
        buttonBack = Assets.get().get("check_in_app/button_back.png", Texture.class);
        star = Assets.get().get("check_in_app/star.png", Texture.class);
        // The back texture's size sets both the drawn bounds and the touch area; the other two
        // layers are drawn inside it.
        setBounds(445, 104, back.getWidth(), back.getHeight());

        addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                clickSound.play();
                // The id query parameter is the package name that the host reports, so the listing
                // opened is the one for the running app.
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=" + game.getHost().getAppPackage());
                GameState.get().analytics.goRateGame();
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Each layer is centred on the round back.
        batch.draw(back, getX(), getY());
        // The offset is half the size difference. For a 200 px back and a 160 px layer it is (200
        // - 160) / 2 = 20 px on each axis. Dividing by 2f keeps odd differences at half pixels
        // instead of truncating them.
        batch.draw(buttonBack, getX() + (back.getWidth() - buttonBack.getWidth()) / 2f,
                getY() + (back.getHeight() - buttonBack.getHeight()) / 2f);
        batch.draw(star, getX() + (back.getWidth() - star.getWidth()) / 2f,
                getY() + (back.getHeight() - star.getHeight()) / 2f);
    }
}
