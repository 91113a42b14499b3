package com.common.gallery.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The image view that the gallery hands to its ImageLoader for each photo it shows.
 */
public class GFImageView extends AppCompatImageView {

    public GFImageView(Context context) {
        super(context);
    }

    /**
     * The two-argument form is needed for use in XML layouts.
     */
    public GFImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
