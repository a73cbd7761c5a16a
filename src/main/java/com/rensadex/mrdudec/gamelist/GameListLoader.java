/*
 * Fetches a JSON catalog of games, then downloads each listed cover image and adds a GameCard for
 * it to the list screen. Network callbacks arrive off the render thread, so texture creation and
 * actor changes are posted back with postRunnable. Call requestGames first; loadImages runs from
 * its success callback once games is set, and the list is opened right after the image requests go
 * out, so cards appear as their images arrive.
 */
package com.rensadex.mrdudec.gamelist;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.google.gson.Gson;
import com.rensadex.mrdudec.GameScreen;
import com.rensadex.mrdudec.menu.MoreGamesButton;

public class GameListLoader
{
	private final GameListScreen screen;
	private final GameScreen game;
	private final MoreGamesButton button;
	/**
	 * Next free grid slot, advanced once per card placed, in whatever order the image responses
	 * finish.
	 */
	private int column, row;
	private Gson gson;
	public boolean isLoaded()
	{
		return loaded;
	}
	private boolean loaded;
	private GameInfo[] games;

	public GameListLoader(final GameScreen game, final GameListScreen screen, final MoreGamesButton button)
	{
		this.screen = screen;
		this.game = game;
		this.button = button;
		gson = new Gson();
	}

	private void loadImages()
	{
		for (int i = 0; i < games.length; i++)
		{
			// Skip the entry that points to this game itself
			if(!games[i].getLink().contains(game.getHost().getAppPackage())){
			final Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
			request.setUrl(games[i].getImage());
			final int index = i;
			Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener()
			{
				@Override
				public void handleHttpResponse(final Net.HttpResponse httpResponse)
				{
					System.out.println(httpResponse.getStatus().getStatusCode());
					// Non-200 image responses are dropped, so that game gets no card and leaves no
					// gap in the grid.
					if (httpResponse.getStatus().getStatusCode() == 200)
					{
						final byte[] bytes = httpResponse.getResult();
						Gdx.app.postRunnable(new Runnable()
						{
							@Override
							public void run()
							{
								// Decodes the downloaded bytes as an image; the texture is built
								// with mipmaps to match the MipMap min filter.
								final Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
								final Texture texture = new Texture(pixmap, true);
								texture.setFilter(Texture.TextureFilter.MipMap, Texture.TextureFilter.Nearest);
								// column and row are shared by all callbacks. They are changed only
								// inside these runnables, which the render thread runs one at a
								// time.
								screen.addActor(new GameCard(texture, column, row, games[index]));
								column++;
								// Two cards per row
								if (column % 2 == 0)
								{
									column = 0;
									row++;
								}
								pixmap.dispose();
							}
						});
					}
				}

				@Override
				public void failed(final Throwable throwable)
				{
					throwable.printStackTrace();
				}

				@Override
				public void cancelled()
				{
				}
			});
			}
		}
		// Called as soon as the requests are sent, before any image has arrived.
		// Like the cards, it goes to the render thread.
		Gdx.app.postRunnable(new Runnable()
		{
			@Override
			public void run()
			{
				button.openGameList();
			}
		});
	}

	public void requestGames()
	{
		Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
		// The catalog address can be overridden with a system property; otherwise the built-in
		// default is used.
		request.setUrl(System.getProperty("mrdudec.catalog.url", "https://catalog.example/h/games.json"));

		Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener()
		{
			@Override
			public void handleHttpResponse(final Net.HttpResponse httpResponse)
			{
				if (httpResponse.getStatus().getStatusCode() == 200)
				{
					String json = httpResponse.getResultAsString();
					games = gson.fromJson(json, GameInfo[].class);
					// Set before any image has arrived; it only means the catalog was parsed.
					loaded = true;
					loadImages();
				}

				else{
					// On a non-200 status nothing is parsed, loaded stays false, and the user gets
					// a toast with the code.
					System.out.println("Ошибка загрузки данных. Код: " + httpResponse.getStatus().getStatusCode());
					game.getHost().showToast("Ошибка загрузки данных. Код: " + httpResponse.getStatus().getStatusCode());
				}
			}

			@Override
			public void failed(final Throwable throwable)
			{
				throwable.printStackTrace();
				game.getHost().showToast("Ошибка загрузки данных");
			}

			@Override
			public void cancelled()
			{
			}
		});
	}
}
