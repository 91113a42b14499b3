/*
 * Draws water filling a square or a circle, with two sine waves on top and an optional border.
 * Each setter stores its value and calls invalidate, so every animator frame leads to a redraw.
 * onDraw clips to a circle if needed, draws the back wave a quarter period ahead of the front one,
 * restores the canvas and then strokes the border outside the clip.
 */
package com.widget.lib.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water in a square or circle, with two sine waves on top. The water height, the waves' shift and
 * their amplitude are ratios (0..1) that WaveHelper animates.
 */
public class WaveView extends View {

    public enum ShapeType {
        CIRCLE,
        SQUARE
    }

    /**
     * Fraction of the height under water, measured up from the bottom.
     */
    private float mWaterLevelRatio = 0.5f;
    private float mWaveShiftRatio = 0f;
    /**
     * Wave height as a fraction of the view's height.
     */
    private float mAmplitudeRatio = 0.05f;
    private int mBehindWaveColor = Color.parseColor("#28FFFFFF");
    private int mFrontWaveColor = Color.parseColor("#3CFFFFFF");
    private ShapeType mShapeType = ShapeType.CIRCLE;
    /**
     * False at first, so only the border is drawn until setShowWave(true).
     */
    private boolean mShowWave;

    /**
     * Paints and path are reused on every draw; mPath is reset for each wave.
     */
    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // Width 0 means no border: onDraw strokes it only when the width is above 0.
        mBorderPaint.setStrokeWidth(0);
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        mBehindWaveColor = behindWaveColor;
        mFrontWaveColor = frontWaveColor;
        invalidate();
    }

    public void setBorder(int width, int color) {
        mBorderPaint.setStrokeWidth(width);
        mBorderPaint.setColor(color);
        invalidate();
    }

    public void setShapeType(ShapeType shapeType) {
        mShapeType = shapeType;
        invalidate();
    }

    public void setShowWave(boolean showWave) {
        mShowWave = showWave;
        invalidate();
    }

    public float getWaterLevelRatio() {
        return mWaterLevelRatio;
    }

    public void setWaterLevelRatio(float ratio) {
        mWaterLevelRatio = ratio;
        invalidate();
    }

    public float getWaveShiftRatio() {
        return mWaveShiftRatio;
    }

    public void setWaveShiftRatio(float ratio) {
        mWaveShiftRatio = ratio;
        invalidate();
    }

    public float getAmplitudeRatio() {
        return mAmplitudeRatio;
    }

    public void setAmplitudeRatio(float ratio) {
        mAmplitudeRatio = ratio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Before layout the size is 0; returning also keeps x / w in drawWave from dividing by
        // zero.
        if (w == 0 || h == 0) {
            return;
        }
        // save/restore limits the circle clip to the waves, so the border drawn after restore is
        // not cut off.
        canvas.save();
        if (mShapeType == ShapeType.CIRCLE) {
            Path clip = new Path();
            // Centered circle with half the shorter side as radius: 300 x 200 gives radius 100 at
            // (150, 100).
            clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        if (mShowWave) {
            // The +0.25 offset puts the back wave a quarter period ahead, so the two waves do not
            // line up.
            drawWave(canvas, w, h, mBehindWaveColor, mWaveShiftRatio + 0.25f);
            drawWave(canvas, w, h, mFrontWaveColor, mWaveShiftRatio);
        }
        canvas.restore();
        float bw = mBorderPaint.getStrokeWidth();
        if (bw > 0) {
            if (mShapeType == ShapeType.CIRCLE) {
                // The radius shrinks by half the stroke so the stroke stays inside: w = h = 200,
                // bw = 4 gives radius 98 and an outer edge at 100.
                canvas.drawCircle(w / 2f, h / 2f, (Math.min(w, h) - bw) / 2f, mBorderPaint);
            } else {
                // Inset by half the stroke on each side for the same reason.
                canvas.drawRect(bw / 2f, bw / 2f, w - bw / 2f, h - bw / 2f, mBorderPaint);
            }
        }
    }

    private void drawWave(Canvas canvas, int w, int h, int color, float shift) {
        // Level is a y from the top: ratio 0.7 at h = 200 gives y = 60, and amplitude 0.05 gives
        // ±10 px.
        float amplitude = h * mAmplitudeRatio;
        float level = h * (1f - mWaterLevelRatio);
        mPath.reset();
        // The path starts bottom-left, follows the wave and closes through bottom-right, so the
        // area below the wave is filled.
        mPath.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            // x / w puts exactly one sine period across the width; shift moves it sideways.
            double angle = 2 * Math.PI * ((double) x / w + shift);
            mPath.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        mPath.lineTo(w, h);
        mPath.close();
        mWavePaint.setColor(color);
        canvas.drawPath(mPath, mWavePaint);
    }
}
