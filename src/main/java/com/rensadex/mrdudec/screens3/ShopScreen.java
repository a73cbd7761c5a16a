package com.rensadex.mrdudec.screens3;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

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
public class ShopScreen extends Group implements Closeable {

	private final DudecActor dudePreview;

	private final ItemShelf hatShelf;
	private final ItemShelf glassShelf;
	private final ItemShelf mustacheShelf;

	private final CloseButton closeButton;
	private final HelpButton helpButton;
	private final GameScreen game;

	/**
	 * All three shelves must exist before refreshPreview, which reads each shelf's selection. Each
	 * ItemShelf restores its own index from GameState.
	 */
	public ShopScreen(GameScreen game, AchievementService achievementService) {
		this.game = game;

		// create components

		dudePreview = new DudecActor();
		dudePreview.moveBy(-750);

		hatShelf = new ItemShelf(0, this, achievementService);
		glassShelf = new ItemShelf(1, this, achievementService);
		mustacheShelf = new ItemShelf(2, this, achievementService);

		// The preview starts with the saved accessories before any scrolling happens.
		refreshPreview();

		helpButton = new HelpButton(game, this, achievementService);
		addActor(helpButton);

		addActor(dudePreview);

		addActor(hatShelf);
		addActor(glassShelf);
		addActor(mustacheShelf);

		addActor(new CoinCounter());

		closeButton = new CloseButton(game, true, null);
		addActor(closeButton);
	}

	public GameScreen getGame() {
		return game;
	}

	public void refreshFace() {
		dudePreview.setFace(GameState.get().faceIndex);
	}

	public void refreshPreview() {
		dudePreview.setAccessories(hatShelf.getSelected(), glassShelf.getSelected(), mustacheShelf.getSelected());
	}

	@Override
	protected void setStage(Stage stage) {
		super.setStage(stage);
		// This screen registers itself in GameState only once it is attached to a stage.
		GameState.get().screen = this;
	}

	@Override
	public void close() {
		// When getParent() is null the screen stays as it is. Only the close button and the help
		// button's unlock panel are handled.
		if(getParent() != null) {
			// remove from the parent and let the game know
			remove();
			game.onShopClosed();
		}
		else {
			closeButton.close();
			helpButton.getUnlockPanel().remove();
		}
	}
}
