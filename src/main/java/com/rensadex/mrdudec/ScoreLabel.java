/*
 * Draws a text string in white at 0.9 scale, centred across the full 1080-pixel width at the
 * actor's y (1800 by default). The text is "0" until setText replaces it.
 */
package com.rensadex.mrdudec;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.rensadex.mrdudec.shop.GameState;
import com.rensadex.mrdudec.shop.TextDrawer;

public class ScoreLabel extends Actor {
    private String text = "0";

    public ScoreLabel() {
        setPosition(0, 1800);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        TextDrawer.drawText(batch, GameState.get().font, text,
                0, getY(), 0.9f, Color.WHITE, 1080, Align.center);
    }

    public void setText(String text) {
        this.text = text;
    }
}
