package com.widget.lib.refresh.xrecyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * Draws one loading indicator into a target view and animates that view. A subclass draws a
 * frame (draw) and builds its animators (createAnimation); setAnimationStatus starts or stops
 * them.
 */
public abstract class BaseIndicatorController {

    private View mTarget;
    private List<Animator> mAnimators;

    public void setTarget(View target) {
        this.mTarget = target;
    }

    public View getTarget() {
        return mTarget;
    }

    public int getWidth() {
        // setTarget must come first. These calls dereference the target and throw while it is
        // null.
        return mTarget.getWidth();
    }

    public int getHeight() {
        return mTarget.getHeight();
    }

    public void postInvalidate() {
        mTarget.postInvalidate();
    }

    public abstract void draw(Canvas canvas, Paint paint);

    /** Builds and starts the animators of this indicator. */
    public abstract List<Animator> createAnimation();

    public void initAnimation() {
        // Ends the old animators before replacing the list, since nothing can reach them
        // afterwards.
        setAnimationStatus(false);
        mAnimators = createAnimation();
    }

    /** Starts the animators on true, ends them on false. */
    public void setAnimationStatus(boolean start) {
        // Before initAnimation there are no animators to start or stop.
        if (mAnimators == null) {
            return;
        }
        for (Animator animator : mAnimators) {
            if (start) {
                // Skipping started animators keeps a repeated start from restarting them
                // mid-cycle.
                if (!animator.isStarted()) {
                    animator.start();
                }
            } else {
                animator.end();
            }
        }
    }
}
