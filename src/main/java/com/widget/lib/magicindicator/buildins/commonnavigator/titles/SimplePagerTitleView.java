/*
 * Holds two colors and switches the text between them when the navigator reports a page selected
 * or deselected. The leave and enter progress calls do nothing here, so the color jumps at once;
 * ColorTransitionPagerTitleView overrides them to blend the two colors.
 */
package com.widget.lib.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;

import com.widget.lib.magicindicator.buildins.UIUtil;
import com.widget.lib.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title in one color when its page is selected and another otherwise.
 */
public class SimplePagerTitleView extends AppCompatTextView implements IPagerTitleView {

    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Ten dp of horizontal padding, converted to pixels for this screen's density.
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    /**
     * Applies the normal color at once, so an unselected title shows it before any callback; the
     * selected color waits for onSelected.
     */
    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        setTextColor(normalColor);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
    }
}
