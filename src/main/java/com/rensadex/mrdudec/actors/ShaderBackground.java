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

    private float t;
    /**
     * This field initializer runs before the constructor body, so the check on shader.x() below
     * already sees the loaded program.
     */
    private final ShaderProgram shader = new ShaderProgram(Gdx.e.b("shader/vertex.shader"), Gdx.e.b("shader/fragment.shader"));
    private final FrameBuffer frameBuffer;
    private final TextureRegion screenRegion;

    private Texture camera;

    public ShaderBackground() {
        if (!shader.x()) {
            System.err.println(shader.w());
            // On a failed check the log text goes to stderr and the process ends with exit status
            // 0.
            System.exit(0);
        }
        if (shader.w().length() != 0)
            System.out.println(shader.w());

        Pixmap p = new Pixmap(1080, 1920, Pixmap.Format.RGBA8888);
        p.a(Color.i);
        p.v();
        camera = new Texture(p);
        p.a();

        // One eighth of the window in each dimension, e.g. a 1080x1920 window gives 135x240; draw
        // stretches it back to 1080x1920.
        frameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, Gdx.b.getWidth() / 8, Gdx.b.getHeight() / 8, false);
        screenRegion = new TextureRegion(frameBuffer.w());
    }


    @Override
    public void a(float delta) {
        // Total elapsed time passed as the "time" uniform; it is never reset.
        t += delta;

        // This local shadows the Texture field of the same name, so the field is read below as
        // this.camera.
        Camera camera = r().F().b();
        camera.a();

        Batch batch = r().B();
        batch.b(camera.f);
        batch.s();

        frameBuffer.s();
        shader.s();
        shader.a("time", t);
        shader.a("resolution", new float[]{140, 210}, 0, 2);
        shader.n();
        batch.a(shader);
        batch.a(this.camera, 0, 0);
        batch.a((ShaderProgram) null);
        batch.n();
        frameBuffer.n();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.a(screenRegion, 0, 0, 1080, 1920);
    }
}
