/*
 * ShaderBackground renders an animated shader into a low-resolution off-screen buffer and shows it
 * stretched over the 1080x1920 stage. The constructor compiles the shader, quitting the app if
 * that fails, and builds a black full-size texture as the quad the shader runs over. Each act
 * advances time and draws that texture through the shader into the frame buffer with the stage
 * batch. Draw then paints the buffer's texture, so act must run before draw each frame.
 */
package com.rensadex.mrdudec.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class ShaderBackground extends Actor {

    private float time;
    /**
     * This field initializer runs before the constructor body, so the check on shader.isCompiled() below
     * already sees the loaded program.
     */
    private final ShaderProgram shader = new ShaderProgram(Gdx.files.internal("shader/vertex.shader"), Gdx.files.internal("shader/fragment.shader"));
    private final FrameBuffer frameBuffer;
    private final TextureRegion screenRegion;

    private Texture backdrop;

    public ShaderBackground() {
        if (!shader.isCompiled()) {
            System.err.println(shader.getLog());
            System.exit(0);
        }
        if (shader.getLog().length() != 0)
            System.out.println(shader.getLog());

        Pixmap pixmap = new Pixmap(1080, 1920, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.BLACK);
        pixmap.fill();
        backdrop = new Texture(pixmap);
        pixmap.dispose();

        // One eighth of the window in each axis, so a 1080x1920 window gives a 135x240 buffer.
        frameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, Gdx.graphics.getWidth() / 8, Gdx.graphics.getHeight() / 8, false);
        screenRegion = new TextureRegion(frameBuffer.getColorBufferTexture());
    }


    @Override
    public void act(float delta) {
        time += delta;

        Camera camera = getStage().getViewport().getCamera();
        camera.update();

        Batch batch = getStage().getBatch();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();

        // batch.end comes before frameBuffer.end so the pending draw is flushed into the buffer
        // rather than to the screen.
        frameBuffer.begin();
        shader.begin();
        shader.setUniformf("time", time);
        shader.setUniform2fv("resolution", new float[]{140, 210}, 0, 2);
        shader.end();
        batch.setShader(shader);
        batch.draw(backdrop, 0, 0);
        // Reset so later draws with the stage batch use the default shader.
        batch.setShader(null);
        batch.end();
        frameBuffer.end();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(screenRegion, 0, 0, 1080, 1920);
    }
}
