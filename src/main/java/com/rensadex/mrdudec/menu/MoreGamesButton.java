/*
 * Round menu button that opens a game list on the overlay stage. One GameListScreen and one
 * GameListLoader are built with the button and reused, and the loader also receives this button. A
 * press opens the list if the loader reports it as loaded; otherwise it only asks the loader to
 * fetch the games.
 */
package com.rensadex.mrdudec.menu;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.rensadex.mrdudec.GameScreen;
import com.rensadex.mrdudec.gamelist.GameListLoader;
import com.rensadex.mrdudec.gamelist.GameListScreen;
import com.rensadex.mrdudec.shop.Assets;
import com.rensadex.mrdudec.shop.GameState;

public class MoreGamesButton extends Actor {
    private final GameScreen game;
    private final Color whiteColor = Color.WHITE;
    private final Color highlightColor;
    private final GameListScreen gameList;
    private final GameListLoader loader;
    private final AtlasRegion region;
    private boolean started;
    private String text;

    public MoreGamesButton(GameScreen game, Sound clickSound) {
        this.game = game;
        highlightColor = new Color(0x1e99d3ff);

        region = Assets.get().menuAtlas.findRegion("round", 1);

        gameList = new GameListScreen(game);
        loader = new GameListLoader(game, gameList, this);

        setBounds(570, 584, region.getRegionWidth(), region.getRegionHeight());

        addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                clickSound.play();
                GameState.get().spawnTimer = 0;

                if (loader.isLoaded()) {
                    openGameList();
                    return;
                }

                loader.requestGames();
            }
        });
    }

    public void openGameList() {
        GameState.get().inGame = true;
        // The same gameList instance is added each time. scene2d does not add a second copy of an
        // actor that already has a parent.
        game.getOverlayStage().addActor(gameList);
        game.useOverlayInput();
        gameList.show();
        GameState.get().analytics.openMoreGames();
    }

    @Override
    public void act(float delta) {
        if (!started && text != null) {
            game.setScreen(gameList);
            started = true;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(region, getX(), getY());

        // The label's scale and colour on the shared font are set here and restored to 1.0 and
        // white afterwards.
        GameState.get().font.getData().setScale(0.625f);
        GameState.get().font.setColor(highlightColor);

        GameState.get().font.draw(batch, "Больше игр", getX() + 50, getY() + 120);

        GameState.get().font.setColor(whiteColor);
        GameState.get().font.getData().setScale(1.0f);
    }
}
