/*
 * Builds the main menu group from a header actor, a set of menu buttons sharing one click sound, a
 * tap-to-play caption and a small player-id subtitle. Attaching it to a stage records it as
 * GameState's current screen. close() serves as the back action here: instead of leaving, it puts
 * the prebuilt exit dialog on the overlay stage, marks a menu as open and switches input to the
 * overlay. The dialog itself later clears the flag and returns input to the world.
 */
package com.rensadex.mrdudec.screens;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.rensadex.mrdudec.DudeActor;
import com.rensadex.mrdudec.GameScreen;
import com.rensadex.mrdudec.achievements.AchievementService;
import com.rensadex.mrdudec.menu.AdsButton;
import com.rensadex.mrdudec.menu.GetScoreButton;
import com.rensadex.mrdudec.menu.MoreGamesButton;
import com.rensadex.mrdudec.menu.MusicButton;
import com.rensadex.mrdudec.menu.RoundButton;
import com.rensadex.mrdudec.menu.ShareButton;
import com.rensadex.mrdudec.menu.StarButton;
import com.rensadex.mrdudec.shop.Assets;
import com.rensadex.mrdudec.shop.Closeable;
import com.rensadex.mrdudec.shop.GameState;
import com.rensadex.mrdudec.shop.TextDrawer;

public class MainMenuScreen extends Group implements Closeable {
    private final Sound clickSound;
    private final ExitConfirmScreen exitDialog;
    private final GameScreen game;
    private final String subtitle;
    private final DudeActor header;

    public MainMenuScreen(GameScreen game, AchievementService achievementService) {
        // Read once at construction, so later changes to the player id do not show until a new
        // menu is built.
        this.subtitle = achievementService.getPlayerId();
        this.game = game;
        // Built once and reused. Its full-screen touch catcher is on the back stage while it is
        // shown.
        this.exitDialog = new ExitConfirmScreen(game);
        this.clickSound = Assets.get().get("sfx/click.ogg", Sound.class);
        header = new DudeActor(game, game.getWorldStage());
        // Added before the buttons so it draws beneath them, while its frame actor is added last
        // and draws on top of everything.
        ensureHeader();
        addActor(new MusicButton(game, this, this.clickSound));
        addActor(new RoundButton(game, this, this.clickSound, achievementService));
        addActor(new ShareButton(game.getHost(), this.clickSound));
        addActor(new GetScoreButton(achievementService, this.clickSound));
        addActor(new StarButton(game, this.clickSound));
        addActor(new MoreGamesButton(game, this.clickSound));
        addActor(new AdsButton(game, this, this.clickSound));
        addActor(header.getFrameActor());
    }

    public void ensureHeader() {
        // The null-parent check keeps callers from re-adding the header while it is attached.
        // Re-adding would move it to the end of the child list and change the draw order.
        if (header.getParent() == null) {
            addActor(header);
        }
    }

    /**
     * Takes the menu off the screen before another screen replaces it.
     */
    public void hide() {
        remove();
    }

    public DudeActor getHeader() {
        return header;
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // This runs when the menu is attached and also on removal, and in both cases
        // GameState.screen is set to this menu.
        GameState.get().screen = this;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        GameState.get().font.draw(batch, "Коснись для игры", 243.0f, 1003.0f);
        // Drawn at scale 0.3 near the bottom-left corner.
        TextDrawer.drawText(batch, GameState.get().font, this.subtitle, 100.0f, 50.0f, 0.3f, Color.WHITE);
    }

    @Override
    public void close() {
        // The same dialog instance is reused on every close, so its state and listeners persist
        // between showings.
        this.game.getOverlayStage().addActor(this.exitDialog);
        GameState.get().menuOpen = true;
        this.game.useOverlayInput();
    }
}
