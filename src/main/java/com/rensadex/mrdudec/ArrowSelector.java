package com.rensadex.mrdudec;

import c.a.a.z.a.b_2;
import c.a.a.z.a.f;
import c.a.a.z.a.l.a_2;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.rensadex.mrdudec.screens.MusicScreen;
import com.rensadex.mrdudec.shop.Assets;

/**
 * Steps MusicScreen's track selection. A reversed arrow moves toward index 0, the other toward the
 * last track.
 */
public class ArrowSelector extends b_2 {

    private final MusicScreen game;
    private final Vector2 position;
    private final Sprite arrowSprite;
    private final c.a.a.t.b_2 clickSound;
    private float direction;
    private boolean reversed;
    private float speed = 200;

    public ArrowSelector(final boolean reversed, final MusicScreen game) {
        this.game = game;
        clickSound = Assets.get().load("sfx/click.ogg", c.a.a.t.b_2.class);
        direction = 1;
        this.reversed = reversed;
        position = new Vector2();
        arrowSprite = new Sprite(Assets.get().atlasZ.b("arrow"));

        if (reversed) {
            // Reversed start is 463, 1258 (1285 - 27); the other start is 463, 595 (605 - 10).
            position.a(463, 1285 - 27);
            arrowSprite.a(false, true);
        } else {
            position.a(463, 605 - 10);
        }

        arrowSprite.b(position.k, position.l);

        a(c.a.a.z.a.i.enabled);
        b(0, position.l, 1080, 200);
        if (!reversed) {
            // The non-reversed arrow repeats the call 100 lower, 495 instead of 595.
            b(0, position.l - 100, 1080, 200);
        }
        a(new a_2() {
            @Override
            public void c(f event, float x, float y, int pointer,
                                int button) {
                clickSound.l();
                if (reversed)
                {
                    // The current track gets slideDown(true) even at index 0, where the clamp
                    // below leaves the selection unchanged.
                    game.tracks.get(game.selectedTrack).slideDown(true);
                    game.selectedTrack--;
                    if (game.selectedTrack < 0) {
                        game.selectedTrack = 0;
                    }
                    game.tracks.get(game.selectedTrack).d(1300f);
                    game.b(game.tracks.get(game.selectedTrack));
                    game.tracks.get(game.selectedTrack).slideDown(false);
                }
                else
                {
                    // tracks must be non-empty, because get() runs before the index is clamped.
                    game.tracks.get(game.selectedTrack).slideUp(true);
                    game.selectedTrack++;
                    // Clamps to the last index, so a tap on the final track re-selects it.
                    if (game.selectedTrack >= game.tracks.size()) {
                        game.selectedTrack = game.tracks.size() -1;
                    }
                    game.tracks.get(game.selectedTrack).d(900f);
                    game.b(game.tracks.get(game.selectedTrack));
                    game.tracks.get(game.selectedTrack).slideUp(false);
                }
            }
        });
    }

    // Bounces the arrow between its start position and 100 units away from it.
    @Override
    public void a(float delta) {
        super.a(delta);
        // Each step is speed * delta * direction. At 200 and a 1/60 s frame that is about 3.3
        // units, so a 100-unit leg takes about half a second.
        if (reversed) {
            // Passes false at index 0, where a reversed tap could not move further.
            if (game.selectedTrack == 0) {
                b(false);
            } else {
                b(true);
            }
            arrowSprite.i(speed * delta * direction);
            if (arrowSprite.r() > position.l + 100) {
                direction = -1;
            }
            if (direction < 0) {
                if (arrowSprite.r() < position.l) {
                    direction = 1;
                }
            }
        } else {
            if (game.selectedTrack == game.tracks.size() - 1) {
                b(false);
            } else {
                b(true);
            }
            // The step is negated, so this arrow bounces between its start and 100 below it.
            arrowSprite.i(-speed * delta * direction);
            if (arrowSprite.r() < position.l - 100) {
                direction = -1;
            }
            if (direction < 0) {
                if (arrowSprite.r() > position.l) {
                    direction = 1;
                }
            }
        }
    }

    @Override
    public void a(Batch batch, float parentAlpha) {
        arrowSprite.a(batch);
    }
}
