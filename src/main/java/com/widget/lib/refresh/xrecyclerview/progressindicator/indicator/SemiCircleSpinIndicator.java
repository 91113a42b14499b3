/*
 * Draws a loading spinner as a 120-degree arc and spins the target view. draw paints the arc
 * inside the view's bounds, and createAnimation starts an endless rotation on the target and
 * returns it in a list.
 */
package com.widget.lib.refresh.xrecyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class SemiCircleSpinIndicator extends BaseIndicatorController {

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The arc starts at -60 degrees and sweeps 120, so it spans from 60 degrees above to 60
        // below the right-hand horizontal, with no lines to the centre since useCenter is false.
        canvas.drawArc(new RectF(0, 0, getWidth(), getHeight()), -60, 120, false, paint);
    }

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(getTarget(), "rotation", 0f, 180f, 360f);
        rotationAnimator.setDuration(600);
        // Each 600 ms cycle is one full 0 to 360 turn; -1 repeats it forever.
        rotationAnimator.setRepeatCount(-1);
        rotationAnimator.start();
        animators.add(rotationAnimator);
        return animators;
    }
}
