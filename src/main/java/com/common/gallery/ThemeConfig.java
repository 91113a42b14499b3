/*
 * Holds two ready-made colour sets for the picking screen's title bar; PhotoSelectActivity uses
 * DEFAULT when no theme is configured.
 */
package com.common.gallery;

import android.graphics.Color;

/**
 * Colors of the picking screen: its title bar and title text.
 */
public class ThemeConfig {

    /**
     * The constructor is private, so these two are the only instances. The values are packed ARGB
     * ints from android.graphics.Color.
     */
    public static final ThemeConfig DEFAULT = new ThemeConfig(Color.rgb(0x3F, 0x51, 0xB5), Color.WHITE);
    public static final ThemeConfig DARK = new ThemeConfig(Color.rgb(0x38, 0x42, 0x48), Color.WHITE);

    private final int titleBarBgColor;
    private final int titleFgColor;

    private ThemeConfig(int titleBarBgColor, int titleFgColor) {
        this.titleBarBgColor = titleBarBgColor;
        this.titleFgColor = titleFgColor;
    }

    public int getTitleBarBgColor() {
        return titleBarBgColor;
    }

    public int getTitleFgColor() {
        return titleFgColor;
    }
}
