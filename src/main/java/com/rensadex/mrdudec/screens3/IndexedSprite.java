package com.rensadex.mrdudec.screens3;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Sprite that also stores an index and the x that mirroring it reflects about.
 */
public class IndexedSprite extends Sprite {
    /**
     * The index is fixed at construction. The mirrored x stays 0 until setMirrorX is called.
     */
    private int index;
    private int mirrorX;

    public IndexedSprite(TextureRegion region, int index) {
        super(region);
        this.index = index;
    }

    public void setMirrorX (int mirrorX) {
        this.mirrorX = mirrorX;
    }

    public int getMirrorX() {
        return mirrorX;
    }

    public int getIndex () {return index;}

}
