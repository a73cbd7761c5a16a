/*
 * Draws one bobbing arrow beside an ItemShelf and turns taps on it into scroll requests. The
 * constructor places it 70 above the shelf's first item, on the left or right, and sets a wide tap
 * area. Each frame act hides it when the shelf reports its start or end and moves the sprite back
 * and forth; draw paints only the sprite.
 */
package com.rensadex.mrdudec.screens3;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.rensadex.mrdudec.shop.Assets;

public class SelectorArrow extends Actor {

    private final boolean isLeft;
    /**
     * Bobbing speed in units per second.
     */
    private float speed = 200f;
    private final Vector2 position;
    private final Sprite arrow;
    private final ItemShelf shelf;
    private final Sound clickSound;

    /**
     * 1 or -1; flips which way the bob moves.
     */
    private int direction;

    public SelectorArrow (boolean isLeft, ItemShelf shelf) {
        this.shelf = shelf;

        clickSound = Assets.get().get("sfx/click.ogg", Sound.class);

        direction = 1;
        this.isLeft = isLeft;
        position = new Vector2();
        arrow = new Sprite(Assets.get().menuAtlas.findRegion("arrow"));
        // The left arrow is flipped vertically before the same 90 degree turn, so it points the
        // other way from the right one.
        if(isLeft) {
            position.set(100f, shelf.getItems().get(0).getY()+70);
            arrow.flip(false, true);
            arrow.rotate(90f);
        } else {
            arrow.rotate(90f);
            position.set(980-arrow.getWidth(), shelf.getItems().get(0).getY()+70);
        }
        arrow.setPosition(position.x, position.y);
        setTouchable(Touchable.enabled);
        // Tap areas are 400 by 200, from x 0 on the left and x 680 on the right, starting 50 below
        // the arrow.
        setBounds(0, position.y-50, 400, 200);
        if(!isLeft)
            setBounds(680, position.y-50, 400, 200);

        addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A tap during a scroll sets the same flag again, so it does not queue a second
                // step.
                clickSound.play();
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
    public void act(float delta) {
        super.act(delta);

        // Visibility follows the shelf's flags each frame, so it updates as soon as a scroll
        // begins.
        if(isLeft) {
            if(shelf.isAtStart()) {
                setVisible(false);
            }
            else {
                setVisible(true);
            }
            // The left arrow moves at speed*direction units per second, about 3.2 units per frame
            // at 200 and a delta of 0.016. Direction flips past position.x + 100 and flips back
            // below position.x.
            arrow.translateX(speed*delta*direction);
            if(arrow.getX() > position.x + 100) {
                direction = -1;
            }
            if(direction < 0) {
                if(arrow.getX() < position.x)
                    direction = 1;
            }
        } else {
            if(shelf.isAtEnd()) {
                setVisible(false);
            }
            else {
                setVisible(true);
            }
            // The right arrow mirrors the left one with the opposite sign, so it swings between
            // position.x - 100 and position.x.
            arrow.translateX(-speed*delta*direction);
            if(arrow.getX() < position.x - 100) {
                direction = -1;
            }
            if(direction < 0) {
                if(arrow.getX() > position.x)
                    direction = 1;
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        arrow.draw(batch);
    }
}
