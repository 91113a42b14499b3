/*
 * Supplies the model rows of one brand to a list, each showing a name and a check icon; the row
 * whose position equals mSelectItem gets the highlight color and a visible icon. setSelectItem
 * only stores the index, so a redraw has to follow for the change to show.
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
 * The models of the chosen brand (right list); the selected model is drawn highlighted. -1
 * selects none.
 */
public class ClassifyMoreAdapter extends BaseAdapter {

    private Context context;
    private List<CarInfo.ModelListBean> mDataList;
    private int mSelectItem = -1;

    public ClassifyMoreAdapter(Context context, List<CarInfo.ModelListBean> dataList) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classify_more, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_classify_name);
        name.setText(mDataList.get(position).getName());
        // Color and icon are set on every call, so a recycled row never keeps the state of its
        // previous position.
        name.setTextColor(Color.parseColor(position == mSelectItem ? "#ee1c23" : "#333333"));
        // INVISIBLE keeps the icon's space, so a row's layout is the same whether it is checked or
        // not.
        convertView.findViewById(R.id.iv_classify_check).setVisibility(position == mSelectItem ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
