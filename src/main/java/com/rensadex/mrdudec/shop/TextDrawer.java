package com.rensadex.mrdudec.shop;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;

/**
 * Draws text at a scale and colour and puts the shared font's scale back afterwards.
 */
public class TextDrawer {

    public static void drawText(Batch batch, BitmapFont font, String text, float x, float y, float scale, Color color) {
        drawText(batch, font, text, x, y, scale, color, 0, Align.left, false, 0);
    }

    public static void drawText(Batch batch, BitmapFont font, String text, float x, float y, float scale, Color color,
                                float width, int align) {
        drawText(batch, font, text, x, y, scale, color, width, align, false, 0);
    }

    public static void drawText(Batch batch, BitmapFont font, String text, float x, float y, float scale, Color color,
                                float width, int align, boolean wrap) {
        drawText(batch, font, text, x, y, scale, color, width, align, wrap, 0);
    }

    /**
     * y is the top of the text, or with a height above 0 the bottom of a box the text is centred in.
     */
    public static void drawText(Batch batch, BitmapFont font, String text, float x, float y, float scale, Color color,
                                float width, int align, boolean wrap, float height) {
        float scaleX = font.getData().scaleX;
        float scaleY = font.getData().scaleY;
        font.getData().setScale(scale);
        GlyphLayout layout = new GlyphLayout(font, text, color, width, align, wrap);
        font.draw(batch, layout, x, height > 0 ? y + (height + layout.height) / 2 : y);
        font.getData().setScale(scaleX, scaleY);
    }
}
