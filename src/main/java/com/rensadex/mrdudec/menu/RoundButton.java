/*
 * A scene2d actor that draws a round region from the menu atlas with a small text label. When
 * released, it plays the click sound, hides the main menu and exits its header, switches the game
 * to a new ShopScreen and reports openStore. The shared font is scaled down only while this label
 * is drawn, so later draws with GameState.font get scale 1 and white.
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
import com.rensadex.mrdudec.achievements.AchievementService;
import com.rensadex.mrdudec.screens.MainMenuScreen;
import com.rensadex.mrdudec.screens3.ShopScreen;
import com.rensadex.mrdudec.shop.Assets;
import com.rensadex.mrdudec.shop.GameState;
import com.rensadex.mrdudec.shop.Texts;

/**
 * Menu button at (146, 315) that leaves the main menu for the accessory shop.
 */
public class RoundButton extends Actor {
    private final AtlasRegion region;

    public RoundButton(final GameScreen game, final MainMenuScreen screen, final Sound clickSound,
                       final AchievementService achievementService) {
        region = Assets.get().menuAtlas.findRegion("round", 3);
        // The bounds take the region's pixel size, so the touch area matches the drawn image.
        setBounds(146, 315, region.getRegionWidth(), region.getRegionHeight());

        addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                clickSound.play();
                // hide and onExit run on the menu before setScreen replaces it with the shop.
                screen.hide();
                screen.getHeader().onExit();
                game.setScreen(new ShopScreen(game, achievementService));
                GameState.get().analytics.openStore();
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(region, getX(), getY());
        GameState.get().font.getData().setScale(0.75f);
        // The label sits 86 px right of and 125 px above the button's origin; with the bounds
        // above, it is drawn at (232, 440).
        GameState.get().font.draw(batch, Texts.lines[3], getX() + 86, getY() + 125);
        // Resetting the scale here keeps the 0.75 from leaking into every other actor that shares
        // this font.
        GameState.get().font.getData().setScale(1.0f);
        GameState.get().font.setColor(Color.WHITE);
    }
}
