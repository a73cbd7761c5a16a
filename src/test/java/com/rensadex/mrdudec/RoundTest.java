/*
 * Plays rounds through the GameLoop helper. The tap at (540, 1500) starts a round, taps on the
 * dude keep it going and meteors are tapped down. The round then ends by itself after enough
 * frames. Outcomes are read from GameState, the saved profile, the play field's children and lines
 * logged under the FirebaseAnalytics tag. The static helpers keep, first and logged carry the tap,
 * search and count logic the tests share.
 */
package com.rensadex.mrdudec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.rensadex.mrdudec.actors.Meteor;
import com.rensadex.mrdudec.screens.MainMenuScreen;
import com.rensadex.mrdudec.shop.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {

    /**
     * Counts log lines for tag that start with msg, so "end_game" also matches lines that carry a
     * score.
     */
    static long logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(msg)).count();
    }

    /** Taps the dude where nothing covers him, then waits 0.35 s; returns the taps. */
    static int keep(GameLoop loop, int taps) {
        for (int i = 0; i < taps; i++) {
            // Keeps 540 if a tap there hits the DudecActor, else 380 if that hits it, else falls
            // to 700 without checking it.
            float x = 540;
            for (float other : new float[] {380, 700}) {
                if (!(loop.game().getWorldStage().hit(x, 960, true) instanceof DudecActor)) {
                    x = other;
                }
            }
            loop.tap(x, 960);
            loop.frames(20);
        }
        return taps;
    }

    /** The first actor of the type on the play field whose middle is on screen. */
    static Actor first(GameLoop loop, Class<?> type) {
        for (Actor actor : loop.game().getGameplay().getChildren()) {
            // Takes only actors whose middle lies below y 1880, skipping ones whose middle is
            // still off screen.
            if (type.isInstance(actor) && actor.getY() + actor.getHeight() / 2 < 1880) {
                return actor;
            }
        }
        return null;
    }

    @Test
    public void headerStartsARoundTapsKeepItMeteorScoresAndTheLimitEndsItOnce() throws Exception {
        // Saved music index 3 must make the round play sfx/4.ogg, checked below as the only source
        // played.
        RuntimeEnvironment.getApplication().getSharedPreferences("profile", 0).edit().putInt("music", 3).commit();
        GameLoop loop = GameLoop.toMenu();
        List<DataSource> played = new ArrayList<>();
        DataSource.setFileDescriptorTransform((fd, offset) -> "at " + offset);
        // Records every media source prepared and reports a 1000 ms duration with no preparation
        // delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        loop.tap(540, 1500);
        assertTrue(loop.game().getWorldStage().getActors().first() instanceof GameScreen2);
        long track = loop.activity.getAssets().openFd("sfx/4.ogg").getStartOffset();
        assertEquals(List.of(DataSource.toDataSource("at " + track)), played);
        assertEquals(1, logged("FirebaseAnalytics", "start_game"));

        int dudeTaps = 0;
        Actor meteor = null;
        // Taps the dude up to 40 times until a meteor's middle is on screen; each of these taps
        // adds one point to the score.
        while (meteor == null && dudeTaps < 40) {
            dudeTaps += keep(loop, 1);
            meteor = first(loop, Meteor.class);
        }
        int meteorTaps = 0;
        // Taps the meteor's centre until it leaves its parent; this must take 3 to 6 taps and
        // count as one destroyed meteor.
        while (meteor.hasParent() && meteorTaps < 7) {
            loop.tap(meteor.getX() + meteor.getWidth() / 2, meteor.getY() + meteor.getHeight() / 2);
            meteorTaps++;
        }
        assertTrue(meteorTaps >= 3 && meteorTaps <= 6);
        assertEquals(1, GameState.get().meteorsDestroyed);
        assertNotNull(first(loop, ExplosionActor.class));
        assertEquals(0, logged("FirebaseAnalytics", "end_game"));

        // 120 frames let the round end. The score is one per dude tap plus 20 per meteor tap: 10
        // dude taps and 4 meteor taps give 90. That total becomes the coins, saved under "dudki".
        loop.frames(120);
        int score = dudeTaps + 20 * meteorTaps;
        // end_game appears exactly once, so the round ends only once.
        assertEquals(1, logged("FirebaseAnalytics", "end_game"));
        assertEquals(1, logged("FirebaseAnalytics", "end_game {count_score=" + score + "}"));
        assertEquals(score, GameState.get().coins);
        assertEquals(score, RuntimeEnvironment.getApplication().getSharedPreferences("profile", 0).getInt("dudki", 0));
        assertTrue(loop.game().getGameOverPanel().hasParent());
    }

    @Test
    public void moonTogglesModeAndClearsMeteorsAndSatellites() {
        GameLoop loop = GameLoop.toMenu();
        loop.tap(540, 1500);
        // Seven kept taps let meteors appear; the moon button at (929, 183) switches on moon mode
        // and removes them.
        keep(loop, 7);
        String field = loop.game().getGameplay().getChildren().toString();
        assertTrue(field.contains("Meteor"));
        loop.tap(929, 183);
        assertTrue(GameState.get().moonMode);
        assertFalse(loop.game().getGameplay().getChildren().toString().contains("Meteor"));
        // In moon mode satellites appear instead of meteors, and toggling back removes the
        // satellites.
        keep(loop, 7);
        field = loop.game().getGameplay().getChildren().toString();
        assertTrue(field.contains("Satellite") && !field.contains("Meteor"));
        loop.tap(929, 183);
        assertFalse(GameState.get().moonMode);
        assertFalse(loop.game().getGameplay().getChildren().toString().contains("Satellite"));
    }

    @Test
    public void retryStartsANewRoundCloseAndTheBackKeyReturnToTheMenu() {
        GameLoop loop = GameLoop.toMenu();
        loop.tap(540, 1500);
        // Left alone, the round ends within 60 frames and shows the game-over panel.
        loop.frames(60);
        // A tap beside the panel's buttons leaves its input in place.
        loop.tap(540, 1700);
        // The retry tap at (219, 312) hides the panel, starts a new round and logs restart_game
        // and a second start_game.
        loop.tap(219, 312);
        loop.frame();
        assertFalse(loop.game().getGameOverPanel().hasParent());
        assertTrue(loop.game().getWorldStage().getActors().first() instanceof GameScreen2);
        assertEquals(1, logged("FirebaseAnalytics", "restart_game"));
        assertEquals(2, logged("FirebaseAnalytics", "start_game"));
        loop.frames(60);
        assertEquals(2, logged("FirebaseAnalytics", "end_game"));
        // The tap at (863, 312) closes the panel, returns to the menu and logs close_game.
        loop.tap(863, 312);
        loop.frame();
        assertFalse(loop.game().getGameOverPanel().hasParent());
        assertTrue(loop.game().getWorldStage().getActors().first() instanceof MainMenuScreen);
        assertEquals(1, logged("FirebaseAnalytics", "close_game"));

        loop.tap(540, 1500);
        // Back during a round returns to the menu. 60 frames later there is still no third
        // end_game and the panel stays hidden.
        loop.back();
        loop.frames(60);
        assertTrue(loop.game().getWorldStage().getActors().first() instanceof MainMenuScreen);
        assertEquals(2, logged("FirebaseAnalytics", "end_game"));
        assertFalse(loop.game().getGameOverPanel().hasParent());
    }
}
