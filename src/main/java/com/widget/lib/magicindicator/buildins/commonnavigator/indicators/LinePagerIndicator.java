/*
 * Draws one rounded rectangle along the bottom of its own bounds, placed by the title views handed
 * over in onPositionDataProvide. On each onPageScrolled it works out a line span for the current
 * title and for the next one. It blends their left and right edges by the scroll offset through
 * separate interpolators, picks the page's color and redraws. Until titles arrive, scrolling
 * changes nothing.
 */
package com.widget.lib.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.widget.lib.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A rounded line under the selected tab that slides to the next one with the pager. Its width is
 * the title's (MODE_MATCH_EDGE), the title text's (MODE_WRAP_CONTENT) or the line width
 * (MODE_EXACTLY), centred under the title.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    /**
     * Empty means the paint keeps its default color.
     */
    private List<Integer> mColors = new ArrayList<>();
    private List<View> mTitles = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = context.getResources().getDisplayMetrics().density * 3;
        mLineWidth = context.getResources().getDisplayMetrics().density * 10;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitles.isEmpty()) {
            return;
        }
        if (!mColors.isEmpty()) {
            // The color cycles by page index and switches without blending: with 2 colors, pages
            // 0, 2 and 4 take the first.
            mPaint.setColor(mColors.get(position % mColors.size()));
        }
        // Clamping keeps the last page inside the list; there the current and next titles are the
        // same, so the line stays put.
        View current = mTitles.get(Math.min(position, mTitles.size() - 1));
        View next = mTitles.get(Math.min(position + 1, mTitles.size() - 1));
        float[] from = bounds(current);
        float[] to = bounds(next);
        // Each edge moves on its own, so different interpolators can stretch the line; with linear
        // ones at offset 0.5, moving from 0–270 to 270–540 gives 135–405.
        mLineRect.left = from[0] + (to[0] - from[0]) * mStartInterpolator.getInterpolation(positionOffset);
        mLineRect.right = from[1] + (to[1] - from[1]) * mEndInterpolator.getInterpolation(positionOffset);
        // The line sits on this view's bottom edge and is mLineHeight tall.
        mLineRect.top = getHeight() - mLineHeight;
        mLineRect.bottom = getHeight();
        invalidate();
    }

    /**
     * Returns the left and right of the line under a title, in the coordinates of the title's
     * parent.
     */
    private float[] bounds(View title) {
        float left = title.getLeft();
        float right = title.getRight();
        if (mMode == MODE_EXACTLY) {
            float center = (left + right) / 2;
            return new float[]{center - mLineWidth / 2, center + mLineWidth / 2};
        }
        if (mMode == MODE_WRAP_CONTENT) {
            if (title instanceof TextView) {
                TextView textView = (TextView) title;
                float textWidth = textView.getPaint().measureText(textView.getText().toString());
                // Centres the text width between the paddings, e.g. a title at 0–270 with 20 px
                // padding on each side and 100 px of text gives 85–185.
                float center = (left + title.getPaddingLeft() + right - title.getPaddingRight()) / 2;
                return new float[]{center - textWidth / 2, center + textWidth / 2};
            }
            // A title that is not a TextView falls back to its padded box in wrap mode.
            return new float[]{left + title.getPaddingLeft(), right - title.getPaddingRight()};
        }
        return new float[]{left, right};
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        // Keeps the caller's list, not a copy, so later changes to that list show up here.
        mTitles = titleViews;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws nothing visible until onPageScrolled has set the rectangle.
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    /**
     * Takes one of the MODE_ constants; any other value acts as MODE_MATCH_EDGE.
     */
    public void setMode(int mode) {
        mMode = mode;
    }

    /**
     * None of these setters redraw; they take effect on the next onPageScrolled.
     */
    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
    }

    /** One color per page, repeated when there are fewer colors than pages. */
    public void setColors(Integer... colors) {
        // Replaces the earlier colors instead of adding to them.
        mColors = new ArrayList<>();
        for (Integer color : colors) {
            mColors.add(color);
        }
    }
}
