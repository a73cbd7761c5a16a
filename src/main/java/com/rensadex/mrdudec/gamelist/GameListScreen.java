/*
 * A modal overlay listing other games: a full-screen invisible background closes it on tap, while
 * a panel actor swallows taps inside the list area. show adds the background to the host's back
 * stage, and adding the group to a stage makes it the current screen in GameState. Closing undoes
 * both, unpauses, and hands input and the current screen back to gameplay.
 */
package com.rensadex.mrdudec.gamelist;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.rensadex.mrdudec.GameScreen;
import com.rensadex.mrdudec.shop.Closeable;
import com.rensadex.mrdudec.shop.GameState;

public class GameListScreen extends Group implements Closeable
{
	private final GameScreen host;
	private final Actor background;
	private final Actor panel;

	public GameListScreen(final GameScreen host)
	{
		this.host = host;

		this.background = new Actor();
		this.background.setBounds(0, 0, 1080, 1920);
		this.background.addListener(new ActorGestureListener()
		{
			@Override
			public void tap(final InputEvent event, final float x, final float y, final int pointer, final int button)
			{
				closeScreen();
			}
		});
		this.panel = new Actor();
		this.panel.setBounds(73, 194, 960, 1560);
		// Swallows taps on the panel so they do not close the screen
		this.panel.addListener(new ActorGestureListener()
		{
			@Override
			public void tap(final InputEvent event, final float x, final float y, final int pointer, final int button)
			{

			}
		});

		addActor(this.panel);
		addActor(new CloseButton());
		addActor(new MoreButton());
		addActor(new DeveloperLinkButton());
		setColor(new Color(0x000000aa));
	}

	private void closeScreen()
	{
		this.background.remove();

		GameState.get().paused = false;
		this.host.useWorldInput();
		remove();
		// Set after remove(), because removing the group goes through setStage, which would
		// otherwise leave this group as the current screen.
		GameState.get().screen = this.host.getGameplay();
	}

	public void show(){
	host.getBackStage().addActor(background);}

	@Override
	protected void setStage(final Stage stage)
	{
		super.setStage(stage);

		GameState.get().screen = this;
	}

	@Override
	public void draw(final Batch batch, final float parentAlpha)
	{
		super.draw(batch, parentAlpha);
	}

	@Override
	public void close()
	{
		closeScreen();
	}
}
