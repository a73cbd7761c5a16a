/*
 * A menu button offering coins for watching a rewarded video: it draws its icons, prompt text and
 * current amount, and on touch asks the menu screen to show the ad. The callback adds the amount
 * to the saved coin total and hides the game-over reward panel; rollReward picks a new random
 * amount.
 */
package com.rensadex.mrdudec.reward;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.rensadex.mrdudec.GameScreen;
import com.rensadex.mrdudec.shop.Assets;
import com.rensadex.mrdudec.shop.Callback;
import com.rensadex.mrdudec.shop.GameState;
import com.rensadex.mrdudec.shop.MenuScreen;

import java.util.Random;

public class RewardButton extends Actor
{
	/**
	 * Coins granted on the next reward, set by rollReward, first from the constructor.
	 */
	private int points;

	private final Random random = new Random();
	private final AtlasRegion rewardIcon;
	private final AtlasRegion dudIcon;
	private final Color badgeColor, textColor;

	public RewardButton(final MenuScreen menuScreen, final GameScreen game)
	{
		rollReward();

		this.rewardIcon = Assets.get().menuAtlas.findRegion("rewardbtn");
		this.dudIcon = Assets.get().menuAtlas.findRegion("dud");

		this.badgeColor = new Color(0xF8D71DFF);
		this.textColor = Color.WHITE;

		this.setBounds(329, 736, rewardIcon.getRegionWidth(), rewardIcon.getRegionHeight());
		this.addListener(new ActorGestureListener()
		{
			@Override
			public void touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button)
			{
				menuScreen.showRewardedAd(new Callback()
				{
					@Override
					public void onRewarded()
					{
						GameState.get().coins += points;
						// Written to the profile and flushed at once, so the reward survives a
						// restart.
						GameState.get().profile.putInteger("dudki", GameState.get().coins);
						GameState.get().profile.flush();
						game.getGameOverPanel().getRewardPanel().hide();
					}

					@Override
					public void onAdShown()
					{
						game.getGameOverPanel().getRewardPanel().hide();
					}
				});
				GameState.get().analytics.openVideo();
			}
		});
	}

	public void rollReward()
	{
		final int prev = points;
		// Half the time the tiers are tried in order: 1 in 20 gives 200 to 299, then 1 in 10 gives
		// 100 to 169, then 1 in 3 gives 50 to 69; otherwise 1 in 100 gives exactly 1000.
		if (random.nextBoolean())
		{
			if (random.nextInt(20) == 4)
			{
				points = random.nextInt(100) + 200;
				return;
			}
			if (random.nextInt(10) == 3)
			{
				points = random.nextInt(70) + 100;
				return;
			}
			if (random.nextInt(3) == 0)
			{
				points = random.nextInt(20) + 50;
			}
		}
		else
		{
			if (random.nextInt(100) == 13)
			{
				points = 1000;
			}
		}

		// If no tier hit or the same value came up again, fall back to 40 to 49; on the first call
		// points starts at 0, so a miss never leaves 0.
		if (points == prev)
		{
			points = random.nextInt(10) + 40;
		}
	}

	@Override
	public void draw(final Batch batch, final float parentAlpha)
	{
		batch.draw(rewardIcon, 329, 736);
		batch.draw(dudIcon, 482, 450);

		GameState.get().font.getData().setScale(0.75f);
		GameState.get().font.draw(batch, "Посмотри видео", 329, 694);
		GameState.get().font.draw(batch, "и получи:", 419, 605);
		GameState.get().font.getData().setScale(1f);

		GameState.get().font.getData().setScale(0.625f);
		GameState.get().font.setColor(badgeColor);
		GameState.get().font.draw(batch, "+       " + points, 450, 516);
		GameState.get().font.setColor(textColor);
		GameState.get().font.getData().setScale(1f);
	}
}
