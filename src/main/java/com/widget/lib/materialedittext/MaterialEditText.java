/*
 * Catches the lift of a finger over the right compound drawable and passes it to a listener
 * instead of to the normal text handling. All other touches, and every touch while no listener is
 * set, go to the EditText as usual.
 */
package com.widget.lib.materialedittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The app's input field: an EditText whose right-hand drawable (e.g. the eye of a password field)
 * can be tapped; the tap goes to the DrawableRightListener.
 */
public class MaterialEditText extends AppCompatEditText {

    private DrawableRightListener mDrawableRightListener;

    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableRightListener(DrawableRightListener listener) {
        mDrawableRightListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDrawableRightListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            // Index 2 of the compound drawables is the right one. The hit area runs from the
            // drawable's left edge to the view's right edge: width 300, right padding 10 and a
            // drawable 24 wide give any x from 266 on. Returning true consumes the lift, so the
            // base class does not act on it.
            Drawable right = getCompoundDrawables()[2];
            if (right != null && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
                mDrawableRightListener.onDrawableRightClick();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public interface DrawableRightListener {
        void onDrawableRightClick();
    }
}
