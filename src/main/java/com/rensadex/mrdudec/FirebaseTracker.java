/*
 * Forwards each game analytics callback to Firebase Analytics as one logged event with a fixed
 * snake_case name. endGame, buyItem and selectMusic attach a single string parameter in a Bundle;
 * every other method logs its event with no parameters.
 */
package com.rensadex.mrdudec;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rensadex.mrdudec.analytics.AnalyticsListener;

public class FirebaseTracker implements AnalyticsListener {

    private final FirebaseAnalytics analytics;

    /**
     * Only silences Android lint's MissingPermission check for this constructor; it has no effect
     * at run time.
     */
    @SuppressLint("MissingPermission")
    public FirebaseTracker(Activity activity) {
        // getInstance returns the app-wide analytics object; the activity is used only to obtain
        // it.
        analytics = FirebaseAnalytics.getInstance(activity);
    }

    @Override
    public void openStore() {
        analytics.logEvent("open_store", null);
    }

    @Override
    public void endGame(int points) {
        Bundle bundle = new Bundle();
        // The score is sent as text, so 42 is logged as the string "42" under count_score rather
        // than as a number.
        bundle.putString("count_score", String.valueOf(points));
        analytics.logEvent("end_game", bundle);
    }

    @Override
    public void buyItem(String item) {
        Bundle bundle = new Bundle();
        bundle.putString("name_item", item);
        analytics.logEvent("buy_item", bundle);
    }

    @Override
    public void openMusicStore() {
        analytics.logEvent("open_music_store", null);
    }

    @Override
    public void selectMusic(String music) {
        Bundle bundle = new Bundle();
        bundle.putString("name_music", music);
        analytics.logEvent("select_music", bundle);
    }

    @Override
    public void startGame() {
        analytics.logEvent("start_game", null);
    }

    @Override
    public void restartGame() {
        analytics.logEvent("restart_game", null);
    }

    @Override
    public void showScore() {
        analytics.logEvent("show_score", null);
    }

    @Override
    public void readInfoStore() {
        analytics.logEvent("read_info_store", null);
    }

    @Override
    public void closeGame() {
        analytics.logEvent("close_game", null);
    }

    @Override
    public void openSecret() {
        analytics.logEvent("open_secret", null);
    }

    @Override
    public void openShare() {
        analytics.logEvent("open_share", null);
    }

    @Override
    public void goRateGame() {
        analytics.logEvent("go_rate_game", null);
    }

    @Override
    public void openNoAds() {
        analytics.logEvent("open_no_ads", null);
    }

    @Override
    public void openMoreGames() {
        analytics.logEvent("open_more_games", null);
    }

    @Override
    public void openVideo() {
        analytics.logEvent("open_video", null);
    }
}
