package com.widget.lib.sweetsheet.sweetpick;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Darkens the screen behind the sheet; each unit of the value adds 10 of 255 alpha of black.
 */
public class DimEffect implements Effect {

    private final float mValue;

    public DimEffect(float value) {
        mValue = value;
    }

    @Override
    public void effect(ViewGroup decorView, ImageView parentView) {
        // e.g. value 5 gives alpha 50. Clamped to 0..255, so values of 25.5 and more give solid
        // black.
        int alpha = (int) Math.min(255, Math.max(0, mValue * 10));
        parentView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
    }

    @Override
    public float getValue() {
        return mValue;
    }
}
