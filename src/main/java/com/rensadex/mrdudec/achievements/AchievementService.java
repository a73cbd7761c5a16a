package com.rensadex.mrdudec.achievements;

/**
 * The player's achievements on the games service.
 */
public interface AchievementService {
    String getPlayerId();

    void submit();

    void unlock(String achievementId, int place);
}
