package com.rensadex.mrdudec.shop;

/**
 * The localized UI lines, filled from string resources by AndroidLauncher.
 */
public class Texts {
    public static String[] lines;
}
