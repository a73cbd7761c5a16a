/*
 * Lets a scene2d Stage serve as a Game screen: render clears the colour buffer, then acts and
 * draws the actors, and resize updates the viewport with the camera centred. The other lifecycle
 * hooks do nothing.
 */
package com.rensadex.mrdudec.shop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * A stage that a Game shows as its screen: each frame it acts and draws.
 */
public class GameStage extends Stage implements Screen {

    public GameStage() {
    }

    public GameStage(Viewport viewport) {
        super(viewport);
    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Acting before drawing makes each frame show the actors' state after this frame's delta.
        act(delta);
        draw();
    }

    @Override
    public void resize(int width, int height) {
        getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }
}
