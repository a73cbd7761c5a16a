/*
 * An actor that draws a large yellow "?" and, when released, adds a prepared panel to the shop and
 * reports readInfoStore. The panel is a solid-colour quad from a one-pixel texture with wrapped
 * help text on it. Releasing on the panel sets the saved sikret flag, flushes the profile, reports
 * openSecret and removes the panel, so the next tap on the button shows it again. getUnlockPanel
 * returns that same panel instance.
 */
package com.rensadex.mrdudec.ui.main;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.rensadex.mrdudec.GameScreen;
import com.rensadex.mrdudec.achievements.AchievementService;
import com.rensadex.mrdudec.screens3.ShopScreen;
import com.rensadex.mrdudec.shop.GameState;
import com.rensadex.mrdudec.shop.TextDrawer;
import com.rensadex.mrdudec.shop.Texts;

/**
 * The "?" in the shop's top right corner. It opens a panel with the help text; a tap on that panel
 * opens the secret track and closes the panel.
 */
public class HelpButton extends Actor {
    private final Actor unlockPanel;

    public HelpButton(GameScreen game, final ShopScreen shop, AchievementService achievementService) {
        setBounds(940, 1760, 140, 160);
        // One pixel is enough, because the batch stretches it to the panel's width and height when
        // drawing.
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGB888);
        pixmap.setColor(new Color(0x1d2b53ff));
        pixmap.fill();
        final Texture panelTexture = new Texture(pixmap);
        // The pixmap is no longer needed once the texture is built from it; the texture is kept
        // for every draw.
        pixmap.dispose();

        unlockPanel = new Actor() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                batch.draw(panelTexture, getX(), getY(), getWidth(), getHeight());
                // The text starts 40 px inside the left edge and 760 px above the bottom, which is
                // 40 px below the panel's 800 px top. It wraps at 820 px, which leaves 900 - 40 -
                // 820 = 40 px on the right.
                TextDrawer.drawText(batch, GameState.get().font, Texts.lines[14], getX() + 40, getY() + 760, 0.6f,
                        Color.WHITE, 820, Align.left, true);
            }
        };
        unlockPanel.setBounds(90, 560, 900, 800);
        unlockPanel.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                GameState.get().profile.putBoolean("sikret", true);
                // Flushing at once writes the flag to storage, so it survives even if the app
                // stops right after the tap.
                GameState.get().profile.flush();
                GameState.get().analytics.openSecret();
                // remove detaches the panel but keeps the instance, so the button can add it
                // again.
                unlockPanel.remove();
            }
        });

        addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // scene2d's addActor does nothing for an actor that already has this parent, so a
                // repeated tap does not stack a second panel.
                shop.addActor(unlockPanel);
                GameState.get().analytics.readInfoStore();
            }
        });
    }

    public Actor getUnlockPanel() {
        return unlockPanel;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // y plus the 140 px height puts the text's top at the button's top edge, since drawText
        // treats y as the top; the width with centre alignment centres the "?" horizontally.
        TextDrawer.drawText(batch, GameState.get().font, "?", getX(), getY() + 140, 2f, Color.YELLOW, getWidth(),
                Align.center);
    }
}
