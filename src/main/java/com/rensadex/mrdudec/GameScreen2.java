/*
 * The round's play field, a group on the world stage. start resets the score, GameState's
 * satellite score and spawn timer, dresses the dude from the saved choices and starts SfxTimer.
 * While the round runs, each tap on the dude resets that timer, flips his mouth and adds a point.
 * act spawns a meteor, or a satellite in moon mode, every two seconds. The shown total is this
 * field's score plus GameState.satelliteScore. endRound banks that total as coins and saves it,
 * then shows the game-over panel after the host's interstitial, while stopRound ends the round
 * without saving.
 */
package com.rensadex.mrdudec;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.rensadex.mrdudec.actors.Meteor;
import com.rensadex.mrdudec.actors.MoonButton;
import com.rensadex.mrdudec.actors.Satellite;
import com.rensadex.mrdudec.actors.ShaderBackground;
import com.rensadex.mrdudec.shop.Closeable;
import com.rensadex.mrdudec.shop.GameState;
import com.rensadex.mrdudec.shop.MenuScreen;

import java.util.Random;

/**
 * The play field. The dude plays while the player taps him within SfxTimer's limit; meteors (in
 * moon mode satellites) fall meanwhile.
 */
public class GameScreen2 extends Group implements Closeable {
    /** Seconds between two falling meteors or satellites. */
    private static final float SPAWN_INTERVAL = 2f;

    private final GameScreen game;
    private final MenuScreen host;
    private final Random random = new Random();
    private final SfxTimer timer;
    private final DudecActor dude = new DudecActor();
    private final ScoreLabel scoreLabel = new ScoreLabel();
    /**
     * This is true from start until endRound or stopRound, and taps, the timer and spawning all
     * check it.
     */
    private boolean running;
    /**
     * Tracks which face is shown, so successive taps alternate between the open and closed face.
     */
    private boolean mouthOpen;
    private int score;

    public GameScreen2(GameScreen game, MenuScreen host) {
        this.game = game;
        this.host = host;
        this.timer = new SfxTimer(this, host);
        addActor(new ShaderBackground());
        addActor(new EarthActor());
        addActor(new MoonButton(this));
        // The face, centred as DudecActor draws it, takes the taps.
        dude.setBounds(340.5f, 742, 399, 436);
        dude.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // A tap after the round ends is still consumed, because touchDown returns true,
                // but it scores nothing.
                if (running) {
                    timer.resetTimer(true);
                    mouthOpen = !mouthOpen;
                    if (mouthOpen) {
                        dude.setOpenFace();
                    } else {
                        dude.setClosedFace();
                    }
                    score++;
                }
                return true;
            }
        });
        addActor(dude);
        addActor(scoreLabel);
    }

    public void start() {
        GameState state = GameState.get();
        // Meteors and satellites left from a previous round are removed first.
        clearEntities();
        score = 0;
        state.satelliteScore = 0;
        state.spawnTimer = 0;
        dude.setAccessories(state.hatIndex, state.glassIndex, state.mustacheIndex);
        dude.setFace(state.faceIndex);
        mouthOpen = false;
        running = true;
        timer.start();
        state.analytics.startGame();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (running) {
            timer.update(delta);
        }
        // running is read again after timer.update, so a round that ends during that update spawns
        // nothing more in this frame.
        if (running) {
            GameState state = GameState.get();
            state.spawnTimer += delta;
            if (state.spawnTimer >= SPAWN_INTERVAL) {
                // The timer is set to 0 rather than reduced by the interval, so the leftover
                // fraction is dropped. With 0.3-second frames, for example, the timer reaches 2.1
                // and the extra 0.1 is lost.
                state.spawnTimer = 0;
                addActor(state.moonMode ? new Satellite(random, this) : new Meteor(random, this));
            }
        }
        // The label is updated on every frame, even after the round ends, so it keeps showing the
        // final total.
        scoreLabel.setText(String.valueOf(getScore()));
    }

    private int getScore() {
        return score + GameState.get().satelliteScore;
    }

    public void addPoints(float x, float y, int points) {
        // Points go into this field's score, and a bouncing sprite showing the amount starts at
        // (x, y).
        score += points;
        BouncingSprite multiplier = new BouncingSprite();
        multiplier.setMultiplier(String.valueOf(points));
        multiplier.launch(new Vector2(x, y));
        addActor(multiplier);
    }

    public void showHitEffect(float x, float y) {
        ExplosionActor explosion = new ExplosionActor();
        explosion.setPosition(x, y);
        addActor(explosion);
    }

    public void clearEntities() {
        // toArray copies the children, so removing actors inside the loop does not disturb the
        // iteration.
        for (Actor actor : getChildren().toArray()) {
            if (actor instanceof Meteor || actor instanceof Satellite) {
                actor.remove();
            }
        }
    }

    /**
     * Called by SfxTimer on every frame past its limit; only the first call ends the round.
     */
    public void endRound() {
        if (!running) {
            return;
        }
        running = false;
        // The total is captured once, so the coins and the panel use the same number. It is final
        // so the Runnable below can use it.
        final int points = getScore();
        // The coins are added and flushed to the profile at once, while the panel appears only
        // when the host runs the callback.
        GameState.get().coins += points;
        GameState.get().profile.putInteger("dudki", GameState.get().coins);
        GameState.get().profile.flush();
        GameState.get().analytics.endGame(points);
        host.showInterstitial(new Runnable() {
            @Override
            public void run() {
                game.getGameOverPanel().show(points);
            }
        });
    }

    /**
     * Ends a running round without saving it.
     */
    void stopRound() {
        if (running) {
            running = false;
            timer.getMusic().stop();
        }
        // This runs even when no round is running, so showMenu always leaves the field without
        // meteors or satellites.
        clearEntities();
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // Joining a stage makes this the group that GameScreen's back key closes.
        GameState.get().screen = this;
    }

    @Override
    public void close() {
        // Back during a round goes through showMenu, whose stopRound ends the round without saving
        // it.
        game.showMenu();
    }
}
