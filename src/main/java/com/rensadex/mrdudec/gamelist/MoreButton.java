/*
 * A decorative atlas image drawn at a fixed spot on the game list; it sets no bounds or listener,
 * so it takes no input.
 */
package com.rensadex.mrdudec.gamelist;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.rensadex.mrdudec.shop.Assets;

public class MoreButton extends Actor
{
	private final AtlasRegion moreIcon;

	public MoreButton()
	{
		moreIcon = Assets.get().moreAtlas.findRegion("more");
	}

	@Override
	public void draw(final Batch batch, final float parentAlpha)
	{
		batch.draw(moreIcon, 123, 248);
	}
}
