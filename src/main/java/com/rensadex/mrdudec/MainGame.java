package com.rensadex.mrdudec;

import com.badlogic.gdx.Game;
import com.rensadex.mrdudec.achievements.AchievementService;
import com.rensadex.mrdudec.achievements.Achievements;
import com.rensadex.mrdudec.analytics.AnalyticsListener;
import com.rensadex.mrdudec.screens2.LoadingScreen;
import com.rensadex.mrdudec.screens2.MainScreen;
import com.rensadex.mrdudec.shop.GameState;
import com.rensadex.mrdudec.shop.MenuScreen;

/**
 * Shows the consent screen until the policy is accepted, then loads the game.
 */
public class MainGame extends Game {
    private final MenuScreen host;
    private final AchievementService achievements;
    private final AnalyticsListener analytics;

    public MainGame(MenuScreen host, AchievementService achievements, AnalyticsListener analytics) {
        this.host = host;
        this.achievements = achievements;
        this.analytics = analytics;
    }

    @Override
    public void create() {
        GameState.get().analytics = analytics;
        Achievements.service = achievements;
        host.resumeGame();
        if (GameState.get().profile.getBoolean("show_policy")) {
            onPolicyAccepted();
        } else {
            setScreen(new MainScreen(this));
        }
    }

    public void onPolicyAccepted() {
        setScreen(new LoadingScreen(this, host, achievements));
    }

    @Override
    public void render() {
        // On a first start the purchases are restored as soon as the store's inventory has answered.
        if (GameState.get().profile.getBoolean("first_start", true)) {
            host.restorePurchases();
        }
        super.render();
    }

    @Override
    public void resume() {
        super.resume();
        host.resumeGame();
    }

    /**
     * Sends again every achievement earned while the player was not signed in.
     */
    public void unlockAchievements() {
        StringBuilder progress = GameState.get().progressCode;
        for (int place = 0; place < progress.length(); place++) {
            if (progress.charAt(place) == '1') {
                achievements.unlock(Achievements.IDS[place], place);
            }
        }
        Achievements.save();
    }
}
