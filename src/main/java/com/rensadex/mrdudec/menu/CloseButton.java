/*
 * Exit button whose release plays a click and calls close. close picks one of three paths based on
 * the wide flag and on whether a panel was given. The sprite holds the drawn position and the
 * actor bounds hold the touch area; setPosition updates both together.
 */
package com.rensadex.mrdudec.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.rensadex.mrdudec.GameOverPanel;
import com.rensadex.mrdudec.GameScreen;
import com.rensadex.mrdudec.shop.Assets;
import com.rensadex.mrdudec.shop.GameState;

public class CloseButton extends Actor {
    private final GameScreen game;
    private final GameOverPanel panel;
    private Sprite sprite;
    private AtlasRegion region;
    private Sound clickSound;
    private final boolean wide;

    public CloseButton(GameScreen game, GameOverPanel panel) {
        this(game, false, panel);
    }

    public CloseButton(GameScreen game, boolean wide, GameOverPanel panel) {
        this.wide = wide;
        this.game = game;
        this.panel = panel;
        region = Assets.get().menuAtlas.findRegion("exit_btn");

        sprite = new Sprite(region);
        clickSound = Assets.get().get("sfx/click.ogg", Sound.class);

        // The wide variant sits at (801, 80), the other at (754, 203).
        sprite.setPosition(wide ? 801 : 754, wide ? 80 : 203);

        setBounds(sprite.getX(), sprite.getY(), sprite.getWidth(), sprite.getHeight());

        addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                clickSound.play();
                close();
            }
        });
    }

    @Override
    public void setPosition(float x, float y) {
        sprite.setPosition(x, y);
        setBounds(x, y, sprite.getWidth(), sprite.getHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        sprite.draw(batch);
    }

    public void close() {

        // Only the wide variant flushes the profile, and it does so before any other step.
        if (wide) {
            GameState.get().profile.flush();
        }

        // With a panel, the panel is reset and hidden, resume runs on the render thread on a later
        // frame, and closeGame is logged. In this case the wide flag plays no further part.
        if (panel != null) {
            panel.resetAll();
            panel.hide();

            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    game.resume();
                }
            });
            GameState.get().analytics.closeGame();
        } else if (!wide) {
            getParent().remove();
            game.showMenu();
        }
        // Without a panel, the wide variant resumes instead of showing the menu.
        if (wide && panel == null) {
            getParent().remove();
            game.resume();
        }
    }

    /**
     * Only the drawn sprite is scaled. The bounds keep the unscaled size, so the touch area does
     * not follow.
     */
    public void setSpriteScale(float scale) {
        sprite.setScale(scale);
    }
}
