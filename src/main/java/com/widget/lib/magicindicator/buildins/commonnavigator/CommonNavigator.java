/*
 * Lays out the adapter's title views in a horizontal row with equal weights and places the
 * adapter's indicator as a second full-size child over them. setAdapter rebuilds both from the
 * adapter and hands the indicator the title list. The pager callbacks then move the indicator and
 * tell the two titles on either side of a scroll how far it has gone. mSelected remembers the
 * selected page across adapter changes and layouts.
 */
package com.widget.lib.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.widget.lib.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.widget.lib.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.widget.lib.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tab titles, equally wide, with an indicator drawn over them; both follow the pager
 * through MagicIndicator.
 */
public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter mAdapter;
    /**
     * The titles and the indicator share this frame; the indicator is added after the container,
     * so it draws over the titles.
     */
    private final LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    /**
     * The same title views as in mTitleContainer, in index order; the indicator reads their bounds
     * from this list.
     */
    private final List<View> mTitles = new ArrayList<>();
    private int mSelected = 0;

    public CommonNavigator(Context context) {
        super(context);
        mTitleContainer = new LinearLayout(context);
        addView(mTitleContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        mTitleContainer.removeAllViews();
        mTitles.clear();
        if (mIndicator != null) {
            // The old indicator is removed before the new one is added, so at most one is on
            // screen.
            removeView((View) mIndicator);
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // Title views are cast to View here and back to IPagerTitleView later, so the adapter
            // must return views that implement both.
            View title = (View) adapter.getTitleView(getContext(), i);
            // Zero width with weight 1 gives each title an equal share, e.g. 4 titles in 1080 px
            // get 270 px each.
            mTitleContainer.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            mTitles.add(title);
        }
        mIndicator = adapter.getIndicator(getContext());
        if (mIndicator != null) {
            addView((View) mIndicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mIndicator.onPositionDataProvide(mTitles);
        }
        // Re-applies the last selection to the new titles; if mSelected is not below the new
        // count, every title is deselected.
        onPageSelected(mSelected);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Titles have bounds only after layout, so the indicator is placed here on the selected
        // title, with no scroll offset.
        if (mIndicator != null) {
            mIndicator.onPageScrolled(mSelected, 0, 0);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null) {
            return;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = mTitles.size();
        // Runs only between two pages: at offset 0.4 from page 1, title 1 leaves by 0.4 and title
        // 2 enters by 0.4; the last page has no next title.
        if (positionOffset > 0 && position + 1 < count) {
            ((IPagerTitleView) mTitles.get(position)).onLeave(position, count, positionOffset);
            ((IPagerTitleView) mTitles.get(position + 1)).onEnter(position + 1, count, positionOffset);
        }
    }

    public void onPageSelected(int position) {
        mSelected = position;
        for (int i = 0; i < mTitles.size(); i++) {
            IPagerTitleView title = (IPagerTitleView) mTitles.get(i);
            if (i == position) {
                title.onSelected(i, mTitles.size());
            } else {
                title.onDeselected(i, mTitles.size());
            }
        }
    }

    /**
     * Scroll states are not used.
     */
    public void onPageScrollStateChanged(int state) {
    }
}
