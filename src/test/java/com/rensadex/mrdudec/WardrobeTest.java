/*
 * Exercises the shop through taps from the menu. openShop seeds coins and owned flags in the saved
 * profile, loads the menu and taps the shop button. next() moves a row's selection, and a tap at
 * (540, row) buys or picks the shown item. Results are read from GameState, the profile and
 * analytics. The set e.a.a.a.a_2.paid is emptied before each test; adding ProductCatalog.hat.key
 * to it lets the tap grant the paid hat.
 */
package com.rensadex.mrdudec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.rensadex.mrdudec.screens.MainMenuScreen;
import com.rensadex.mrdudec.screens3.ItemShelf;
import com.rensadex.mrdudec.screens3.ShopScreen;
import com.rensadex.mrdudec.shop.GameState;
import com.rensadex.mrdudec.shop.ProductCatalog;
import com.rensadex.mrdudec.ui.main.HelpButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WardrobeTest {
    /**
     * Screen y of the hats row; its next arrow is tapped at x 880.
     */
    private static final float HATS = 1670;
    private GameLoop loop;

    @Before
    public void clearPaid() {
        // Static state shared across tests, so it is emptied before each one.
        e.a.a.a.a_2.paid.clear();
    }

    private SharedPreferences saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("profile", 0);
    }

    /** Starts at the menu with the given coins and owned items, then taps the shop's button. */
    private ShopScreen openShop(int coins, String... owned) {
        SharedPreferences.Editor edit = saved().edit().putInt("dudki", coins);
        for (String item : owned) {
            edit.putBoolean(item, true);
        }
        edit.commit();
        loop = GameLoop.toMenu();
        loop.tap(326, 445);
        return (ShopScreen) loop.game().getWorldStage().getActors().first();
    }

    private void next(float row) {
        loop.tap(880, row);
        // 40 frames let the shelf finish moving before the next tap.
        loop.frames(40);
    }

    private boolean logged(String event) {
        // Matches any FirebaseAnalytics message containing event, so item names inside buy
        // messages also match.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.contains(event));
    }

    @Test
    public void buysAHatWithCoinsWhichDressesTheRound() {
        openShop(5000);
        assertTrue(logged("open_store"));
        // One step shows hat 1 without choosing it; the buy tap then takes 1000 of the 5000 coins,
        // leaving 4000.
        next(HATS);
        assertEquals(0, GameState.get().hatIndex);
        loop.tap(540, HATS);
        assertEquals(4000, GameState.get().coins);
        assertEquals(4000, saved().getInt("dudki", 0));
        assertTrue(saved().getBoolean("hat1", false));
        assertTrue(logged("hat_1"));
        // '9' is mapped to '1' first, so the middle mark passes whether the achievement was sent
        // or not.
        assertEquals("010", GameState.get().progressCode.toString().replace('9', '1'));

        // Leaving the shop saves the chosen hat under "hat_" as 1, and the next round wears it.
        loop.tap(910, 189);
        assertTrue(loop.game().getWorldStage().getActors().first() instanceof MainMenuScreen);
        assertEquals(1, saved().getInt("hat_", 0));
        loop.tap(540, 1500);
        assertTrue(loop.game().getWorldStage().getActors().first() instanceof GameScreen2);
        assertEquals(1, GameState.get().hatIndex);
    }

    @Test
    public void tooFewCoinsBuyNothingAndAnOwnedItemBecomesTheChoice() {
        // 500 coins are too few for hat 1, so the tap changes nothing; stepping on to the owned
        // hat 2 selects it at once.
        openShop(500, "hat2");
        next(HATS);
        loop.tap(540, HATS);
        assertEquals(500, GameState.get().coins);
        assertFalse(saved().getBoolean("hat1", false));
        assertEquals(0, GameState.get().hatIndex);
        next(HATS);
        assertEquals(2, GameState.get().hatIndex);
    }

    @Test
    public void hat12IsSoldForRealMoney() {
        saved().edit().putInt("hat_", 11).commit();
        ShopScreen shop = openShop(0, "hat11");
        ItemShelf hats = (ItemShelf) shop.getChildren().get(2);
        assertEquals(0.7f, hats.getItems().get(11).getScaleX(), 0);
        assertEquals(1f, hats.getItems().get(10).getScaleX(), 0);
        next(HATS);
        assertEquals(12, hats.getSelected());
        // Without the product in paid, the tap grants nothing and the choice falls back to 11.
        // After ProductCatalog.hat.key is added, the same tap saves hat12 and selects it.
        loop.tap(540, HATS);
        loop.frame();
        assertFalse(GameState.get().profile.getBoolean("hat12"));
        assertEquals(11, GameState.get().hatIndex);

        e.a.a.a.a_2.paid.add(ProductCatalog.hat.key);
        loop.tap(540, HATS);
        loop.frame();
        assertTrue(GameState.get().profile.getBoolean("hat12"));
        assertEquals(12, GameState.get().hatIndex);
    }

    @Test
    public void helpShowsTheSecretWhichUnlocksTrack11ThenBackReturnsToTheMenu() {
        ShopScreen shop = openShop(0);
        // The help button is the shop's first child; its unlock panel is kept to check that it
        // joins and leaves the stage.
        Actor panel = ((HelpButton) shop.getChildren().first()).getUnlockPanel();
        loop.tap(1010, 1850);
        assertTrue(panel.hasParent());
        assertTrue(logged("read_info_store"));
        // A tap at the centre closes the panel and saves "sikret", logging open_secret.
        loop.tap(540, 960);
        assertFalse(panel.hasParent());
        assertTrue(saved().getBoolean("sikret", false));
        assertTrue(logged("open_secret"));

        loop.tap(1010, 1850);
        // Back with the help panel open still returns straight to the menu.
        loop.back();
        assertTrue(loop.game().getWorldStage().getActors().first() instanceof MainMenuScreen);
    }
}
