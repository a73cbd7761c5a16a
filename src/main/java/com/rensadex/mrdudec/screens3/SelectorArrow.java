package com.rensadex.mrdudec.screens3;

import c.a.a.z.a.f;
import c.a.a.z.a.i;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.rensadex.mrdudec.shop.Assets;

/**
 * Arrow drawn at one side of an ItemShelf. Tapping it asks the shelf to scroll. Its row comes from
 * the shelf's first item, so the shelf needs at least one item before an arrow is built.
 */
public class SelectorArrow extends c.a.a.z.a.b_2 {

    private final boolean isLeft;
    private float speed = 200f;
    private final Vector2 position;
    private final Sprite arrow;
    private final ItemShelf shelf;
    private final c.a.a.t.b_2 clickSound;

    private int direction;

    public SelectorArrow (boolean isLeft, ItemShelf shelf) {
        this.shelf = shelf;

        clickSound = Assets.get().a("sfx/click.ogg", c.a.a.t.b_2.class);

        direction = 1;
        this.isLeft = isLeft;
        position = new Vector2();
        arrow = new Sprite(Assets.get().uiAtlas.b("arrow"));
        if(isLeft) {
            position.a(100f, shelf.getItems().get(0).r()+70);
            arrow.a(false, true);
            arrow.a(90f);
        } else {
            arrow.a(90f);
            position.a(980-arrow.p(), shelf.getItems().get(0).r()+70);
        }
        arrow.b(position.k, position.l);
        a(i.enabled);
        b(0, position.l-50, 400, 200);
        if(!isLeft)
            b(680, position.l-50, 400, 200);

        a(new c.a.a.z.a.l.a_2() {
            @Override
            public void c(f event, float x, float y, int pointer, int button) {
                clickSound.l();
                if(isLeft) {
                    shelf.scrollBack();
                }
                else {
                    shelf.scrollForward();
                }
            }

        });
    }

    @Override
    public void a(float delta) {
        super.a(delta);

        // Each side checks only its own edge flag: the left arrow checks isAtStart and the right
        // arrow checks isAtEnd.
        if(isLeft) {
            if(shelf.isAtStart()) {
                b(false);
            }
            else {
                b(true);
            }
            // The left arrow moves at speed*direction units per second, about 3.2 units per frame
            // at 200 and a delta of 0.016. Direction flips past position.k + 100 and flips back
            // below position.k.
            arrow.h(speed*delta*direction);
            if(arrow.q() > position.k + 100) {
                direction = -1;
            }
            if(direction < 0) {
                if(arrow.q() < position.k)
                    direction = 1;
            }
        } else {
            if(shelf.isAtEnd()) {
                b(false);
            }
            else {
                b(true);
            }
            // The right arrow mirrors the left one with the opposite sign, so it swings between
            // position.k - 100 and position.k.
            arrow.h(-speed*delta*direction);
            if(arrow.q() < position.k - 100) {
                direction = -1;
            }
            if(direction < 0) {
                if(arrow.q() > position.k)
                    direction = 1;
            }
        }
    }

    @Override
    public void a(Batch batch, float parentAlpha) {
        arrow.a(batch);
    }
}
