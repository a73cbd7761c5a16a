/*
 * Builds a character from a stack of sprites drawn in list order: the face, created first and
 * tagged 99, at position 0, followed by accessories tagged 0 for hat, 1 for glass and 2 for
 * mustache. setAccessories removes or replaces accessories per category and places each with
 * hard-coded offsets, a scale and a mirror value, which layoutItems then uses to flip the figure
 * horizontally. The face frame is picked by a 399-pixel column in dudec.png, and moveBy shifts the
 * face and the offset used for accessories added afterwards. Every sprite is drawn at absolute
 * coordinates, not relative to the actor's own position.
 */
package com.rensadex.mrdudec;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.rensadex.mrdudec.screens3.IndexedSprite;
import com.rensadex.mrdudec.shop.Assets;

import java.util.ArrayList;

public class DudecActor extends Actor {

    /**
     * Later entries are drawn over earlier ones; setFace, setOpenFace and setClosedFace rely on
     * the face staying at index 0, which holds because the category removals only match tags 0, 1
     * and 2.
     */
    private final ArrayList<IndexedSprite> items = new ArrayList<IndexedSprite>();
    private IndexedSprite face;
    /**
     * Offsets added to every accessory position in setAccessories; only offsetY ever changes,
     * through moveBy.
     */
    private int offsetY = 155;
    private int offsetX = -60;

    public DudecActor() {
        this(0);
    }

    public DudecActor(int face) {
        Texture texture = Assets.get().get("dudec.png", Texture.class);
        // The filter is set on the loaded texture object itself, so it applies to every region cut
        // from dudec.png.
        texture.setFilter(Texture.TextureFilter.MipMap, Texture.TextureFilter.Nearest);
        // Frame n starts at x = n * 399, so face 1 cuts x 399 to 797.
        this.face = new IndexedSprite(new TextureRegion(texture, face * 399, 0, 399, 436), 99);
        // Centred on (540, 960): x = 540 - 199.5 = 340.5 and y = 960 - 218 = 742.
        this.face.setPosition(540 - (this.face.getWidth() / 2), 960 - (this.face.getHeight() / 2));
        items.add(this.face);
    }

