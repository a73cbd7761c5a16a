package com.rensadex.mrdudec;

import c.a.a.z.a.b_2;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.rensadex.mrdudec.shop.Assets;

/**
 * Passes the earth region with fixed coordinates 167, 586 on each render, ignoring the actor's own
 * position.
 */
class EarthActor extends b_2 {

    private final TextureAtlas.AtlasRegion earthRegion = Assets.get().atlasY.b("earth");

    public EarthActor() {}

    @Override
    public void a(Batch batch, float parentAlpha) {
        batch.a(earthRegion, 167, 586);
    }
}
