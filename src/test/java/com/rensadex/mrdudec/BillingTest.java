package com.rensadex.mrdudec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.rensadex.mrdudec.screens.ShopScreen;
import com.rensadex.mrdudec.shop.GameState;
import com.rensadex.mrdudec.shop.ProductCatalog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The NO ADS button's shop and the billing flow, through taps on the menu. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private GameLoop loop;

    @Before
    public void clearPaid() {
        e.a.a.a.a_2.paid.clear();
    }

    private static SharedPreferences saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("profile", 0);
    }

    private ShopScreen shop() {
        for (Actor actor : loop.game().getOverlayStage().getActors()) {
            if (actor instanceof ShopScreen) {
                return (ShopScreen) actor;
            }
        }
        return null;
    }

    /** Taps the NO ADS button, then the row in slot 1, 2 or 3 (top down), and lets the result run. */
    private void openAndBuy(int slot) {
        loop.tap(326, 710);
        assertNotNull(shop());
        loop.tap(740, 1268 - (slot - 1) * 450);
        loop.frames(2);
    }

    @Test
    public void unpaidPurchaseShowsTheToastAndChangesNothing() {
        loop = GameLoop.toMenu();
        int shaders = ShaderProgram.getNumManagedShaderPrograms();
        openAndBuy(1);
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.equals("open_no_ads")));
        // The "new" badge is gone for good: the flag reached the saved profile.
        assertFalse(saved().getBoolean("ads_btn_new", true));
        assertEquals(loop.activity.getString(R.string.error_buy), ShadowToast.getTextOfLatestToast());
        assertFalse(GameState.get().profile.getBoolean(ProductCatalog.noAds.key));
        assertEquals(0, GameState.get().coins);
        assertNotNull(shop());
        // A tap outside the rows closes the shop.
        loop.tap(200, 1000);
        assertNull(shop());
        // The closed shop's outline renderer is released.
        assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
    }

    @Test
    public void paidBundleGrantsWhatItContainsAndTheRowsChange() {
        loop = GameLoop.toMenu();
        e.a.a.a.a_2.paid.add(ProductCatalog.noAdsPlus1000Hat.key);
        openAndBuy(3);
        assertNull(shop());
        assertTrue(GameState.get().profile.getBoolean(ProductCatalog.noAds.key));
        assertTrue(GameState.get().profile.getBoolean(ProductCatalog.hat.key));
        assertTrue(GameState.get().profile.getBoolean("hat12"));
        assertEquals(1000, GameState.get().coins);
        assertEquals(1000, saved().getInt("dudki", 0));
        // With noAds and the hat owned the shop offers coins500 and coins1000 only.
        e.a.a.a.a_2.paid.add(ProductCatalog.coins500.key);
        loop.tap(326, 710);
        assertEquals(2, shop().getChildren().size);
        loop.tap(740, 1268);
        loop.frames(2);
        assertNull(shop());
        assertEquals(1500, saved().getInt("dudki", 0));
    }

    @Test
    public void aFreshProfileGetsPaidProductsBackOnStart() {
        e.a.a.a.a_2.paid.add(ProductCatalog.noAdsPlus500.key);
        loop = GameLoop.toMenu();
        assertTrue(saved().getBoolean(ProductCatalog.noAdsPlus500.key, false));
        assertTrue(saved().getBoolean(ProductCatalog.noAds.key, false));
        assertFalse(saved().getBoolean("first_start", true));
    }
}
