/*
 * Tracks the time between answers and plays the round's background music. start sets a 0.8 s limit
 * and plays the looping track after GameState's current one. update, called every frame, ends the
 * round once resetTimer has not been called within the limit. It also shortens the limit over
 * time.
 */
package com.rensadex.mrdudec;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.rensadex.mrdudec.shop.GameState;
import com.rensadex.mrdudec.shop.MenuScreen;

public class SfxTimer {
    private final GameScreen2 game;
    private float timer;
    private float limit;
    private float speedAccumulator;
    private int track;
    private Music music;

    public SfxTimer(GameScreen2 game, MenuScreen menu) {
        this.game = game;
    }

    public Music getMusic() {
        return music;
    }

    public void update(float delta) {
        timer += delta;

        if (limit > 0.5f) {
            speedAccumulator += delta;
        }

        // after every 10 seconds the limit drops by 0.1 while it is above 0.5
        if (speedAccumulator >= 10f && limit > 0.5f) {
            // Starting from 0.8, this gives three drops to about 0.5 after roughly 30 s, and then
            // the limit stays there.
            limit -= 0.1f;
            speedAccumulator = 0;
        }

        if (timer >= limit) {
            // start must have run first, because music is only set there.
            game.endRound();
            music.stop();
        }
    }

    public void playMusic(int level) {
        if (music != null) {
            music.dispose();
            music.stop();
            music = null;
        }

        // Each call loads a new Music object from sfx/<level>.ogg and starts it.
        music = Gdx.audio.newMusic(Gdx.files.internal("sfx/" + level + ".ogg"));
        music.setVolume(1f);
        music.play();
        music.setLooping(true);
    }

    public void resetTimer(boolean isCorrect) {
        timer = 0;
    }

    public float getTimer() {
        return timer;
    }

    public void start() {
        limit = 0.8f;
        track = GameState.get().currentMusic + 1;
        playMusic(track);

        speedAccumulator = 0;
        timer = 0;
    }
}
