package com.rensadex.mrdudec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rensadex.mrdudec.screens.MainMenuScreen;
import com.rensadex.mrdudec.screens2.LoadingScreen;
import com.rensadex.mrdudec.screens2.MainScreen;
import com.rensadex.mrdudec.shop.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The start command: a clean profile, accept, then the menu; prints each screen reached. */
    @Test
    public void startsThroughConsentAndLoadingToTheMenu() {
        GameLoop loop = GameLoop.start();
        loop.frame();
        System.out.println("screen: " + GameLoop.screen(Object.class).getClass().getSimpleName());
        assertTrue(GameLoop.screen(Object.class) instanceof MainScreen);
        loop.tap(880, 200);
        System.out.println("screen: " + GameLoop.screen(Object.class).getClass().getSimpleName());
        assertTrue(GameLoop.screen(Object.class) instanceof LoadingScreen);
        loop.until(() -> GameLoop.screen(Object.class) instanceof GameScreen);
        loop.frame();
        System.out.println("screen: " + GameLoop.screen(Object.class).getClass().getSimpleName());
        GameScreen game = GameLoop.screen(GameScreen.class);
        assertTrue(game.getWorldStage().getActors().first() instanceof MainMenuScreen);
        System.out.println("screen: " + game.getWorldStage().getActors().first().getClass().getSimpleName());
        assertTrue(GameState.get().profile.getBoolean("show_policy"));
        assertEquals(8, ((MainMenuScreen) game.getWorldStage().getActors().first()).getChildren().size - 1);
    }
}
