/*
 * Takes touch events, reports whether a scale or drag is in progress, and passes gestures to a
 * listener.
 */
package com.common.gallery.widget.zoonview;

import android.view.MotionEvent;

/**
 * 手势Detector
 */
public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    boolean isDragging();

    void setOnGestureListener(OnGestureListener listener);

}
