package com.rensadex.mrdudec.shop;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * The game's asset manager, with the four atlases that LoadingScreen stores once loading ends.
 */
public class Assets extends AssetManager {
    private static Assets instance;

    private Application app;
    public TextureAtlas merchAtlas;
    public TextureAtlas satAtlas;
    public TextureAtlas menuAtlas;
    public TextureAtlas moreAtlas;

    /**
     * One manager per running application, since a new one has a new GL context.
     */
    public static Assets get() {
        if (instance == null || instance.app != Gdx.app) {
            instance = new Assets();
            instance.app = Gdx.app;
        }
        return instance;
    }
}
