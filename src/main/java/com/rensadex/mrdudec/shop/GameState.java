package com.rensadex.mrdudec.shop;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.rensadex.mrdudec.analytics.AnalyticsListener;

/**
 * The game's shared state. The saved part lives in profile; the rest is loaded from it.
 */
public class GameState {
    private static GameState instance;

    private final Application app;
    public final Preferences profile;
    public AnalyticsListener analytics;
    public BitmapFont font;
    public BitmapFont newFont;
    public int coins;
    public int currentMusic;
    public int hatIndex;
    public int glassIndex;
    public int mustacheIndex;
    public int faceIndex;
    public boolean inGame;
    public boolean menuOpen;
    public boolean paused;
    public boolean moonMode;
    public float spawnTimer;
    public Closeable screen;
    public int meteorsDestroyed;
    public int satelliteScore;
    /** One character per achievement: '0' not earned, '1' earned offline, '9' sent. */
    public final StringBuilder progressCode;

    /**
     * One state per running application, so a new activity reloads it from its saved profile.
     */
    public static GameState get() {
        if (instance == null || instance.app != Gdx.app) {
            instance = new GameState();
        }
        return instance;
    }

    private GameState() {
        app = Gdx.app;
        profile = app.getPreferences("profile");
        coins = profile.getInteger("dudki");
        currentMusic = profile.getInteger("music");
        hatIndex = profile.getInteger("hat_");
        glassIndex = profile.getInteger("gl_");
        mustacheIndex = profile.getInteger("mus_");
        progressCode = new StringBuilder(profile.getString("progress", "000"));
    }

    /**
     * Outline only: the caller begins the renderer in Line mode and ends it.
     */
    public void drawRoundedRect(ShapeRenderer renderer, float x, float y, float width, float height, float radius) {
        renderer.line(x + radius, y, x + width - radius, y);
        renderer.line(x + radius, y + height, x + width - radius, y + height);
        renderer.line(x, y + radius, x, y + height - radius);
        renderer.line(x + width, y + radius, x + width, y + height - radius);
        // Corners counter-clockwise from the bottom left, four segments each.
        for (int corner = 0; corner < 4; corner++) {
            float cx = corner == 0 || corner == 3 ? x + radius : x + width - radius;
            float cy = corner < 2 ? y + radius : y + height - radius;
            for (int i = 0; i < 4; i++) {
                float from = (180 + 90 * corner + 22.5f * i) * MathUtils.degRad;
                float to = from + 22.5f * MathUtils.degRad;
                renderer.line(cx + radius * MathUtils.cos(from), cy + radius * MathUtils.sin(from),
                        cx + radius * MathUtils.cos(to), cy + radius * MathUtils.sin(to));
            }
        }
    }
}
