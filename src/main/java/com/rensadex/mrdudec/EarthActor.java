/*
 * Draws the "earth" region from the satellite atlas at a fixed (167, 586) and natural size,
 * ignoring the actor's own position, size and parentAlpha; the region is looked up once, when the
 * actor is created.
 */
package com.rensadex.mrdudec;

import com.badlogic.gdx.scenes.scene2d.Actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.rensadex.mrdudec.shop.Assets;

class EarthActor extends Actor {

    private final TextureAtlas.AtlasRegion earthRegion = Assets.get().satAtlas.findRegion("earth");

    public EarthActor() {}

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(earthRegion, 167, 586);
    }
}
