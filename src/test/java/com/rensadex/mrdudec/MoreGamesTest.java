/*
 * Drives the more-games list end to end against a local HTTP server. Before each test, setup
 * serves a three-entry catalog and its images, then points the system property mrdudec.catalog.url
 * at that server. The tests then tap through the menu with the GameLoop helper. The first test
 * checks several things: the entry linking to this game's own package is neither shown nor has its
 * image fetched, the other two cards sit side by side, and every way of closing removes the list
 * and its back-stage catcher. The second test makes the catalog answer with an error status and
 * expects only a toast. The fields catalogStatus, ownImageFetches and back are shared between the
 * handlers, the tests and the helpers.
 */
package com.rensadex.mrdudec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.rensadex.mrdudec.gamelist.CloseButton;
import com.rensadex.mrdudec.gamelist.DeveloperLinkButton;
import com.rensadex.mrdudec.gamelist.GameCard;
import com.rensadex.mrdudec.gamelist.GameListScreen;
import com.rensadex.mrdudec.gamelist.MoreButton;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest {
    private static final String ONE = "market://details?id=com.example.one";
    private static final String TWO = "market://details?id=com.example.two";
    private HttpServer server;
    /**
     * Status the catalog handler replies with; volatile because the server's dispatcher thread
     * reads it while the test thread sets it (404 in the error test).
     */
    private volatile int catalogStatus = 200;
    /**
     * Counts requests for own.png, so the test can prove the game's own catalog entry never has
     * its image downloaded.
     */
    private final AtomicInteger ownImageFetches = new AtomicInteger();
    /** The back stage's actors at the menu (the exit dialog's catcher). */
    private int back;

    @Before
    public void serveCatalog() throws IOException {
        // Port 0 lets the system choose a free port, which the next line reads back to build the
        // base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The middle entry links to this game's own package; the first test expects it to be left
        // out, leaving two cards.
        String json = "[{\"name\":\"One\",\"link\":\"" + ONE + "\",\"img\":\"" + base + "/one.png\"},"
                + "{\"name\":\"Dudec\",\"link\":\"market://details?id=com.rensadex.mrdudec\",\"img\":\"" + base + "/own.png\"},"
                + "{\"name\":\"Two\",\"link\":\"" + TWO + "\",\"img\":\"" + base + "/two.png\"}]";
        serve("/games.json", json.getBytes("UTF-8"), null);
        serve("/one.png", png(100), null);
        serve("/two.png", png(120), null);
        serve("/own.png", png(80), ownImageFetches);
        server.start();
        // Points the game's catalog loader at the local server; stop() clears it so later tests in
        // the same JVM do not see it.
        System.setProperty("mrdudec.catalog.url", base + "/games.json");
    }

    @After
    public void stop() {
        System.clearProperty("mrdudec.catalog.url");
        server.stop(0);
    }

    /**
     * Registers a handler for path that normally answers with status 200. Any .json path answers
     * with catalogStatus instead. On a non-200 status it sends length -1, meaning no body, and
     * writes nothing. count, when given, goes up on every request whatever the status.
     */
    private void serve(String path, byte[] body, AtomicInteger count) {
        server.createContext(path, exchange -> {
            if (count != null) count.incrementAndGet();
            int status = path.endsWith(".json") ? catalogStatus : 200;
            exchange.sendResponseHeaders(status, status == 200 ? body.length : -1);
            if (status == 200) exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    /**
     * Encodes a blank ARGB PNG that is width pixels wide and 100 high; the differing widths let
     * the first test tell the two cards apart by their size.
     */
    private static byte[] png(int width) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, 100, BufferedImage.TYPE_INT_ARGB), "png", out);
        return out.toByteArray();
    }

    /**
     * Finds the list among the overlay stage's actors by type, or returns null when it is not
     * open.
     */
    private static GameListScreen list(GameLoop loop) {
        for (Actor actor : loop.game().getOverlayStage().getActors()) {
            if (actor instanceof GameListScreen) return (GameListScreen) actor;
        }
        return null;
    }

    private static Array<Actor> cards(GameListScreen list) {
        Array<Actor> cards = new Array<>();
        for (Actor actor : list.getChildren()) {
            if (actor instanceof GameCard) cards.add(actor);
        }
        return cards;
    }

    /**
     * Takes the next started activity from the shadow, so successive calls check the launched
     * intents in order.
     */
    private static void assertOpened(GameLoop loop, String link) {
        Intent intent = shadowOf(loop.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(link, intent.getDataString());
    }

    /** The list and its back-stage catcher are gone; a tap on the menu button reaches the world and reopens it. */
    private void assertClosedThenReopen(GameLoop loop) {
        assertNull(list(loop));
        assertEquals(back, loop.game().getBackStage().getActors().size);
        loop.tap(750, 714);
        assertTrue(list(loop) != null && loop.game().getBackStage().getActors().size == back + 1);
    }

    /**
     * Counts open_more_games events under the FirebaseAnalytics tag; the ShadowLog.clear() in the
     * first test makes this count start from zero.
     */
    private static long opens() {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().filter(l -> l.msg.equals("open_more_games")).count();
    }

    private static boolean has(GameListScreen list, Class<?> type) {
        for (Actor actor : list.getChildren()) {
            if (type.isInstance(actor)) return true;
        }
        return false;
    }

    @Test
    public void catalogOpensCardsThatOpenLinksAndTheListCloses() {
        GameLoop loop = GameLoop.toMenu();
        // Records the back stage's actor count before the list opens; while the list is open there
        // must be exactly one more.
        back = loop.game().getBackStage().getActors().size;
        ShadowLog.clear();
        loop.tap(750, 714);
        // The tap at (750, 714) opens the list; polls until the catalog has loaded, two cards
        // exist and the open event is logged once.
        loop.until(() -> list(loop) != null && cards(list(loop)).size == 2 && opens() == 1);
        GameListScreen list = list(loop);
        Array<Actor> cards = cards(list);
        assertEquals(0, ownImageFetches.get());
        // The cards share a row: their y positions are equal and their x positions are 466 apart,
        // in either order.
        assertEquals(cards.get(0).getY(), cards.get(1).getY(), 0);
        assertEquals(466, Math.abs(cards.get(0).getX() - cards.get(1).getX()), 0);
        assertEquals(back + 1, loop.game().getBackStage().getActors().size);
        assertTrue(has(list, CloseButton.class) && has(list, MoreButton.class) && has(list, DeveloperLinkButton.class));

        Actor card = cards.get(0);
        loop.tap(card.getX() + card.getWidth() / 2, card.getY() + card.getHeight() / 2);
        // Card order is not fixed, so a width of 140 identifies card One and any other width card
        // Two.
        assertOpened(loop, card.getWidth() == 140 ? ONE : TWO);
        loop.tap(540, 300);
        assertOpened(loop, "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID");

        // The list is closed three ways, each followed by a reopen: the tap at (540, 100), the
        // close at (944, 283) and the back key. That makes opens() 4: the first open plus three
        // reopens.
        loop.tap(540, 100);
        assertClosedThenReopen(loop);
        assertEquals(2, cards(list(loop)).size);
        loop.tap(944, 283);
        assertClosedThenReopen(loop);
        loop.back();
        assertClosedThenReopen(loop);
        assertEquals(4, opens());
    }

    @Test
    public void errorReplyShowsToastAndOpensNothing() {
        // The catalog must answer 404 with no body before the menu tap starts the fetch.
        catalogStatus = 404;
        GameLoop loop = GameLoop.toMenu();
        back = loop.game().getBackStage().getActors().size;
        loop.tap(750, 714);
        loop.until(() -> {
            // The toast is shown through the main looper, so it is idled on every poll until a
            // toast appears.
            shadowOf(Looper.getMainLooper()).idle();
            return ShadowToast.getTextOfLatestToast() != null;
        });
        assertEquals("Ошибка загрузки данных. Код: 404", ShadowToast.getTextOfLatestToast());
        // A few extra frames give the list a chance to appear before asserting that it did not.
        loop.frames(3);
        assertNull(list(loop));
        assertEquals(back, loop.game().getBackStage().getActors().size);
    }
}
