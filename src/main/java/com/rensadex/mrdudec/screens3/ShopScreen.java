package com.rensadex.mrdudec.screens3;

import c.a.a.z.a.h;

import com.rensadex.mrdudec.DudecActor;
import com.rensadex.mrdudec.GameScreen;
import com.rensadex.mrdudec.menu.CloseButton;
import com.rensadex.mrdudec.shop.Closeable;
import com.rensadex.mrdudec.shop.GameState;
import com.rensadex.mrdudec.ui.main.HelpButton;
import com.rensadex.mrdudec.achievements.AchievementService;

/**
 * Shop menu with a shelf for each accessory category.
 */
public class ShopScreen extends c.a.a.z.a.e_2 implements Closeable {

	private final DudecActor summaryBar;

	private final ItemShelf hatShelf;
	private final ItemShelf glassShelf;
	private final ItemShelf mustacheShelf;

	private final CloseButton popup;
	private final HelpButton hud;
	private final GameScreen game;

	/**
	 * All three shelves must exist before refreshSummary, which reads each shelf's selection. Each
	 * ItemShelf restores its own index from GameState.
	 */
	public ShopScreen(GameScreen game, AchievementService achievementService) {
		this.game = game;

		// create components

		summaryBar = new DudecActor();
		summaryBar.e(-750);

		hatShelf = new ItemShelf(0, this, achievementService);
		glassShelf = new ItemShelf(1, this, achievementService);
		mustacheShelf = new ItemShelf(2, this, achievementService);

		// The summary bar starts with the saved accessories before any scrolling happens.
		refreshSummary();

		hud = new HelpButton(game, this, achievementService);
		b(hud);

		b(summaryBar);

		b(hatShelf);
		b(glassShelf);
		b(mustacheShelf);

		b(new CoinCounter());

		popup = new CloseButton(game, true, null);
		b(popup);
	}

	public GameScreen getGame() {
		return game;
	}

	public void refreshCoins() {
		summaryBar.setFace(GameState.get().faceIndex);
	}

	public void refreshSummary() {
		summaryBar.setAccessories(hatShelf.getSelected(), glassShelf.getSelected(), mustacheShelf.getSelected());
	}

	@Override
	protected void a(h stage) {
		super.a(stage);
		// This screen registers itself in GameState only once it is attached to a stage.
		GameState.get().screen = this;
	}

	@Override
	public void close() {
		// When q() is null the screen stays as it is. Only the popup and the help button's unlock
		// panel are handled.
		if(q() != null) {
			// remove from the parent and let the game know
			y();
			game.onShopClosed();
		}
		else {
			popup.close();
			hud.getUnlockPanel().y();
		}
	}
}
