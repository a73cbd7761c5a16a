/*
 * Robolectric tests of the ads around a round's end. They drive the game through GameLoop taps and
 * frames and count log lines with RoundTest.logged. playedOut goes to the menu, idles the main
 * looper, taps at (540, 1500) and plays 60 frames. The last test leaves out the idle, so no
 * rewarded ad is ready. The checks cover the interstitial count, the no_ads profile flag, the
 * reward button's coin grant and saved total, and the analytics events.
 */
package com.rensadex.mrdudec;

import static com.rensadex.mrdudec.RoundTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rensadex.mrdudec.reward.RewardButton;
import com.rensadex.mrdudec.shop.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** Starts at the menu, lets the ads the game asked for load, plays a round out. */
    private static GameLoop playedOut() {
        GameLoop loop = GameLoop.toMenu();
        // Without this idle the posted looper tasks stay queued;
        // withNoRewardedAdLoadedTheRewardPanelIsAbsent depends on leaving them queued.
        shadowOf(Looper.getMainLooper()).idle();
        loop.tap(540, 1500);
        loop.frames(60);
        return loop;
    }

    @Test
    public void interstitialShowsAtTheRoundsEndAndThePanelFollowsOnce() {
        GameLoop loop = playedOut();
        assertEquals(1, logged("Ads", "interstitial shown"));
        assertTrue(loop.game().getGameOverPanel().hasParent());
        // Thirty more frames must neither show a second interstitial nor log end_game again.
        loop.frames(30);
        assertEquals(1, logged("Ads", "interstitial shown"));
        assertEquals(1, logged("FirebaseAnalytics", "end_game"));
    }

    @Test
    public void noAdsOwnedShowsNoAd() {
        // The flag is committed to the platform preferences named profile before playedOut starts
        // the game, so the profile GameState loads already holds it.
        RuntimeEnvironment.getApplication().getSharedPreferences("profile", 0).edit().putBoolean("no_ads", true).commit();
        GameLoop loop = playedOut();
        assertEquals(0, logged("Ads", "interstitial shown"));
        assertTrue(loop.game().getGameOverPanel().hasParent());
    }

    @Test
    public void rewardButtonAddsTheShownPointsAndSavesThem() throws Exception {
        GameLoop loop = playedOut();
        GameOverPanel.RewardPanel panel = loop.game().getGameOverPanel().getRewardPanel();
        assertTrue(panel.hasParent());
        // points is private in RewardButton, so reflection reads the amount the button offers
        // before it is tapped.
        Field shown = RewardButton.class.getDeclaredField("points");
        shown.setAccessible(true);
        // This assumes the reward button is the panel's first child.
        int points = shown.getInt(panel.getChildren().first());
        // The balance is read before the tap. With 120 coins and 30 points, both the in-memory and
        // the saved total must become 150.
        int coins = GameState.get().coins;
        loop.tap(540, 886);
        assertEquals(coins + points, GameState.get().coins);
        // dudki is the profile key GameState loads coins from, so this shows the grant was saved
        // and not only kept in memory.
        assertEquals(coins + points, RuntimeEnvironment.getApplication().getSharedPreferences("profile", 0).getInt("dudki", 0));
        assertFalse(panel.hasParent());
        assertEquals(1, logged("FirebaseAnalytics", "open_video"));
    }

    @Test
    public void withNoRewardedAdLoadedTheRewardPanelIsAbsent() {
        GameLoop loop = GameLoop.toMenu();
        loop.tap(540, 1500);
        loop.frames(60);
        assertTrue(loop.game().getGameOverPanel().hasParent());
        // The game-over panel still appears; only the reward panel is left out.
        assertFalse(loop.game().getGameOverPanel().getRewardPanel().hasParent());
    }
}
