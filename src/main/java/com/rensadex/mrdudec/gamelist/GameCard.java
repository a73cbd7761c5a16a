/*
 * One tile of the game list: it draws a downloaded cover image with the game's name under it,
 * shows a blue backing while held, and opens the game's link when released over the tile. The grid
 * slot passed in becomes a fixed screen position, and the shared game font is scaled down around
 * each measurement and draw, then set back to scale 1.
 */
package com.rensadex.mrdudec.gamelist;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.rensadex.mrdudec.shop.GameState;

public class GameCard extends Actor
{
	private final GameInfo info;
	private final Texture image;
	private final Vector2 position;

	private final Color normalTint, hoverTint;
	private final int labelX;

	private boolean pressed;
	private Texture highlight;

	public GameCard(final Texture image, final int column, final int row, final GameInfo info)
	{
		this.info = info;
		this.image = image;
		// Columns are 466 apart starting at x 191, and rows step down 435 from y 1400; column 1,
		// row 1 gives (657, 965).
		this.position = new Vector2(191 + 466 * column, 1400 - 435 * row);
		this.normalTint = Color.WHITE;
		this.hoverTint = Color.BLACK;

		final GlyphLayout layout = new GlyphLayout();
		// Measured at the same 0.5 scale that draw uses, so the width matches the rendered text.
		GameState.get().font.getData().setScale(0.5f);
		layout.setText(GameState.get().font, info.getName());
		GameState.get().font.getData().setScale(1f);
		// Half the difference between text width and image width; draw subtracts it from x, which
		// puts the centre of the name under the centre of the image.
		this.labelX = (int) ((layout.width - image.getWidth()) / 2.f);

		createHighlight();

		setBounds(position.x - 20, position.y - 20, image.getWidth() + 40, image.getHeight() + 40);
		addListener(new ActorGestureListener()
		{
			@Override
			public void touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button)
			{
				pressed = true;
			}

			@Override
			public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button)
			{
				pressed = false;
				// Only a release over the card opens its link.
				if (hit(x, y, true) != null) Gdx.net.openURI(info.getLink());
			}
		});
	}

	private void createHighlight()
	{
		// Same size as the padded bounds, so the backing fills the 20-pixel margin around the
		// image.
		final Pixmap pixmap = new Pixmap(image.getWidth() + 40, image.getHeight() + 40,
			Pixmap.Format.RGBA8888);
		pixmap.setColor(Color.BLUE);
		pixmap.fill();
		highlight = new Texture(pixmap);
		pixmap.dispose();
	}

	@Override
	public void draw(final Batch batch, final float parentAlpha)
	{
		if (pressed) batch.draw(highlight, position.x - 20, position.y - 20);

		batch.draw(image, position.x, position.y);

		GameState.get().font.getData().setScale(0.5f);
		GameState.get().font.setColor(normalTint);
		GameState.get().font.draw(batch, info.getName(), position.x - labelX, position.y - 50);
		GameState.get().font.setColor(hoverTint);
		GameState.get().font.getData().setScale(1f);
	}
}
