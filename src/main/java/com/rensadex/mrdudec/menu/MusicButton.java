/*
 * Round menu button at (570, 315). On release it hides the menu screen and its header, plays a
 * click, resets spawnTimer and switches to a MusicScreen built once with the button. It then
 * refreshes that screen and logs openMusicStore. Its label "Музыка" is drawn in yellow at 0.75
 * scale.
 */
package com.rensadex.mrdudec.menu;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.rensadex.mrdudec.GameScreen;
import com.rensadex.mrdudec.screens.MainMenuScreen;
import com.rensadex.mrdudec.screens.MusicScreen;
import com.rensadex.mrdudec.shop.Assets;
import com.rensadex.mrdudec.shop.GameState;

public class MusicButton extends Actor {
    private final MusicScreen musicScreen;
    private final Color whiteColor = Color.WHITE;
    private final Color highlightColor = new Color(0xfff600ff);
    private final AtlasRegion region;

    public MusicButton(final GameScreen game, final MainMenuScreen screen, final Sound clickSound) {

        setTouchable(Touchable.enabled);
        musicScreen = new MusicScreen(game);
        // findRegion without an index returns the first region named round.
        region = Assets.get().menuAtlas.findRegion("round");

        setBounds(570, 315, region.getRegionWidth(), region.getRegionHeight());

        addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // The menu screen and its header are told to exit before the screen switch. Each
                // tap reuses the same MusicScreen and calls refresh on it after setScreen.
                screen.hide();
                screen.getHeader().onExit();
                clickSound.play();
                GameState.get().spawnTimer = 0;
                game.setScreen(musicScreen);
                musicScreen.refresh();
                GameState.get().analytics.openMusicStore();
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(region, getX(), getY());

        // The label is drawn over the region.
        GameState.get().font.setColor(highlightColor);
        GameState.get().font.getData().setScale(0.75f);
        GameState.get().font.draw(batch, "Музыка", getX() + 86, getY() + 125);
        // Scale and colour are restored because the font is shared with other drawers.
        GameState.get().font.getData().setScale(1.0f);
        GameState.get().font.setColor(whiteColor);
    }

}
