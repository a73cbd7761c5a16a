/*
 * Follows start-up from a clean profile. GameLoop.start() shows the consent screen, where one tap
 * opens the policy link and another accepts. Accepting moves through loading to the menu, while
 * quitting finishes the activity. Along the way the first test checks the application class, the
 * text table against string resources, a shader asset and the window's system UI flags. The last
 * test checks the back key's exit dialog at the menu.
 */
package com.rensadex.mrdudec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.rensadex.mrdudec.menu.AdsButton;
import com.rensadex.mrdudec.menu.GetScoreButton;
import com.rensadex.mrdudec.menu.MoreGamesButton;
import com.rensadex.mrdudec.menu.MusicButton;
import com.rensadex.mrdudec.menu.RoundButton;
import com.rensadex.mrdudec.menu.ShareButton;
import com.rensadex.mrdudec.menu.StarButton;
import com.rensadex.mrdudec.screens.ExitConfirmScreen;
import com.rensadex.mrdudec.screens.MainMenuScreen;
import com.rensadex.mrdudec.screens2.LoadingScreen;
import com.rensadex.mrdudec.screens2.MainScreen;
import com.rensadex.mrdudec.shop.Assets;
import com.rensadex.mrdudec.shop.GameState;
import com.rensadex.mrdudec.shop.Texts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The start command: a clean profile, accept, then the menu; prints each screen reached. */
    @Test
    public void startsThroughConsentAndLoadingToTheMenu() throws Exception {
        GameLoop loop = GameLoop.start();
        assertTrue(loop.activity.getApplication() instanceof App);
        // Texts.lines must match the string resources: entry 1 equals R.string.play, and there are
        // 23 entries.
        assertEquals(loop.activity.getString(R.string.play), Texts.lines[1]);
        assertEquals(23, Texts.lines.length);
        try (InputStream shader = loop.activity.getAssets().open("shader/vertex.shader")) {
            assertTrue(shader.read() > 0);
        }
        assertTrue((loop.activity.getWindow().getDecorView().getSystemUiVisibility() & 4096) != 0);
        loop.frame();
        print(GameLoop.screen(Object.class));
        assertTrue(GameLoop.screen(Object.class) instanceof MainScreen);

        // The tap at (540, 950) opens the privacy policy link; the consent screen stays, since the
        // next tap accepts.
        loop.tap(540, 950);
        Intent policy = shadowOf(loop.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://policy.example/privacy_policy.html", policy.getDataString());

        // Accepting saves show_policy as true and starts loading; loop.until then waits for the
        // GameScreen to appear.
        loop.tap(880, 200);
        print(GameLoop.screen(Object.class));
        assertTrue(GameLoop.screen(Object.class) instanceof LoadingScreen);
        assertTrue(loop.activity.getSharedPreferences("profile", 0).getBoolean("show_policy", false));
        loop.until(() -> GameLoop.screen(Object.class) instanceof GameScreen);
        print(GameLoop.screen(Object.class));
        assertTrue(Assets.get().merchAtlas != null && Assets.get().satAtlas != null
                && Assets.get().menuAtlas != null && Assets.get().moreAtlas != null);
        loop.frame();
        Actor menu = loop.game().getWorldStage().getActors().first();
        print(menu);
        assertTrue(menu instanceof MainMenuScreen);
        assertTrue(GameState.get().font != null && GameState.get().newFont != null);
        List<Class<?>> shown = new ArrayList<>();
        for (Actor actor : ((Group) menu).getChildren()) {
            shown.add(actor.getClass());
        }
        // Each of these eight classes must be among the menu's direct children; its simple name is
        // the failure message.
        for (Class<?> button : new Class<?>[] {MusicButton.class, RoundButton.class, ShareButton.class,
                GetScoreButton.class, StarButton.class, MoreGamesButton.class, AdsButton.class, DudeActor.class}) {
            assertTrue(button.getSimpleName(), shown.contains(button));
        }
    }

    /**
     * Prints the screen's simple class name to standard output, giving a trace of the screens
     * reached.
     */
    private static void print(Object screen) {
        System.out.println("screen: " + screen.getClass().getSimpleName());
    }

    @Test
    public void quitOnTheConsentScreenExits() {
        GameLoop loop = GameLoop.start();
        loop.frame();
        // The tap at (200, 200) quits. The main looper is idled so posted work runs before the
        // checks, and show_policy stays unset.
        loop.tap(200, 200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loop.activity.isFinishing());
        assertFalse(loop.activity.getSharedPreferences("profile", 0).getBoolean("show_policy", false));
    }

    @Test
    public void backKeyOpensTheExitDialogWhichClosesOrExits() {
        GameLoop loop = GameLoop.toMenu();
        GameScreen game = loop.game();
        // Back at the menu puts the exit dialog on the overlay stage and sets menuOpen.
        loop.back();
        assertTrue(game.getOverlayStage().getActors().first() instanceof ExitConfirmScreen);
        assertTrue(GameState.get().menuOpen);
        // The title is drawn over the dialog's background.
        List<Texture> drawn = GameLoop.drawn(game.getOverlayStage().getActors().first());
        assertSame(Assets.get().menuAtlas.findRegion("exit_round").getTexture(), drawn.get(0));
        assertSame(GameState.get().font.getRegion().getTexture(), drawn.get(1));
        // A tap at (900, 1700) dismisses the dialog: the overlay empties, menuOpen clears and the
        // world stage is again the multiplexer's second processor.
        loop.tap(900, 1700);
        assertEquals(0, game.getOverlayStage().getActors().size);
        assertFalse(GameState.get().menuOpen);
        assertSame(game.getWorldStage(), ((com.badlogic.gdx.InputMultiplexer) Gdx.input.getInputProcessor())
                .getProcessors().get(1));

        loop.back();
        // Reopened by back, the dialog's button at (300, 1050) finishes the activity after the
        // looper is idled.
        loop.tap(300, 1050);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loop.activity.isFinishing());
    }
}
