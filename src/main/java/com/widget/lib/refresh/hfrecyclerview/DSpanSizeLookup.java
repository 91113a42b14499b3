/*
 * Gives header, footer and random positions of a DRecyclerViewAdapter mSpanSize columns in a
 * GridLayoutManager and every other item a single column; with mSpanSize 3 in a 3-span grid, a
 * header fills its row.
 */
package com.widget.lib.refresh.hfrecyclerview;

import android.support.v7.widget.GridLayoutManager;

public class DSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private DRecyclerViewAdapter adapter;
    private int mSpanSize = 1;

    public DSpanSizeLookup(DRecyclerViewAdapter adapter, int mSpanSize) {
        this.adapter = adapter;
        this.mSpanSize = mSpanSize;
    }

    @Override
    public int getSpanSize(int position) {
        boolean isHeaderOrFooterOrRandom = adapter.isHeader(position)
                || adapter.isFooter(position)
                || adapter.isRandom(position);
        return isHeaderOrFooterOrRandom ? mSpanSize : 1;
    }
}
