/*
 * Owns three stages of the same 1080 x 1920 stretched virtual size and routes input between them.
 * The world stage holds one group at a time, either the menu or the play field. setScreen swaps
 * that group and gives input to the back key and the world stage. Groups such as the game-over
 * panel go on the overlay stage, and useOverlayInput then gives input to the back key, the overlay
 * stage and the back stage, in that order. render draws world, back and overlay in turn, so later
 * stages appear on top. The constructor stores the fonts in GameState, builds the three groups and
 * ends by showing the menu.
 */
package com.rensadex.mrdudec;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.rensadex.mrdudec.achievements.AchievementService;
import com.rensadex.mrdudec.screens.MainMenuScreen;
import com.rensadex.mrdudec.shop.Assets;
import com.rensadex.mrdudec.shop.GameState;
import com.rensadex.mrdudec.shop.MenuScreen;

/**
 * The loaded game: the world stage shows the menu, a full screen or the round; modal groups go on
 * the overlay stage, and the back stage behind it holds their tap catchers.
 */
public class GameScreen implements Screen {
    private final MenuScreen host;
    private final Stage worldStage = new Stage(new StretchViewport(1080, 1920));
    private final Stage backStage = new Stage(new StretchViewport(1080, 1920));
    private final Stage overlayStage = new Stage(new StretchViewport(1080, 1920));
    /**
     * One multiplexer is reused, and setProcessors replaces its whole list each time, so only one
     * of the two input modes is active at once.
     */
    private final InputMultiplexer input = new InputMultiplexer();
    private final GameScreen2 gameplay;
    private final GameOverPanel gameOverPanel;
    private final MainMenuScreen menu;

    /**
     * The back key closes the current closeable screen.
     */
    private final InputAdapter backKey = new InputAdapter() {
        @Override
        public boolean keyDown(int keycode) {
            // GameScreen2 stores itself in GameState.screen when it joins a stage. Returning true
            // consumes the key so no later processor sees it.
            if (keycode == Input.Keys.BACK && GameState.get().screen != null) {
                GameState.get().screen.close();
                return true;
            }
            return false;
        }
    };

    public GameScreen(MenuScreen host, AchievementService achievementService) {
        this.host = host;
        // GameOverPanel.draw reads this font from GameState at draw time.
        GameState.get().font = Assets.get().get("font/font.fnt", BitmapFont.class);
        GameState.get().newFont = Assets.get().get("font/font_new.fnt", BitmapFont.class);
        // Catching BACK keeps the system from acting on the key, so backKey receives it instead.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        gameplay = new GameScreen2(this, host);
        gameOverPanel = new GameOverPanel(this, host);
        menu = new MainMenuScreen(this, achievementService);
        // This must come after gameplay, gameOverPanel and menu are assigned, because showMenu
        // uses all three.
        showMenu();
    }

    public Stage getWorldStage() {
        return worldStage;
    }

    public Stage getBackStage() {
        return backStage;
    }

    public Stage getOverlayStage() {
        return overlayStage;
    }

    public MenuScreen getHost() {
        return host;
    }

    public GameScreen2 getGameplay() {
        return gameplay;
    }

    public GameOverPanel getGameOverPanel() {
        return gameOverPanel;
    }

    public void useWorldInput() {
        input.setProcessors(backKey, worldStage);
        Gdx.input.setInputProcessor(input);
    }

    public void useOverlayInput() {
        // The overlay stage comes before the back stage, so the panel's buttons get a touch before
        // the back stage's catchers behind them.
        input.setProcessors(backKey, overlayStage, backStage);
        Gdx.input.setInputProcessor(input);
    }

    /**
     * The group becomes the only thing the world stage shows.
     */
    public void setScreen(Group screen) {
        // Clearing first keeps a single group on the world stage. A group removed here is only
        // detached, not disposed, so it can be shown again later.
        worldStage.getRoot().clearChildren();
        worldStage.addActor(screen);
        useWorldInput();
    }

    /**
     * Ends a running round, hides the game-over panel and shows the menu; safe to call again.
     */
    public void showMenu() {
        // stopRound only ends a round that is running and then clears entities, and hide on a
        // detached panel does nothing. So a repeated showMenu call just re-adds the menu.
        gameplay.stopRound();
        gameOverPanel.hide();
        setScreen(menu);
        menu.ensureHeader();
        menu.getHeader().onEnter();
    }

    public void returnToMenu() {
        showMenu();
    }

    public void onShopClosed() {
        showMenu();
    }

    @Override
    public void resume() {
        // Coming back from the background always lands on the menu, and stopRound ends any round
        // in progress without banking its coins.
        showMenu();
    }

    /**
     * Starts a round (a touch on the menu's header, or retry).
     */
    public void startRound() {
        // The panel leaves the overlay stage here, and input switches back to the world stage
        // through setScreen below.
        gameOverPanel.hide();
        menu.getHeader().onExit();
        setScreen(gameplay);
        gameplay.start();
    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Each stage acts and then draws, world first, so the overlay is drawn last and covers the
        // rest.
        worldStage.act(delta);
        worldStage.draw();
        backStage.act(delta);
        backStage.draw();
        overlayStage.act(delta);
        overlayStage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true centres each camera, so all three stages keep the same mapping of the 1080
        // x 1920 space to the window.
        worldStage.getViewport().update(width, height, true);
        backStage.getViewport().update(width, height, true);
        overlayStage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        worldStage.dispose();
        backStage.dispose();
        overlayStage.dispose();
    }
}
