/*
 * A tappable, bobbing arrow that steps MusicScreen's selection one track back (reversed) or
 * forward by reading and writing the screen's tracks list and selectedTrack field directly. The
 * constructor places the sprite by the reversed flag and sets a full-width hit area around it. A
 * tap slides the current track out, steps and clamps selectedTrack, then places the new track,
 * adds it to the screen and slides it in. act hides the arrow when the selection sits at the end
 * it points to and bobs the sprite.
 */
package com.rensadex.mrdudec;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.rensadex.mrdudec.screens.MusicScreen;
import com.rensadex.mrdudec.shop.Assets;

public class ArrowSelector extends Actor {

    private final MusicScreen musicScreen;
    private final Vector2 position;
    private final Sprite arrowSprite;
    private final Sound clickSound;
    private float direction;
    private boolean reversed;
    private float speed = 200;

    public ArrowSelector(final boolean reversed, final MusicScreen musicScreen) {
        this.musicScreen = musicScreen;
        clickSound = Assets.get().get("sfx/click.ogg", Sound.class);
        direction = 1;
        this.reversed = reversed;
        position = new Vector2();
        arrowSprite = new Sprite(Assets.get().menuAtlas.findRegion("arrow"));

        if (reversed) {
            // The reversed arrow sits at y = 1258 and is flipped vertically, so its artwork points
            // the opposite way to the lower arrow at y = 595.
            position.set(463, 1285 - 27);
            arrowSprite.flip(false, true);
        } else {
            position.set(463, 605 - 10);
        }

        arrowSprite.setPosition(position.x, position.y);

        setTouchable(Touchable.enabled);
        // The hit box spans the full 1080 width and is 200 tall: 1258 to 1458 for the reversed
        // arrow, while the second call below moves the other one's box to 495 to 695, centred on
        // its y of 595.
        setBounds(0, position.y, 1080, 200);
        if (!reversed) {
            setBounds(0, position.y - 100, 1080, 200);
        }
        addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer,
                                int button) {
                // Both branches keep one order: the outgoing track is slid with true before
                // selectedTrack changes, so it is read at the old index, then the incoming track
                // is positioned, added as an actor and slid with false.
                clickSound.play();
                if (reversed)
                {
                    musicScreen.tracks.get(musicScreen.selectedTrack).slideDown(true);
                    musicScreen.selectedTrack--;
                    if (musicScreen.selectedTrack < 0) {
                        musicScreen.selectedTrack = 0;
                    }
                    // The incoming track starts at y 1300 when stepping back and at 900 when
                    // stepping forward.
                    musicScreen.tracks.get(musicScreen.selectedTrack).setTrackY(1300f);
                    musicScreen.addActor(musicScreen.tracks.get(musicScreen.selectedTrack));
                    musicScreen.tracks.get(musicScreen.selectedTrack).slideDown(false);
                }
                else
                {
                    musicScreen.tracks.get(musicScreen.selectedTrack).slideUp(true);
                    musicScreen.selectedTrack++;
                    if (musicScreen.selectedTrack >= musicScreen.tracks.size()) {
                        musicScreen.selectedTrack = musicScreen.tracks.size() -1;
                    }
                    musicScreen.tracks.get(musicScreen.selectedTrack).setTrackY(900f);
                    musicScreen.addActor(musicScreen.tracks.get(musicScreen.selectedTrack));
                    musicScreen.tracks.get(musicScreen.selectedTrack).slideUp(false);
                }
            }
        });
    }

    // Bounces the arrow between its start position and 100 units away from it.
    @Override
    public void act(float delta) {
        super.act(delta);
        if (reversed) {
            // Hidden at index 0, where a reversed tap could not move further.
            if (musicScreen.selectedTrack == 0) {
                setVisible(false);
            } else {
                setVisible(true);
            }
            // At speed 200 the sprite covers the 100-unit range in 0.5 s each way; direction
            // becomes -1 past position.y + 100 and 1 again once below position.y.
            arrowSprite.translateY(speed * delta * direction);
            if (arrowSprite.getY() > position.y + 100) {
                direction = -1;
            }
            if (direction < 0) {
                if (arrowSprite.getY() < position.y) {
                    direction = 1;
                }
            }
        } else {
            if (musicScreen.selectedTrack == musicScreen.tracks.size() - 1) {
                setVisible(false);
            } else {
                setVisible(true);
            }
            // The sign is negated here, so this arrow moves down first: with direction 1 it falls
            // until below position.y - 100, then rises until above position.y.
            arrowSprite.translateY(-speed * delta * direction);
            if (arrowSprite.getY() < position.y - 100) {
                direction = -1;
            }
            if (direction < 0) {
                if (arrowSprite.getY() > position.y) {
                    direction = 1;
                }
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        arrowSprite.draw(batch);
    }
}
