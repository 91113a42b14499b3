package com.widget.lib.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title of a CommonNavigator, told how far the pager is from it.
 */
public interface IPagerTitleView {

    /**
     * CommonNavigator calls this or onDeselected for every title on each page selection and when
     * the adapter is set.
     */
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The pager moves away from this title; leavePercent goes from 0 to 1. */
    void onLeave(int index, int totalCount, float leavePercent);

    /** The pager moves onto this title; enterPercent goes from 0 to 1. */
    void onEnter(int index, int totalCount, float enterPercent);
}
