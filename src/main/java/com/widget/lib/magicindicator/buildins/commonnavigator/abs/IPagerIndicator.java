package com.widget.lib.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * The mark under the tab titles of a CommonNavigator, which follows the pager.
 */
public interface IPagerIndicator {

    /**
     * position is the page left of the scroll; positionOffset goes from 0 to 1 toward the next
     * page.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /** The title views, laid out, whose bounds the indicator moves between. */
    void onPositionDataProvide(List<View> titleViews);
}
