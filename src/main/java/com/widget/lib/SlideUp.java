/*
 * Moves a view along Y with translation to show or hide it, while its place in the layout stays
 * fixed. show() and hide() both go through animateTo, which keeps one 300 ms animator at a time
 * and reports each frame to the listeners as a hidden percentage. The view is set GONE only when a
 * hiding animation ends while the view is still visible. When built with gestures, onTouch drags
 * the view, clamped toward its hidden side, and on release either hides it or springs it back. The
 * Builder holds the settings until build(), which also applies the start state.
 */
package com.widget.lib;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Slides a panel in from the bottom (or top) edge and out again. The listeners get the hidden part
 * in percent (0 = fully shown, 100 = hidden) while it moves, and the visibility when it ends.
 * With gestures on, the user can drag the panel away.
 */
public class SlideUp implements View.OnTouchListener {

    /**
     * HIDDEN makes the view GONE when SlideUp is built; SHOWED leaves its visibility as it is.
     */
    public enum State {
        HIDDEN,
        SHOWED
    }

    public interface Listener {
        void onSlide(float percent);

        void onVisibilityChanged(int visibility);
    }

    private static final String TAG = "SlideUp";

    private final View mView;
    private final int mGravity;
    private final boolean mLogging;
    private final List<Listener> mListeners;
    /**
     * The single running animation; starting a new one cancels the old, so two never set
     * translationY at once.
     */
    private ValueAnimator mAnimator;
    /**
     * Raw screen Y of the finger at ACTION_DOWN, and the translation at that moment; each move
     * sets translation to that start plus the finger's travel.
     */
    private float mDownY;
    private float mStartTranslation;

    /**
     * Takes the builder's listener list itself, not a copy, so listeners added through that
     * builder after build() also reach this instance.
     */
    private SlideUp(Builder builder) {
        mView = builder.mView;
        mGravity = builder.mGravity;
        mLogging = builder.mLogging;
        mListeners = builder.mListeners;
        if (builder.mGestures) {
            mView.setOnTouchListener(this);
        }
        if (builder.mState == State.HIDDEN) {
            mView.setVisibility(View.GONE);
        }
    }

    public boolean isVisible() {
        return mView.getVisibility() == View.VISIBLE;
    }

    public void show() {
        mView.setVisibility(View.VISIBLE);
        // With no layout yet, hiddenTranslation() would return 0 and there would be nothing to
        // see; the posted runnable runs on a later pass of the main loop, once the view has a
        // height.
        if (mView.getHeight() == 0) {
            // not laid out yet: slide in once it has a size
            mView.post(new Runnable() {
                @Override
                public void run() {
                    // Starts fully off its edge before sliding in, e.g. a 400 px bottom panel goes
                    // from 400 to 0.
                    mView.setTranslationY(hiddenTranslation());
                    animateTo(0);
                }
            });
            // Listeners hear VISIBLE at once, before the posted slide begins.
            notifyVisibility(View.VISIBLE);
            return;
        }
        notifyVisibility(View.VISIBLE);
        animateTo(0);
    }

    /**
     * Only animates; setting GONE and telling the listeners happens in the update listener when
     * the animation reaches its end.
     */
    public void hide() {
        animateTo(hiddenTranslation());
    }

    /**
     * Puts the view just past its edge: negative height for TOP, which moves it up, and positive
     * height for any other gravity, which moves it down.
     */
    private float hiddenTranslation() {
        return mGravity == Gravity.TOP ? -mView.getHeight() : mView.getHeight();
    }

    /**
     * Starts from the current translation, so an interrupted slide or a released drag continues
     * from where the view is.
     */
    private void animateTo(final float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mView.getTranslationY(), target);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                mView.setTranslationY(value);
                notifySlide(value);
                // Acts on the final frame of a hiding run only (target not 0), so a hide ends with
                // GONE reported, while a show never reports it.
                if (animation.getAnimatedFraction() >= 1f && target != 0 && isVisible()) {
                    mView.setVisibility(View.GONE);
                    notifyVisibility(View.GONE);
                }
            }
        });
        mAnimator.start();
    }

    private void notifySlide(float translation) {
        float height = mView.getHeight();
        // Percent hidden is |translation| / height × 100, e.g. 150 px of a 300 px panel gives 50;
        // a view with no height counts as fully hidden (100).
        float percent = height == 0 ? 100 : Math.abs(translation) * 100 / height;
        if (mLogging) {
            Log.d(TAG, "slide " + percent);
        }
        for (Listener listener : mListeners) {
            listener.onSlide(percent);
        }
    }

    private void notifyVisibility(int visibility) {
        for (Listener listener : mListeners) {
            listener.onVisibilityChanged(visibility);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getRawY();
                mStartTranslation = mView.getTranslationY();
                // Consuming DOWN is what makes the MOVE and UP events of the same gesture come
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float moved = event.getRawY() - mDownY;
                // Clamps so the panel moves only toward its hidden side and never past its shown
                // position: for a bottom panel at 0, a drag upward stays at 0.
                float t = mGravity == Gravity.TOP ? Math.min(0, mStartTranslation + moved)
                        : Math.max(0, mStartTranslation + moved);
                mView.setTranslationY(t);
                notifySlide(t);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release more than a third of the height away hides the panel, e.g. 101 px of a
                // 300 px panel; 100 px or less slides it back to 0.
                if (Math.abs(mView.getTranslationY()) > mView.getHeight() / 3f) {
                    hide();
                } else {
                    animateTo(0);
                }
                return true;
            default:
                return false;
        }
    }

    public static class Builder {
        private final View mView;
        /**
         * Builder defaults are bottom gravity, no logging, no gestures and a hidden start.
         */
        private int mGravity = Gravity.BOTTOM;
        private boolean mLogging;
        private boolean mGestures;
        private State mState = State.HIDDEN;
        private final List<Listener> mListeners = new ArrayList<>();

        public Builder(View view) {
            mView = view;
        }

        public Builder withStartGravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        public Builder withLoggingEnabled(boolean enabled) {
            mLogging = enabled;
            return this;
        }

        public Builder withGesturesEnabled(boolean enabled) {
            mGestures = enabled;
            return this;
        }

        public Builder withStartState(State state) {
            mState = state;
            return this;
        }

        /**
         * Appends, so repeated calls add up.
         */
        public Builder withListeners(Listener... listeners) {
            mListeners.addAll(Arrays.asList(listeners));
            return this;
        }

        public SlideUp build() {
            return new SlideUp(this);
        }
    }
}
