package com.rensadex.mrdudec.screens3;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Sprite that also stores an index and a value.
 */
public class IndexedSprite extends Sprite {
    /**
     * The index is fixed at construction. The value stays 0 until setMirrorX is called.
     */
    private int index;
    private int value;

    public IndexedSprite(TextureRegion region, int index) {
        super(region);
        this.index = index;
    }

    public void setMirrorX (int value) {
        this.value = value;
    }

    public int getMirrorX() {
        return value;
    }

    public int getIndex () {return index;}

}
