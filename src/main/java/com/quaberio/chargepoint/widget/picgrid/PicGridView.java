package com.quaberio.chargepoint.widget.picgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A picture grid that shows all its rows: it sits inside scrolling screens and list rows, so it
 * takes the full height of its cells instead of scrolling itself.
 */
public class PicGridView extends GridView {

    public PicGridView(Context context) {
        super(context);
    }

    public PicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PicGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size field of a MeasureSpec sits below two mode bits, so MAX_VALUE >> 2 is about the
        // largest size it can hold. With AT_MOST, GridView then measures every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
