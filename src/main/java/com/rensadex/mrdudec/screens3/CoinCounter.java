package com.rensadex.mrdudec.screens3;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.rensadex.mrdudec.shop.Assets;
import com.rensadex.mrdudec.shop.GameState;

/**
 * The balance is read from GameState on every draw, so no refresh call is needed after a purchase.
 */
public class CoinCounter extends c.a.a.z.a.b_2 {

    private final c.a.a.w.b_2 coinTextColor;
    private final c.a.a.w.b_2 whiteColor;
    private final Vector2 labelPosition;
    private final AtlasRegion coinIcon;
    private final AtlasRegion popIcon;
    private boolean animating;
    private float popOffset;

    public CoinCounter() {
        coinTextColor = new c.a.a.w.b_2(0xf1d01cff);
        whiteColor = c.a.a.w.b_2.e;
        labelPosition = new Vector2(100, 100);
        coinIcon = Assets.get().uiAtlas.b("dud");
        popIcon = Assets.get().uiAtlas.b("dud");
    }

    /**
     * The second icon rises from 40 to 240 at 350 units per second, which takes about 0.57 seconds
     * before it stops being drawn.
     */
    public void startPop() {
        animating = true;
        popOffset = 40;
    }

    @Override
    public void a(float delta) {
        if(animating) {
            popOffset += delta * 350f;
            if(popOffset >= 240) {
                animating = false;
            }
        }
    }

    @Override
    public void a (Batch batch, float parentAlpha) {
        batch.a(coinIcon, 30f, 40f);
        if(animating) {
            batch.a(popIcon, 30f, popOffset);
        }
        GameState.get().sprite.a(coinTextColor);
        GameState.get().sprite.w().a(0.625f);
        GameState.get().sprite.a(batch, "" + GameState.get().coins, labelPosition.k, labelPosition.l);
        GameState.get().sprite.w().a(1f);
        GameState.get().sprite.a(whiteColor);
    }

}
