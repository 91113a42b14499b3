/*
 * Hands its canvas and a shared paint to the controller on every draw, and ties the controller's
 * animators to the view's lifecycle. Reaching a window rebuilds them, and leaving it ends them.
 * Becoming VISIBLE starts them, and any other visibility ends them.
 */
package com.widget.lib.refresh.xrecyclerview.progressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.widget.lib.refresh.xrecyclerview.progressindicator.indicator.BaseIndicatorController;

/**
 * A view that shows one indicator (a BaseIndicatorController) and runs its animation while it is
 * attached and visible.
 */
public class AVLoadingIndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BaseIndicatorController mController;

    public AVLoadingIndicatorView(Context context, BaseIndicatorController controller, int color) {
        super(context);
        // A color of 0 falls back to gray; the stroke is 2 dp wide.
        mPaint.setColor(color == 0 ? Color.GRAY : color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density * 2);
        mController = controller;
        mController.setTarget(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mController.draw(canvas, mPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mController.initAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mController.setAnimationStatus(false);
    }

    @Override
    public void setVisibility(int v) {
        super.setVisibility(v);
        // Before the first attach the controller has no animators, so at that point this call
        // changes nothing.
        mController.setAnimationStatus(v == VISIBLE);
    }
}
