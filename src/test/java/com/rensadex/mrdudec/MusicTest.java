/*
 * Drives the music screen by taps from the menu. The tap at (750, 445) opens it, the PREV and NEXT
 * arrow taps step through the tracks, and a tap on TRACK buys or selects the shown track. Coins
 * are seeded through the "profile" shared preferences before GameLoop.toMenu() loads them.
 * Purchases and selections are then checked in GameState, the saved profile and the
 * FirebaseAnalytics log. The second test also starts a round and checks that the chosen track's
 * asset is the one handed to the media player.
 */
package com.rensadex.mrdudec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetFileDescriptor;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.rensadex.mrdudec.screens.MainMenuScreen;
import com.rensadex.mrdudec.screens.MusicScreen;
import com.rensadex.mrdudec.screens.MusicTrackItem;
import com.rensadex.mrdudec.shop.Assets;
import com.rensadex.mrdudec.shop.GameState;
import com.rensadex.mrdudec.shop.Texts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    /**
     * Screen y of the previous-track arrow, the next-track arrow and the shown track; all these
     * taps use x = 540.
     */
    private static final float PREV = 1350, NEXT = 595, TRACK = 1000;

    /**
     * Writes the coin count under "dudki" with commit, so it is already stored when
     * GameLoop.toMenu() loads the profile.
     */
    private static GameLoop startWith(int coins) {
        RuntimeEnvironment.getApplication().getSharedPreferences("profile", 0).edit().putInt("dudki", coins).commit();
        return GameLoop.toMenu();
    }

    /**
     * Relies on the music screen becoming the world stage's first actor right after the tap.
     */
    private static MusicScreen open(GameLoop loop) {
        loop.tap(750, 445);
        return (MusicScreen) loop.game().getWorldStage().getActors().first();
    }

    /** Taps an arrow and lets the tracks finish sliding. */
    private static void step(GameLoop loop, float arrowY, int times) {
        for (int i = 0; i < times; i++) {
            loop.tap(540, arrowY);
            // 25 frames give the tracks time to finish sliding before the next tap.
            loop.frames(25);
        }
    }

    private static boolean logged(String event) {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.equals(event));
    }

    @Test
    public void musicButtonOpensTheScreenItsArrowsStopAtTheEndsAndBackReturnsToTheMenu() {
        GameLoop loop = GameLoop.toMenu();
        // Kept to check that the menu leaves the stage while the music screen is shown and is back
        // as the first actor afterwards.
        MainMenuScreen menu = (MainMenuScreen) loop.game().getWorldStage().getActors().first();
        // The label is drawn over the button's region.
        List<Texture> drawn = GameLoop.drawn(loop.game().getWorldStage().hit(750, 445, true));
        assertSame(Assets.get().menuAtlas.findRegion("round").getTexture(), drawn.get(0));
        assertSame(GameState.get().font.getRegion().getTexture(), drawn.get(drawn.size() - 1));
        MusicScreen music = open(loop);
        assertNull(menu.getStage());
        assertSame(music, GameState.get().screen);
        assertTrue(logged("open_music_store"));
        // PREV at track 0 does nothing, so the index stays 0. Twelve NEXT taps then stop at 11,
        // proving the upper end. Only the selected track is a child of the screen.
        step(loop, PREV, 1);
        assertEquals(0, music.selectedTrack);
        assertSame(music, music.tracks.get(0).getParent());
        step(loop, NEXT, 12);
        assertEquals(11, music.selectedTrack);
        assertSame(music, music.tracks.get(11).getParent());
        assertNull(music.tracks.get(10).getParent());
        step(loop, PREV, 1);
        assertEquals(10, music.selectedTrack);
        assertSame(music, music.tracks.get(10).getParent());
        assertNull(music.tracks.get(11).getParent());
        // The tap at (540, 249) leaves the screen: the menu is again the world's first actor and
        // the music screen has no stage.
        loop.tap(540, 249);
        assertSame(menu, loop.game().getWorldStage().getActors().first());
        assertNull(music.getStage());
    }

    @Test
    public void aBoughtTrackStaysBoughtAndTheSelectedTrackPlaysInTheRound() throws Exception {
        // Track 1 costs the difference: 100000 coins less its 65000 price leaves the 35000 checked
        // below.
        GameLoop loop = startWith(100000);
        MusicScreen music = open(loop);
        step(loop, NEXT, 1);
        loop.tap(540, TRACK);
        Preferences profile = GameState.get().profile;
        assertEquals(35000, GameState.get().coins);
        assertEquals(35000, profile.getInteger("dudki"));
        // Ownership is saved as "m" plus the track index, the selection under "music".
        assertTrue(profile.getBoolean("m1"));
        assertEquals(1, profile.getInteger("music"));
        assertTrue(music.tracks.get(1).isSelected());
        assertFalse(music.tracks.get(0).isSelected());
        assertTrue(GameState.get().progressCode.charAt(0) != '0');
        assertTrue(logged("buy_item {name_item=music_1}"));

        // A fresh GameLoop reloads from the saved profile, proving the coins and the chosen track
        // persist.
        loop = GameLoop.toMenu();
        assertEquals(35000, GameState.get().coins);
        assertEquals(1, GameState.get().currentMusic);
        music = open(loop);
        step(loop, PREV, 1);
        // Tapping an owned track only selects it: the coins stay 35000, and select_music names
        // track 0 with Texts.lines[7].
        loop.tap(540, TRACK);
        assertEquals(0, GameState.get().profile.getInteger("music"));
        assertTrue(logged("select_music {name_music=" + Texts.lines[7] + "}"));
        step(loop, NEXT, 1);
        loop.tap(540, TRACK);
        assertEquals(1, GameState.get().profile.getInteger("music"));
        assertFalse(music.tracks.get(0).isSelected());
        assertEquals(35000, GameState.get().coins);

        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records every media player created from here on and maps asset descriptors to strings,
        // so data sources can be compared.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
        // Back to the menu, then the tap at (540, 1400) starts a round; the gameplay becomes the
        // world's first actor.
        loop.tap(540, 249);
        loop.tap(540, 1400);
        assertSame(loop.game().getGameplay(), loop.game().getWorldStage().getActors().first());
        // The latest player must use sfx/2.ogg, built the same way from its descriptor, offset and
        // length; the selected track 1 is played from file 2.
        try (AssetFileDescriptor track = loop.activity.getAssets().openFd("sfx/2.ogg")) {
            assertEquals(DataSource.toDataSource(track.getFileDescriptor(), track.getStartOffset(), track.getLength()),
                    players.get(players.size() - 1).getDataSource());
        }
    }

    @Test
    public void tooFewCoinsOrNoSecretLeaveTracksLocked() throws Exception {
        // 1000 coins are too few for track 1, and track 11 stays locked without the secret. Its
        // title stays Texts.lines[18], and nothing is charged, selected, saved or logged.
        GameLoop loop = startWith(1000);
        MusicScreen music = open(loop);
        step(loop, NEXT, 1);
        loop.tap(540, TRACK);
        step(loop, NEXT, 10);
        loop.tap(540, TRACK);
        // title is private, so it is read by reflection to check what track 11 shows.
        Field title = MusicTrackItem.class.getDeclaredField("title");
        title.setAccessible(true);
        assertEquals(Texts.lines[18], title.get(music.tracks.get(11)));
        assertEquals(1000, GameState.get().coins);
        assertEquals(0, GameState.get().currentMusic);
        assertFalse(GameState.get().profile.getBoolean("m1") || GameState.get().profile.getBoolean("m11"));
        assertFalse(logged("buy_item {name_item=music_1}") || logged("buy_item {name_item=music_11}"));
    }
}
