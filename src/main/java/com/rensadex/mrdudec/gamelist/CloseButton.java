/*
 * A tappable close icon for the game list overlay: it draws one atlas region at a fixed spot and,
 * when tapped, asks its parent to close.
 */
package com.rensadex.mrdudec.gamelist;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.rensadex.mrdudec.shop.Assets;
import com.rensadex.mrdudec.shop.Closeable;
import com.rensadex.mrdudec.shop.GameState;

public class CloseButton extends Actor
{
	private final AtlasRegion closeIcon;

	public CloseButton()
	{
		closeIcon = Assets.get().moreAtlas.findRegion("close");

		// The hit area is the icon grown by 20 on every side, so taps slightly off the icon still
		// count; draw offsets by the same 20 to keep the icon centred in it.
		setBounds(854, 228, closeIcon.getRegionWidth() + 40, closeIcon.getRegionHeight() + 40);
		addListener(new ActorGestureListener()
		{
			@Override
			public void tap(final InputEvent event, final float x, final float y, final int pointer, final int button)
			{
				// This closes the whole containing list, not just this button, and unpauses the
				// game.
				((Closeable) getParent()).close();
				GameState.get().paused = false;
			}
		});
	}

	@Override
	public void draw(final Batch batch, final float parentAlpha)
	{
		batch.draw(closeIcon, 854 + 20, 228 + 20);
	}
}
