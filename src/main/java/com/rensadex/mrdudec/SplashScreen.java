/*
 * Splash actor that loads and owns two mipmapped textures. It draws the splash image centred at y
 * 900 and a logo at y 300 that spins ever faster. dispose must be called to free both textures.
 */
package com.rensadex.mrdudec;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class SplashScreen extends Actor {
    private final Sprite logo;
    private final Texture splashImage;
    private float offset = -10;

    public SplashScreen() {
        Texture texture = new Texture(Gdx.files.internal("s1.png"), true);
        texture.setFilter(TextureFilter.MipMap, TextureFilter.Nearest);

        logo = new Sprite(texture);
        logo.setPosition(540 - logo.getWidth() / 2, 300);

        splashImage = new Texture(Gdx.files.internal("splash/splash.png"), true);
        splashImage.setFilter(TextureFilter.MipMap, TextureFilter.Nearest);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Rotation per frame starts at -10 degrees and grows by 0.3 each frame, so after three
        // frames the logo has turned -30.9 degrees. It is not scaled by delta.
        logo.rotate(offset);
        offset -= 0.3f;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // getWidth() returns an int, so halving it truncates for odd widths.
        batch.draw(splashImage, 540 - splashImage.getWidth() / 2, 900);
        logo.draw(batch);
    }

    public void dispose() {
        logo.getTexture().dispose();
        splashImage.dispose();
    }
}