    /**
     * Every call applies both steps again. Only items after the face get the shift of getMirrorX() -
     * 125 - getX() - 0.4 * getWidth().
     */
    public void layoutItems() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).flip(true, false);
            if (i > 0) {
                // For hat 1 at x = -60 + 410 = 350 with mirror value 1125 and width W, the new x
                // is 1125 - 125 - 350 - 0.4W = 650 - 0.4W; a second call gives 1000 - (650 - 0.4W)
                // - 0.4W = 350, so two calls restore both x and flip.
                items.get(i).setX(items.get(i).getMirrorX() - 125 -items.get(i).getX() - (items.get(i).getWidth() * 0.8f) / 2.0f);
            }
        }
    }

    public void flipFace() {
        // Unflips the face only when it is flipped, so it undoes the flip from layoutItems and
        // does nothing otherwise; it is not a toggle.
        if (face.isFlipX()) {
            face.flip(true, false);
        }
    }

    public void setOpenFace() {
        // Frame 1 at x 399, while setClosedFace uses frame 0; only the region changes, so the face
        // keeps its position.
        items.get(0).setRegion(new TextureRegion(Assets.get().get("dudec.png", Texture.class), 399, 0, 399, 436));
    }

    public void setClosedFace() {
        items.get(0).setRegion(new TextureRegion(Assets.get().get("dudec.png", Texture.class), 0, 0, 399, 436));
    }

    public void setAccessories(int hat, int glass, int mustache) {
        // A zero clears that category; a negative value matches neither this branch nor the
        // positive one below, so that accessory is left unchanged.
        if (hat == 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getIndex() == 0) {
                    if (items.get(i) != null) {
                        items.remove(i);
                    }
                }
            }
        }

        if (glass == 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getIndex() == 1) {
                    if (items.get(i) != null) {
                        items.remove(i);
                    }
                }
            }
        }

        if (mustache == 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getIndex() == 2) {
                    if (items.get(i) != null) {
                        items.remove(i);
                    }
                }
            }
        }

        // A positive value first drops the category's current sprite and then appends a new one,
        // so after a call with all three positive the order is face, hat, glass, mustache.
        if (hat > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getIndex() == 0) {
                    items.remove(i);
                }
            }
            // The region is found by name and variant number, so hat 3 is region "hat" with index
            // 3.
            items.add(new IndexedSprite(Assets.get().merchAtlas.findRegion("hat", hat), 0));
            // Origin (0, 0) makes setScale shrink the sprite toward its bottom-left corner, so
            // setPosition fixes that corner.
            items.get(items.size() - 1).setOrigin(0, 0);
            switch (hat) {
                case 1:
                    // With the default offsets hat 1 lands at (-60 + 410, 155 + 910) = (350,
                    // 1065).
                    items.get(items.size() - 1).setPosition(offsetX + 410, offsetY + 910);
                    items.get(items.size() - 1).setScale(0.8f);
                    items.get(items.size() - 1).setMirrorX(1125);
                    break;
                case 2:
                    items.get(items.size() - 1).setPosition(offsetX + 400, offsetY + 880);
                    items.get(items.size() - 1).setScale(0.8f);
                    items.get(items.size() - 1).setMirrorX(1110);
                    break;
                case 3:
                    items.get(items.size() - 1).setPosition(offsetX + 350, offsetY + 900);
                    items.get(items.size() - 1).setScale(0.8f);
                    items.get(items.size() - 1).setMirrorX(1095);
                    break;
                case 4:
                    items.get(items.size() - 1).setPosition(offsetX + 285, offsetY + 880);
                    items.get(items.size() - 1).setScale(0.8f);
                    items.get(items.size() - 1).setMirrorX(1020);
                    break;
                case 5:
                    items.get(items.size() - 1).setPosition(offsetX + 320, offsetY + 920);
                    items.get(items.size() - 1).setScale(0.8f);
                    items.get(items.size() - 1).setMirrorX(1030);
                    break;
                case 6:
                    items.get(items.size() - 1).setPosition(offsetX + 380, offsetY + 920);
                    items.get(items.size() - 1).setScale(0.8f);
                    items.get(items.size() - 1).setMirrorX(1090);
                    break;
                case 7:
                    items.get(items.size() - 1).setPosition(offsetX + 370, offsetY + 620);
                    items.get(items.size() - 1).setScale(0.8f);
                    items.get(items.size() - 1).setMirrorX(1000);
                    break;
                case 8:
                    items.get(items.size() - 1).setPosition(offsetX + 360, offsetY + 910);
                    items.get(items.size() - 1).setScale(0.8f);
                    items.get(items.size() - 1).setMirrorX(1070);
                    break;
                case 9:
                    items.get(items.size() - 1).setPosition(offsetX + 400, offsetY + 930);
                    items.get(items.size() - 1).setScale(0.9f);
                    items.get(items.size() - 1).setMirrorX(1110);
                    break;
                case 10:
                    items.get(items.size() - 1).setPosition(offsetX + 270, offsetY + 910);
                    items.get(items.size() - 1).setScale(0.8f);
                    items.get(items.size() - 1).setMirrorX(1060);
                    break;
                case 11:
                    items.get(items.size() - 1).setPosition(offsetX + 330, offsetY + 910);
                    items.get(items.size() - 1).setScale(0.8f);
                    items.get(items.size() - 1).setMirrorX(1090);
                    break;
                case 12:
                    items.get(items.size() - 1).setPosition(offsetX + 300, offsetY + 910);
                    items.get(items.size() - 1).setScale(0.8f);
                    items.get(items.size() - 1).setMirrorX(1090);
                    break;
                // A variant with no case is still appended, but without the position, scale and
                // mirror value the cases give.
                default:
                    break;
            }
        }
        if (glass > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getIndex() == 1) {
                    items.remove(i);
                }
            }
            items.add(new IndexedSprite(Assets.get().merchAtlas.findRegion("glass", glass), 1));
            items.get(items.size() - 1).setOrigin(0, 0);
            switch (glass) {
                // Glasses 1 to 3 share one placement, as do 5 and 7.
                case 1: case 2: case 3:
                    items.get(items.size() - 1).setPosition(offsetX + 435, offsetY + 835);
                    items.get(items.size() - 1).setScale(0.8f);
                    items.get(items.size() - 1).setMirrorX(1125);
                    break;
                case 4:
                    items.get(items.size() - 1).setPosition(offsetX + 410, offsetY + 835);
                    items.get(items.size() - 1).setScale(0.8f);
                    items.get(items.size() - 1).setMirrorX(1110);
                    break;
                case 5: case 7:
                    items.get(items.size() - 1).setPosition(offsetX + 400, offsetY + 835);
                    items.get(items.size() - 1).setScale(0.8f);
                    items.get(items.size() - 1).setMirrorX(1105);
                    break;
                case 6:
                    items.get(items.size() - 1).setPosition(offsetX + 390, offsetY + 825);
                    items.get(items.size() - 1).setScale(0.8f);
                    items.get(items.size() - 1).setMirrorX(1085);
                    break;
                default:
                    break;
            }
        }

        if (mustache > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getIndex() == 2) {
                    items.remove(i);
                }
            }
            items.add(new IndexedSprite(Assets.get().merchAtlas.findRegion("mustache", mustache), 2));
            items.get(items.size() - 1).setOrigin(0, 0);
            switch (mustache) {
                case 1:
                    items.get(items.size() - 1).setPosition(offsetX + 520, offsetY + 775);
                    items.get(items.size() - 1).setScale(0.8f);
                    items.get(items.size() - 1).setMirrorX(1170);
                    break;
                case 2:
                    items.get(items.size() - 1).setPosition(offsetX + 490, offsetY + 770);
                    items.get(items.size() - 1).setScale(0.8f);
                    items.get(items.size() - 1).setMirrorX(1145);
                    break;
                case 3:
                    items.get(items.size() - 1).setPosition(offsetX + 520, offsetY + 740);
                    items.get(items.size() - 1).setScale(0.8f);
                    items.get(items.size() - 1).setMirrorX(1170);
                    break;
                case 4:
                    items.get(items.size() - 1).setPosition(offsetX + 435, offsetY + 710);
                    items.get(items.size() - 1).setScale(0.8f);
                    items.get(items.size() - 1).setMirrorX(1110);
                    break;
                case 5:
                    items.get(items.size() - 1).setPosition(offsetX + 495, offsetY + 725);
                    items.get(items.size() - 1).setScale(0.8f);
                    items.get(items.size() - 1).setMirrorX(1150);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // parentAlpha and the actor's own x, y and scale are not used; each sprite draws at its
        // stored coordinates.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).draw(batch);
        }
    }

    public void setFace(int face) {
        // Same frame math as the constructor: x = face * 399.
        items.get(0).setRegion(new TextureRegion(Assets.get().get("dudec.png", Texture.class), face * 399, 0, 399, 436));
    }

    /**
     * Only the face moves now; accessories already in the list stay put, while ones added by a
     * later setAccessories call use the new offsetY, e.g. moveBy(-50) makes offsetY 105 and puts
     * hat 1 at y 1015.
     */
    public void moveBy(int y) {
        offsetY += y;
        face.translateY(y);
    }
}
