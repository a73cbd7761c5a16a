/*
 * A scene2d group shown when a round ends. show stores the score and hands it to the share button.
 * It adds the reward panel only when the host reports a rewarded ad is ready. Then it puts this
 * group on the game's overlay stage and switches input there, while hide just detaches it. draw
 * lets the child buttons draw first, then writes a title line and the score on top in the
 * 1080-wide stage space.
 */
package com.rensadex.mrdudec;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.rensadex.mrdudec.menu.CloseButton;
import com.rensadex.mrdudec.menu.RetryButton;
import com.rensadex.mrdudec.menu.ShareButton;
import com.rensadex.mrdudec.reward.RewardButton;
import com.rensadex.mrdudec.shop.Assets;
import com.rensadex.mrdudec.shop.GameState;
import com.rensadex.mrdudec.shop.MenuScreen;
import com.rensadex.mrdudec.shop.TextDrawer;
import com.rensadex.mrdudec.shop.Texts;

/**
 * Shown on the overlay stage when a round ends: the score, retry, close, share, and a video for
 * coins while one is ready.
 */
public class GameOverPanel extends Group {

    /** Holds the reward button; hidden once the video's reward is in. */
    public static class RewardPanel extends Group {
        public void hide() {
            remove();
        }
    }

    private final GameScreen game;
    private final MenuScreen host;
    private final ShareButton shareButton;
    /**
     * The same reward panel and reward button are reused across rounds, added to or removed from
     * this group on each show.
     */
    private final RewardPanel rewardPanel = new RewardPanel();
    private final RewardButton rewardButton;
    private int score;

    public GameOverPanel(GameScreen game, MenuScreen host) {
        this.game = game;
        this.host = host;
        addActor(new RetryButton(game, this));
        addActor(new CloseButton(game, this));
        shareButton = new ShareButton(host, Assets.get().get("sfx/click.ogg", Sound.class));
        // The position is in the 1080 x 1920 space of the overlay stage this group is shown on.
        shareButton.moveTo(453, 225);
        addActor(shareButton);
        rewardButton = new RewardButton(host, game);
        rewardPanel.addActor(rewardButton);
    }

    public void show(int score) {
        this.score = score;
        shareButton.setScore(score);
        shareButton.markShared();
        if (host.isRewardedAdReady()) {
            // The reward is rolled anew on every show that finds an ad ready, before the panel
            // becomes visible.
            rewardButton.rollReward();
            addActor(rewardPanel);
        } else {
            // Removing the panel clears one left over from an earlier round. If the panel is not
            // attached, remove does nothing.
            rewardPanel.hide();
        }
        // Adding an actor to a stage first takes it from any previous parent, so calling show
        // twice does not duplicate the panel.
        game.getOverlayStage().addActor(this);
        game.useOverlayInput();
    }

    public RewardPanel getRewardPanel() {
        return rewardPanel;
    }

    /** The play field is cleared by the menu that CloseButton shows next. */
    public void resetAll() {
        score = 0;
    }

    public void hide() {
        remove();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Both lines are centred across the full 1080 width, with the title at y 1600 and the
        // score below it at 1400.
        TextDrawer.drawText(batch, GameState.get().font, Texts.lines[0], 0, 1600, 1.2f, Color.WHITE, 1080, Align.center);
        TextDrawer.drawText(batch, GameState.get().font, String.valueOf(score), 0, 1400, 1.5f, Color.YELLOW, 1080, Align.center);
    }
}
