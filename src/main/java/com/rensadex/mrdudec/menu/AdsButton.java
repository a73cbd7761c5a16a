/*
 * Round menu button that adds a freshly built ShopScreen to the overlay stage and sends input
 * there. A "new" badge shows until the first tap, which stores ads_btn_new = false in the profile.
 * draw reads the profile every frame to pick the label, so a purchase shows without any refresh
 * call.
 */
package com.rensadex.mrdudec.menu;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.rensadex.mrdudec.GameScreen;
import com.rensadex.mrdudec.screens.MainMenuScreen;
import com.rensadex.mrdudec.screens.ShopScreen;
import com.rensadex.mrdudec.shop.Assets;
import com.rensadex.mrdudec.shop.GameState;
import com.rensadex.mrdudec.shop.ProductCatalog;

/**
 * Shop button at (146, 580). Its label is "NO ADS" until that is bought, then "ШАПКА" until the
 * hat is bought, then "ДУДКИ".
 */
public class AdsButton extends Actor {
    private final AtlasRegion region;
    private AtlasRegion newBadge;

    public AdsButton(final GameScreen game, MainMenuScreen screen, final Sound clickSound) {
        region = Assets.get().menuAtlas.findRegion("round", 2);

        // The badge is loaded only when the flag is missing or true. Once it is cleared it does
        // not come back while this actor exists.
        if (GameState.get().profile.getBoolean("ads_btn_new", true)) {
            newBadge = Assets.get().menuAtlas.findRegion("new");
        }

        setColor(new Color(0x71b15cff));
        setBounds(146, 580, region.getRegionWidth(), region.getRegionHeight());

        addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                clickSound.play();
                if (newBadge != null) {
                    // Flushing writes the flag at once, so the badge stays gone after a restart.
                    GameState.get().profile.putBoolean("ads_btn_new", false);
                    GameState.get().profile.flush();
                    newBadge = null;
                }

                GameState.get().inGame = true;
                // Each tap adds a new ShopScreen instance.
                game.getOverlayStage().addActor(new ShopScreen(game));
                game.useOverlayInput();
                GameState.get().analytics.openNoAds();
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(region, getX(), getY());

        if (newBadge != null) {
            batch.draw(newBadge, getX() - 28, getY() + 142);
        }

        // The font is shared, so its scale and colour are set back to 1.0 and white at the end of
        // draw.
        GameState.get().font.getData().setScale(0.8f);
        GameState.get().font.setColor(getColor());

        // getBoolean without a default returns false for a missing key, so a fresh profile shows
        // "NO ADS".
        if (!GameState.get().profile.getBoolean(ProductCatalog.noAds.key)) {
            GameState.get().font.draw(batch, "NO ADS", getX() + 92, getY() + 130);
        } else {
            if (!GameState.get().profile.getBoolean(ProductCatalog.hat.key)) {
                GameState.get().font.draw(batch, "ШАПКА", getX() + 92, getY() + 130);
            } else {
                GameState.get().font.draw(batch, "ДУДКИ", getX() + 92, getY() + 130);
            }
        }

        GameState.get().font.setColor(Color.WHITE);
        GameState.get().font.getData().setScale(1.0f);
    }
}
