/*
 * Shows the player's coin total with a coin icon and an optional rising "pop" icon. startPop arms
 * the animation; act then raises popOffset from 40 to 240 at 350 units per second, about 0.57
 * seconds, and draw paints the icons at fixed spots and the count read from GameState at
 * labelPosition.
 */
package com.rensadex.mrdudec.screens3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.rensadex.mrdudec.shop.Assets;
import com.rensadex.mrdudec.shop.GameState;

public class CoinCounter extends Actor {

    private final Color coinTextColor;
    private final Color whiteColor;
    private final Vector2 labelPosition;
    private final AtlasRegion coinIcon;
    private final AtlasRegion popIcon;
    private boolean animating;
    private float popOffset;

    public CoinCounter() {
        coinTextColor = new Color(0xf1d01cff);
        whiteColor = Color.WHITE;
        labelPosition = new Vector2(100, 100);
        coinIcon = Assets.get().menuAtlas.findRegion("dud");
        popIcon = Assets.get().menuAtlas.findRegion("dud");
    }

    /**
     * Restarts the pop from its low point even if a pop is already running.
     */
    public void startPop() {
        animating = true;
        popOffset = 40;
    }

    @Override
    public void act(float delta) {
        if(animating) {
            popOffset += delta * 350f;
            if(popOffset >= 240) {
                animating = false;
            }
        }
    }

    @Override
    public void draw (Batch batch, float parentAlpha) {
        batch.draw(coinIcon, 30f, 40f);
        if(animating) {
            batch.draw(popIcon, 30f, popOffset);
        }
        // The font belongs to GameState, so the gold colour and 0.625 scale are put back to white
        // and 1 after drawing.
        GameState.get().font.setColor(coinTextColor);
        GameState.get().font.getData().setScale(0.625f);
        GameState.get().font.draw(batch, "" + GameState.get().coins, labelPosition.x, labelPosition.y);
        GameState.get().font.getData().setScale(1f);
        GameState.get().font.setColor(whiteColor);
    }

}
