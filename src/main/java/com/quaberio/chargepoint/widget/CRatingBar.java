package com.quaberio.chargepoint.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Five stars to score a charge: tapping a star sets the score to it while the bar is clickable;
 * setClickable(false) makes it show a given score only.
 */
public class CRatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    private float mStarStep = 0;

    public CRatingBar(Context context) {
        this(context, null);
    }

    public CRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClickable(true);
        // 32dp per star, e.g. 64px at density 2.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setLayoutParams(new LayoutParams(size, size));
            // Star i sets the score to i + 1, so a tap gives 1 to 5, never 0.
            final int step = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks the bar, not the star, so setClickable(false) on the bar stops
                    // scoring.
                    if (isClickable()) {
                        setStar(step);
                    }
                }
            });
            addView(star);
        }
        setStar(0);
    }

    /**
     * Shows the score (0 to 5, whole stars); a null score shows none.
     */
    public void setStar(Float star) {
        // Clamped to 0..5 but kept unrounded: 7 gives 5, and 2.5 stays 2.5 yet shows 3 stars.
        mStarStep = star == null ? 0 : Math.max(0, Math.min(STAR_COUNT, star));
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < Math.round(mStarStep)
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }

    public void setStar(int star) {
        setStar(Float.valueOf(star));
    }

    public float getStarStep() {
        return mStarStep;
    }
}
