/*
 * A fixed text image that opens the developer's store page through the platform's browser when
 * tapped; its bounds match the image exactly, so the tap area is the drawn label.
 */
package com.rensadex.mrdudec.gamelist;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.rensadex.mrdudec.shop.Assets;

public class DeveloperLinkButton extends Actor
{
	private AtlasRegion label;

	public DeveloperLinkButton()
	{
		label = Assets.get().moreAtlas.findRegion("more_text_ru");

		setBounds(280, 260, label.getRegionWidth(), label.getRegionHeight());
		addListener(new ActorGestureListener()
		{
			@Override
			public void tap(final InputEvent event, final float x, final float y, final int pointer, final int button)
			{
				Gdx.net.openURI("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID");
			}
		});
	}

	@Override
	public void draw(final Batch batch, final float parentAlpha)
	{
		// Draws at the same constant origin given to setBounds, so moving the button means
		// changing both.
		batch.draw(label, 280, 260);
	}
}
