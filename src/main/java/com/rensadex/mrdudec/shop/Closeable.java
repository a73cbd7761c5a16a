package com.rensadex.mrdudec.shop;

/**
 * A screen group that the back key can close. The current one is GameState.screen.
 */
public interface Closeable {
    void close();
}
