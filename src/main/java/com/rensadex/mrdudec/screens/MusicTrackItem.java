/*
 * One entry in the music picker, holding a title, a coin price and unlocked and selected states. A
 * tap on an unlocked entry deselects the first selected entry in the shared list, selects this one
 * and flushes the profile. On a locked entry the tap buys it if coins cover the price, but entry
 * 11 is bought only when the profile flag "sikret" is set. select() records the choice in
 * GameState and the profile. act() moves the text vertically for slides started by slideUp or
 * slideDown, either stopping at y 1100 or removing the entry once it passes 1300 or 900.
 */
package com.rensadex.mrdudec.screens;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Vector2;
import com.rensadex.mrdudec.achievements.Achievements;
import com.rensadex.mrdudec.shop.Assets;
import com.rensadex.mrdudec.shop.GameState;

import java.util.ArrayList;

public class MusicTrackItem extends Actor {
    /**
     * Set by slideUp, which raises the text.
     */
    private boolean movingIn;
    /**
     * Set by slideDown, which lowers the text.
     */
    private boolean movingOut;
    private boolean removeWhenDone;
    private boolean selected;
    /**
     * Units per second that a slide moves the text.
     */
    private float speed = 800.0f;

    private int index;
    private final String title;
    private final int price;
    /**
     * The text baseline, moved by slides. The touch bounds set below stay fixed.
     */
    private final Vector2 position;
    private final GlyphLayout priceLayout;
    private Color tint;
    private final ArrayList<MusicTrackItem> tracks;
    private final Color white;
    private boolean unlocked;
    private final Sound buySound;
    private final Sound clickSound;

