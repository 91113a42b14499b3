package com.widget.lib.sweetsheet.sweetpick;

import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * What a SweetSheet does to the screen behind it while it shows.
 */
public interface Effect {

    /**
     * @param decorView  the view the sheet is shown over
     * @param parentView the full-size view laid between that view and the sheet
     */
    void effect(ViewGroup decorView, ImageView parentView);

    /**
     * The strength passed to the effect's constructor.
     */
    float getValue();
}
