package com.widget.lib.sweetsheet.sweetpick;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Shows a blurred picture of the screen behind the sheet: the screen is drawn at 1/(value*2) of
 * its size and stretched back with filtering.
 */
public class BlurEffect implements Effect {

    private final float mValue;

    public BlurEffect(float value) {
        mValue = value;
    }

    @Override
    public void effect(ViewGroup decorView, ImageView parentView) {
        int w = decorView.getWidth();
        int h = decorView.getHeight();
        // Values below 0.5 give scale 1, so nothing shrinks. e.g. value 4 gives 1/8, and 1080 by
        // 1920 becomes 135 by 240.
        float scale = 1f / Math.max(1f, mValue * 2);
        // At least 1 px a side, so createBitmap never gets a zero size.
        int sw = Math.max(1, (int) (w * scale));
        int sh = Math.max(1, (int) (h * scale));
        // A view not yet laid out has size 0; then nothing is drawn.
        if (w == 0 || h == 0) {
            return;
        }
        Bitmap small = Bitmap.createBitmap(sw, sh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        canvas.scale(scale, scale);
        decorView.draw(canvas);
        parentView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Filtering on the stretch back to full size is what gives the blur.
        parentView.setImageBitmap(Bitmap.createScaledBitmap(small, w, h, true));
    }

    @Override
    public float getValue() {
        return mValue;
    }
}
