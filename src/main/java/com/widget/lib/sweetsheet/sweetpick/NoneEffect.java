/*
 * Leaves the background untouched: effect does nothing and getValue returns 0.
 */
package com.widget.lib.sweetsheet.sweetpick;

import android.view.ViewGroup;
import android.widget.ImageView;

public class NoneEffect implements Effect{

    @Override
    public void effect(ViewGroup decorView, ImageView parentView) {

    }


    @Override
    public float getValue() {
        return 0;
    }
}
