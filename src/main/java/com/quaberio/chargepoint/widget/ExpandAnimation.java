package com.quaberio.chargepoint.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * Unfolds a hidden view or folds a shown one over the given time, by sliding its bottom margin
 * between minus its height and its own margin; a folded view ends GONE.
 */
public class ExpandAnimation extends Animation {

    private View mView;
    private LinearLayout.LayoutParams mLayoutParams;
    private int mMarginStart;
    private int mMarginEnd;
    private boolean mWasVisible;

    public ExpandAnimation(View view, int duration) {
        setDuration(duration);
        mView = view;
        // The view must sit in a LinearLayout, else this cast throws.
        mLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        mWasVisible = view.getVisibility() == View.VISIBLE;
        if (!mWasVisible) {
            // measured here, since a GONE view has no height yet
            view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        int height = view.getMeasuredHeight();
        // Example: a 200px view unfolding goes from margin -200 to 0, reaching -150 a quarter of
        // the way through.
        mMarginStart = mWasVisible ? 0 : -height;
        mMarginEnd = mWasVisible ? -height : 0;
        mLayoutParams.bottomMargin = mMarginStart;
        // Shown at once with the start margin already applied, so a hidden view starts folded.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (interpolatedTime < 1.0f) {
            mLayoutParams.bottomMargin = mMarginStart + (int) ((mMarginEnd - mMarginStart) * interpolatedTime);
            mView.requestLayout();
        } else {
            // The margin ends at 0 either way; a folded view is then GONE, so it takes no space.
            mLayoutParams.bottomMargin = 0;
            if (mWasVisible) {
                mView.setVisibility(View.GONE);
            }
            mView.requestLayout();
        }
    }
}
