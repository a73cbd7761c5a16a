package com.rensadex.mrdudec;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the render thread: starts AndroidLauncher and drives its AndroidGraphics frame by
 * frame on the test thread, with touches and keys going in through the game's view.
 */
public class GameLoop {
    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    public final AndroidGraphics graphics;
    private final GL10 gl10 = FakeGL.create(GL10.class);

    public GameLoop(ActivityController<AndroidLauncher> controller) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        this.controller = controller;
        this.activity = controller.get();
        this.graphics = (AndroidGraphics) activity.getGraphics();
        graphics.setGL20(FakeGL.create(GL20.class));
        graphics.onSurfaceChanged(gl10, 1080, 1920);
    }

    /** Starts the app as a launcher tap does. */
    public static GameLoop start() {
        return new GameLoop(Robolectric.buildActivity(AndroidLauncher.class).setup());
    }

    /** Starts with the privacy policy already accepted and runs frames until the menu is up. */
    public static GameLoop toMenu() {
        RuntimeEnvironment.getApplication().getSharedPreferences("profile", 0).edit()
                .putBoolean("show_policy", true).commit();
        GameLoop loop = start();
        loop.until(() -> screen(Object.class) instanceof GameScreen);
        loop.frame();
        return loop;
    }

    public GameScreen game() {
        return screen(GameScreen.class);
    }

    public void frame() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        graphics.onDrawFrame(gl10);
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            frame();
        }
    }

    /** Runs frames until the condition holds; asset loading runs on its own thread meanwhile. */
    public void until(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            frame();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("not reached in 500 frames");
        }
    }

    /** A finger's tap at world coordinates (1080 x 1920, y up). */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 1920 - y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** The Android back key. */
    public void back() {
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
    }

    /** The textures an actor draws, in the order it draws them (text draws its font's page). */
    public static List<Texture> drawn(Actor actor) {
        List<Texture> drawn = new ArrayList<>();
        SpriteBatch batch = new SpriteBatch() {
            @Override
            public void draw(Texture texture, float[] vertices, int offset, int count) {
                drawn.add(texture);
            }

            @Override
            public void draw(TextureRegion region, float x, float y) {
                drawn.add(region.getTexture());
            }
        };
        batch.begin();
        actor.draw(batch, 1);
        batch.end();
        batch.dispose();
        return drawn;
    }

    public static <T> T screen(Class<T> type) {
        return type.cast(((com.badlogic.gdx.Game) Gdx.app.getApplicationListener()).getScreen());
    }
}
