/*
 * Checks the menu's share, rate and score buttons and a round's analytics by tapping from the
 * menu. Started intents are read from the activity's shadow and events from ShadowLog. The last
 * test builds the activity without resuming it. An achievement earned before sign-in is therefore
 * held in the saved progress string and sent only after resume has run.
 */
package com.rensadex.mrdudec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.rensadex.mrdudec.screens.MusicScreen;
import com.rensadex.mrdudec.shop.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Share, achievements, rating and analytics, driven by taps from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Collects every FirebaseAnalytics message so far in log order; tests slice the list to see
     * only new events.
     */
    private static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            events.add(item.msg);
        }
        return events;
    }

    /** The chooser's ACTION_SEND intent with the logo stream; returns its text. */
    private static String sharedText(GameLoop loop) {
        // Consumes the next started activity, so it is called once per share.
        Intent chooser = shadowOf(loop.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("android.resource://com.rensadex.mrdudec/drawable/logo"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void menuShareSharesTheGame() {
        GameLoop loop = GameLoop.toMenu();
        loop.tap(739 + 87, 112 + 87);
        assertTrue(sharedText(loop).startsWith("Я играю в Мистера Дудца"));
        assertTrue(events().contains("open_share"));
    }

    @Test
    public void starOpensTheStorePage() {
        GameLoop loop = GameLoop.toMenu();
        loop.tap(445 + 95, 104 + 95);
        Intent view = shadowOf(loop.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.rensadex.mrdudec", view.getData().getQueryParameter("id"));
        assertTrue(events().contains("go_rate_game"));
    }

    /** A round started from the menu and left to end logs its events in order; its panel shares the score. */
    @Test
    public void roundLogsItsEventsAndThePanelSharesTheScore() {
        GameLoop loop = GameLoop.toMenu();
        // Remembers how many events were logged while reaching the menu, so only the round's own
        // events are compared.
        int before = events().size();
        loop.tap(540, 1500);
        // Three dude taps give a score of 3, checked both in the end_game event and in the shared
        // text.
        for (int i = 0; i < 3; i++) {
            loop.tap(540, 960);
        }
        loop.until(() -> loop.game().getGameOverPanel().hasParent());
        assertEquals(List.of("start_game", "end_game {count_score=3}"), events().subList(before, events().size()));
        loop.tap(453 + 87, 225 + 87);
        assertTrue(sharedText(loop).contains(" 3 очков"));
        assertEquals("open_share", events().get(events().size() - 1));
    }

    /** A track bought before sign-in marks '1'; the score button after sign-in sends it and marks '9'. */
    @Test
    public void offlineAchievementIsSentAfterSignIn() {
        // show_policy true marks consent as already given, and 65000 coins cover track 1.
        RuntimeEnvironment.getApplication().getSharedPreferences("profile", 0).edit()
                .putBoolean("show_policy", true).putInt("dudki", 65000).commit();
        // Not resumed yet, so the silent sign-in (onResume) has not run.
        GameLoop loop = new GameLoop(Robolectric.buildActivity(AndroidLauncher.class).create().start().visible());
        loop.until(() -> GameLoop.screen(Object.class) instanceof GameScreen);
        loop.frame();
        loop.tap(570 + 180, 315 + 130);
        assertTrue(loop.game().getWorldStage().getActors().first() instanceof MusicScreen);
        loop.tap(540, 595); // next track: 1, 65000
        loop.frames(60);
        loop.tap(540, 1000);
        assertTrue(GameState.get().profile.getBoolean("m1"));
        // Progress "100": the first mark is '1' because the music achievement was earned before
        // sign-in.
        assertEquals("100", GameState.get().profile.getString("progress"));

        // Resuming now runs the silent sign-in. Back leaves the music screen, then the score
        // button sends the held achievement and the mark becomes '9'.
        loop.controller.resume();
        loop.back();
        loop.frames(5);
        loop.tap(167 + 87, 112 + 87);
        assertEquals("900", GameState.get().profile.getString("progress"));
        List<ShadowLog.LogItem> signIn = ShadowLog.getLogsForTag("GoogleSignInHelper");
        assertEquals("achievements [achievement_music]", signIn.get(signIn.size() - 1).msg);
        assertTrue(events().contains("show_score"));
    }
}
