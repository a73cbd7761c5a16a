package com.rensadex.mrdudec.achievements;

import com.rensadex.mrdudec.shop.GameState;

/**
 * The achievements for buying a track, a hat and glasses. Each one's place in IDS is its place in
 * GameState.progressCode.
 */
public class Achievements {
    public static final String[] IDS = { "achievement_music", "achievement_hat", "achievement_glasses" };

    /** Set by MainGame to the service it was given. */
    public static AchievementService service;

    public static void checkMusicAchievements() {
        if (ownsAny("m", 11)) {
            unlock(0);
        }
    }

    public static void checkHatAndGlAchievements() {
        if (ownsAny("hat", 12)) {
            unlock(1);
        }
        if (ownsAny("gl", 7)) {
            unlock(2);
        }
    }

    private static boolean ownsAny(String prefix, int count) {
        for (int i = 1; i <= count; i++) {
            if (GameState.get().profile.getBoolean(prefix + i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only an achievement not earned yet is unlocked; one earned offline is sent again by
     * MainGame.unlockAchievements.
     */
    private static void unlock(int place) {
        if (GameState.get().progressCode.charAt(place) == '0') {
            service.unlock(IDS[place], place);
            save();
        }
    }

    public static void save() {
        GameState.get().profile.putString("progress", GameState.get().progressCode.toString());
        GameState.get().profile.flush();
    }
}
