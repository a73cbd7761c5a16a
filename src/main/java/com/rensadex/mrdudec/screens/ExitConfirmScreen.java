/*
 * Shows a quit confirmation over the game as a scene2d group. The group holds a panel, a "yes" hit
 * area, and a full-screen touch catcher that lives on the game's back stage. Releasing a touch on
 * the catcher closes the dialog, clears the menu-open flag and hands input back to the world.
 * Releasing on the yes area clears the flag and asks the application to exit. setStage adds the
 * catcher when the dialog is attached and removes it when the dialog is detached, so the two
 * always appear and disappear together.
 */
package com.rensadex.mrdudec.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.rensadex.mrdudec.GameScreen;
import com.rensadex.mrdudec.shop.Assets;
import com.rensadex.mrdudec.shop.GameState;

public class ExitConfirmScreen extends Group {
    private AtlasRegion exitRoundRegion;
    private final Sprite exitButton;
    private final Color textColor;
    private final Color whiteColor;
    private final AtlasRegion yesButtonRegion;
    private final GameScreen game;
    private final Actor backgroundCatcher;

    public ExitConfirmScreen(final GameScreen game) {
        this.exitRoundRegion = Assets.get().menuAtlas.findRegion("exit_round");
        this.textColor = new Color(0xf8d71dff);
        this.whiteColor = Color.WHITE;
        this.yesButtonRegion = Assets.get().menuAtlas.findRegion("yes_btn");
        this.exitButton = new Sprite(Assets.get().menuAtlas.findRegion("exit_btn"));
        this.exitButton.setScale(0.7889908f);
        this.exitButton.setPosition(648.0f, 1025.0f);
        this.game = game;
        backgroundCatcher = new Actor();
        // Covers the whole 1080 by 1920 screen space, so a touch anywhere outside the yes area
        // dismisses the dialog.
        backgroundCatcher.setBounds(0.0f, 0.0f, 1080.0f, 1920.0f);
        backgroundCatcher.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Removing the group calls setStage(null), which also takes the catcher off the
                // back stage.
                ExitConfirmScreen.this.remove();
                GameState.get().menuOpen = false;
                game.useWorldInput();
            }
        });
        final Actor yesButton = new Actor();
        // The hit area is 40 units wider and taller than the yes image and starts 20 units left of
        // and below where it is drawn (243 against 263, 1015 against 1035), which leaves a 20-unit
        // margin on every side.
        yesButton.setBounds(243.0f, 1015.0f, yesButtonRegion.getRegionWidth() + 40, yesButtonRegion.getRegionHeight() + 40);
        yesButton.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                GameState.get().menuOpen = false;
                yesButton.remove();
                Gdx.app.exit();
            }
        });
        addActor(yesButton);
    }

    /** The catcher is on the back stage only while the dialog is shown. */
    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        if (stage != null) {
            game.getBackStage().addActor(backgroundCatcher);
        } else {
            backgroundCatcher.remove();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The only child is an invisible Actor, so this draws nothing visible, and the panel drawn
        // next is not hidden by it.
        super.draw(batch, parentAlpha);
        batch.draw(exitRoundRegion, 206.0f, 983.0f);
        // The font is shared through GameState, so its scale and colour are set back to 1.0 and
        // white right after the caption.
        GameState.get().font.getData().setScale(1.1f);
        GameState.get().font.setColor(textColor);
        GameState.get().font.draw(batch, "ВЫЙТИ?", 395.0f, 1396.0f);
        GameState.get().font.getData().setScale(1.0f);
        GameState.get().font.setColor(whiteColor);
        batch.draw(yesButtonRegion, 263.0f, 1035.0f);
        exitButton.draw(batch);
    }
}