    public MusicTrackItem(String title, int price, ArrayList<MusicTrackItem> tracks, int index) {
        this.index = index;
        this.title = title;
        this.price = price;
        this.tracks = tracks;
        this.white = Color.WHITE;
        this.tint = this.white;
        if (price == 0) {
            this.unlocked = true;
        }
        // Measured at 1.125, the scale draw uses, so the title is centred. For example, a
        // 400-unit-wide title starts at x 340.
        GlyphLayout glyph = new GlyphLayout();
        GameState.get().font.getData().setScale(1.125f);
        glyph.setText(GameState.get().font, title);
        GameState.get().font.getData().setScale(1.0f);
        this.priceLayout = new GlyphLayout();
        GameState.get().font.getData().setScale(0.875f);
        this.priceLayout.setText(GameState.get().font, price + "");
        GameState.get().font.getData().setScale(1.0f);
        this.position = new Vector2(540.0f - (glyph.width / 2.0f), 1062.0f);
        this.buySound = Assets.get().get("sfx/buy.ogg", Sound.class);
        this.clickSound = Assets.get().get("sfx/click.ogg", Sound.class);
        setTouchable(Touchable.enabled);
        // Taps register across the full width, from y 900 to 1100.
        setBounds(0.0f, 900.0f, 1080.0f, 200.0f);
        addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                if (unlocked) {
                    clickSound.play();
                    // Only the first selected entry found is cleared before this one is selected.
                    for (int i = 0; i < tracks.size(); i++) {
                        if (tracks.get(i).isSelected()) {
                            tracks.get(i).deselect();
                            break;
                        }
                    }
                    select();
                    // Saves the "music" value that select() just put into the profile.
                    GameState.get().profile.flush();
                    GameState.get().analytics.selectMusic(title);
                    return;
                }
                // If coins fall short of the price, the tap does nothing.
                if (GameState.get().coins >= price) {
                    // For the entry at index 11, the purchase goes ahead only when "sikret" is
                    // set, and otherwise the tap does nothing.
                    if (index >= 11) {
                        if (GameState.get().profile.getBoolean("sikret")) {
                            purchase();
                            return;
                        }
                        return;
                    }
                    purchase();
                }
            }
        });
    }

    private void purchase() {
        // Clamped so the stored "dudki" balance is never negative.
        GameState.get().coins -= this.price;
        if (GameState.get().coins < 0) {
            GameState.get().coins = 0;
        }
        GameState.get().profile.putInteger("dudki", GameState.get().coins);
        // Uses the same "m" + index key that MusicScreen.refresh reads to restore unlocks.
        GameState.get().profile.putBoolean("m" + index, true);
        this.unlocked = true;
        this.buySound.play();
        int i = 0;
        while (i < tracks.size()) {
            if (tracks.get(i).isSelected()) {
                tracks.get(i).deselect();
                break;
            }
            i++;
        }
        select();
        GameState.get().profile.flush();
        // Runs after the balance and unlock flag have been written and flushed.
        Achievements.checkMusicAchievements();
        GameState.get().analytics.buyItem("music_" + this.index);
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void select() {
        this.selected = true;
        // Gold marks the selected entry, and deselect() returns the tint to white.
        this.tint = new Color(0xf1d01cff);
        GameState.get().currentMusic = this.index;
        GameState.get().profile.putInteger("music", GameState.get().currentMusic);
    }

    private void deselect() {
        this.selected = false;
        this.tint = this.white;
    }

    @Override
    public void act(float dt) {
        super.act(dt);
        if (this.movingIn) {
            // At 60 frames per second, dt is about 0.0167, so the text rises about 13.3 units per
            // frame.
            position.y += this.speed * dt;
            if (this.removeWhenDone) {
                // When removal was requested, the entry keeps rising past the rest point and is
                // removed above 1300.
                if (position.y > 1300.0f) {
                    this.removeWhenDone = false;
                    remove();
                    this.movingIn = false;
                }
            } else if (position.y > 1100.0f) {
                position.y = 1100.0f;
                this.movingIn = false;
            }
        }
        if (this.movingOut) {
            // Mirrors the upward slide: the entry is removed below 900 when removal was requested,
            // and otherwise clamped to 1100. If the text already sits below 1100, the slide ends
            // on the first frame.
            position.y -= this.speed * dt;
            if (this.removeWhenDone) {
                if (position.y < 900.0f) {
                    this.removeWhenDone = false;
                    remove();
                    this.movingOut = false;
                }
            } else if (position.y < 1100.0f) {
                position.y = 1100.0f;
                this.movingOut = false;
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        GameState.get().font.getData().setScale(1.125f);
        GameState.get().font.setColor(this.tint);
        GameState.get().font.draw(batch, title, position.x, position.y);
        GameState.get().font.setColor(this.white);
        GameState.get().font.getData().setScale(1.0f);
        GameState.get().font.getData().setScale(0.875f);
        // Prices are shown only for locked entries.
        if (!this.unlocked) {
            if (this.index == 11) {
                if (!GameState.get().profile.getBoolean("sikret")) {
                    // The secret entry hides its price until "sikret" is set. This early return
                    // restores the font scale itself, because it skips the reset at the end.
                    GameState.get().font.draw(batch, "??????", 409.0f, position.y - 151.0f);
                    GameState.get().font.getData().setScale(1.0f);
                    return;
                }
                // Centred under the title, 151 units below its baseline, using the width measured
                // at 0.875 in the constructor.
                GameState.get().font.draw(batch, "" + this.price, 540.0f - (this.priceLayout.width / 2.0f), position.y - 151.0f);
            } else {
                GameState.get().font.draw(batch, "" + this.price, 540.0f - (this.priceLayout.width / 2.0f), position.y - 151.0f);
            }
        }
        GameState.get().font.getData().setScale(1.0f);
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    /**
     * Places the text immediately, with no animation.
     */
    public void setTrackY(float y) {
        position.y = y;
    }

    /**
     * When removeWhenDone is false, the entry settles at 1100. When it is true, the entry leaves
     * and is removed.
     */
    public void slideDown(boolean removeWhenDone) {
        this.removeWhenDone = removeWhenDone;
        this.movingOut = true;
    }

    public void slideUp(boolean removeWhenDone) {
        this.removeWhenDone = removeWhenDone;
        this.movingIn = true;
    }
}
