/*
 * Supplies brand rows to a list from a CarInfo list the screen shares, inflating
 * item_classify_main only when no row is recycled, and draws the row at mSelectItem with the
 * highlight colors. setSelectItem only stores the index, so the caller has to trigger a redraw for
 * a new selection to show.
 */
package com.quaberio.chargepoint.adapter.carMgr;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.bean.carMgr.CarInfo;

import java.util.List;

/**
 * The brands of the car picker (left list); the selected brand is drawn highlighted.
 */
public class ClassifyMainAdapter extends BaseAdapter {

    private Context context;
    // shared with the screen, which fills it and calls notifyDataSetChanged
    private List<CarInfo> mDataList;
    /**
     * -1 matches no position, so no brand is highlighted until one is selected.
     */
    private int mSelectItem = -1;

    public ClassifyMainAdapter(Context context, List<CarInfo> dataList) {
        this.context = context;
        this.mDataList = dataList;
    }

    public int getSelectItem() {
        return mSelectItem;
    }

    public void setSelectItem(int selectItem) {
        this.mSelectItem = selectItem;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classify_main, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_classify_name);
        name.setText(mDataList.get(position).getName());
        if (position == mSelectItem) {
            // Both branches set the background and the text color, since a recycled row may still
            // carry the highlight of the position it showed before.
            convertView.setBackgroundColor(Color.parseColor("#ffffff"));
            name.setTextColor(Color.parseColor("#ee1c23"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#f5f5f5"));
            name.setTextColor(Color.parseColor("#333333"));
        }
        return convertView;
    }
}
