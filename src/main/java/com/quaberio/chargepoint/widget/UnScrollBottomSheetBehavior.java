/*
 * A bottom sheet behavior that ignores every drag and nested scroll, so the sheet moves only when
 * code sets its state.
 */
package com.quaberio.chargepoint.widget;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 不可拖动的底部弹出框：只由代码展开和收起（BalancePayView）
 */
public class UnScrollBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public UnScrollBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * BottomSheetBehavior.from throws if the view is not a CoordinatorLayout child with a
     * BottomSheetBehavior. The cast then fails if that behavior is not this subclass.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> UnScrollBottomSheetBehavior<V> from(V view) {
        return (UnScrollBottomSheetBehavior<V>) BottomSheetBehavior.from(view);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // Never intercepting, and never handling touches below, means a drag on the sheet does
        // nothing to its position.
        return false;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int axes, int type) {
        // Refusing nested scrolls stops a scrolling list inside the sheet from pulling it up or
        // down.
        return false;
    }
}
