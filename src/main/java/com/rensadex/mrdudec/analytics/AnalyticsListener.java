/*
 * Analytics hooks the game calls through GameState.analytics, which MainGame sets from its
 * constructor argument; each method reports one player action, and endGame, buyItem and
 * selectMusic carry the event's detail.
 */
package com.rensadex.mrdudec.analytics;

/**
 * One call for each event that the game reports.
 */
public interface AnalyticsListener {
    void openStore();

    void endGame(int points);

    void buyItem(String item);

    void openMusicStore();

    void selectMusic(String music);

    void startGame();

    void restartGame();

    void showScore();

    void readInfoStore();

    void closeGame();

    void openSecret();

    void openShare();

    void goRateGame();

    void openNoAds();

    void openMoreGames();

    void openVideo();
}
