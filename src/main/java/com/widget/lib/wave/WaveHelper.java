/*
 * Animates a WaveView through ObjectAnimators that call its ratio setters by property name. start
 * builds the endless wave movement once and replays the same set on later calls. setLevel moves
 * the water from its current height to a new one. cancel ends whatever animators exist.
 */
package com.widget.lib.wave;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Runs a WaveView: the waves move sideways without end, and setLevel raises or lowers the water.
 */
public class WaveHelper {

    /**
     * The view whose setters every animator here drives.
     */
    private final WaveView mWaveView;
    /**
     * Built on the first start and reused, so repeated start calls do not pile up new animators.
     */
    private AnimatorSet mAnimatorSet;
    /**
     * Kept so that a later setLevel or cancel can stop the running level change.
     */
    private ObjectAnimator mLevelAnimator;

    /**
     * @param isFull true starts with the view full of water, false with it empty
     */
    public WaveHelper(WaveView waveView, boolean isFull) {
        mWaveView = waveView;
        mWaveView.setWaterLevelRatio(isFull ? 1f : 0f);
    }

    public void start() {
        // onDraw paints the waves only while this flag is set.
        mWaveView.setShowWave(true);
        if (mAnimatorSet == null) {
            // One full period per second: shift 1 gives the same angle as shift 0 (2π later), so
            // each restart from 0 does not jump.
            ObjectAnimator shift = ObjectAnimator.ofFloat(mWaveView, "waveShiftRatio", 0f, 1f);
            shift.setRepeatCount(ValueAnimator.INFINITE);
            shift.setDuration(1000);
            shift.setInterpolator(new LinearInterpolator());
            // Amplitude swings between 2% and 5% of the height and back, 5 s each way; at h = 200
            // that is 4 to 10 px.
            ObjectAnimator amplitude = ObjectAnimator.ofFloat(mWaveView, "amplitudeRatio", 0.02f, 0.05f);
            amplitude.setRepeatCount(ValueAnimator.INFINITE);
            amplitude.setRepeatMode(ValueAnimator.REVERSE);
            amplitude.setDuration(5000);
            mAnimatorSet = new AnimatorSet();
            mAnimatorSet.playTogether(shift, amplitude);
        }
        mAnimatorSet.start();
    }

    /** Moves the water to the given height, 0 (empty) to 1 (full). */
    public void setLevel(float level) {
        if (mLevelAnimator != null) {
            // Cancel leaves the level where it stopped, so the new animation starts from that
            // in-between value read below.
            mLevelAnimator.cancel();
        }
        // The target is clamped to 0..1, so 1.3 becomes 1 and -0.2 becomes 0.
        mLevelAnimator = ObjectAnimator.ofFloat(mWaveView, "waterLevelRatio",
                mWaveView.getWaterLevelRatio(), Math.max(0f, Math.min(1f, level)));
        mLevelAnimator.setDuration(1000);
        mLevelAnimator.setInterpolator(new DecelerateInterpolator());
        mLevelAnimator.start();
    }

    public void cancel() {
        // Null checks cover start or setLevel never having been called; end jumps each animator to
        // its end value.
        if (mAnimatorSet != null) {
            mAnimatorSet.end();
        }
        if (mLevelAnimator != null) {
            mLevelAnimator.end();
        }
    }
}
