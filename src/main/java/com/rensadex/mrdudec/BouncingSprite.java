/*
 * Shows a red "x<multiplier>" text that flies off diagonally from a start point and then removes
 * itself from its stage. launch must run before act or draw, since it sets the position, a random
 * direction, the horizontal speed and a 150-pixel box around the start. act moves the text each
 * frame and removes it once it leaves that box. draw renders it with GameState's shared newFont.
 */
package com.rensadex.mrdudec;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.rensadex.mrdudec.shop.GameState;

import java.util.Random;

public class BouncingSprite extends Actor {
    private final Random random = new Random();
    private final Color color = Color.RED;
    private Vector2 position;
    private String multiplier;
    private float speed;
    private int direction;

    private float rightBound;
    private float topBound;
    private float bottomBound;
    private float leftBound;

    @Override
    public void act(float delta) {
        super.act(delta);
        // Vertical speed is a fixed 200 px/s with the same sign as the horizontal one, so the text
        // goes up-right or down-left. The y edge of the box is reached within 150 / 200 = 0.75 s
        // at most.
        position.y += 200 * delta * direction;
        position.x += speed * delta * direction;
        // leaves once it is outside the 150px box around its start point
        if (position.x > rightBound
                || position.x < leftBound
                || position.y > topBound
                || position.y < bottomBound) {
            remove();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        GameState.get().newFont.setColor(color);
        GameState.get().newFont.draw(batch, "x" + multiplier, position.x, position.y);
    }

    public void setMultiplier(String multiplier) {
        this.multiplier = multiplier;
    }

    public void launch(Vector2 start) {

        // The caller's vector is stored, not copied, so act moves that same object.
        position = start;
        direction = random.nextBoolean() ? -1 : 1;
        // Horizontal speed is 50 to 349 px/s. Above 200 px/s the x edge is hit first; at 300 px/s
        // the text leaves after 0.5 s.
        speed = random.nextInt(300) + 50;
        int bounds = 150;
        rightBound = start.x + bounds;
        topBound = start.y + bounds;
        bottomBound = start.y - bounds;
        leftBound = start.x - bounds;
    }
}
