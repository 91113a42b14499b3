/*
 * Shows charge-type options as grid cells, each coloured from its own bean's selected flag. A
 * selected cell gets a red background with white text, and an unselected cell gets a light grey
 * background with grey text. The adapter keeps its own copy of the beans, and setDataList replaces
 * them and redraws. The selection is read from the beans, not tracked by the adapter.
 */
package com.quaberio.chargepoint.adapter.charge;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.bean.charge.ChargeTypeBean;

import java.util.ArrayList;
import java.util.List;

public class ChargeTypeGridViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Initialised at declaration, so it is never null, and the constructor needs a non-null list
     * for addAll.
     */
    private List<ChargeTypeBean> mDataList = new ArrayList<ChargeTypeBean>();
    private int mIndex = 0;

    public ChargeTypeGridViewAdapter(Context context, List<ChargeTypeBean> dataList) {
        this.context = context;
        mDataList.addAll(dataList);
    }

    public void setDataList(List<ChargeTypeBean> dataList) {
        // The list is normally cleared here, since it already exists, before the new beans are
        // added.
        if (mDataList == null) {
            mDataList = new ArrayList<ChargeTypeBean>();
        } else {
            mDataList.clear();
        }
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mDataList.size();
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
        ViewHolder holder = null;
        // A new cell view is inflated only when none is offered for reuse, and its text view is
        // cached in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.activity_charge_reserve_gridview_item,
                            null);
            holder = new ViewHolder();
            holder.chargeType = (TextView) convertView.findViewById(R.id.fullText);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set both colours, so a recycled cell never keeps the previous option's
        // look.
        if (mDataList.get(position).isSelected()) {
            holder.chargeType.setBackgroundColor(Color.parseColor("#ee1c23"));
            holder.chargeType.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.chargeType.setBackgroundColor(Color.parseColor("#e4e4e4"));
            holder.chargeType.setTextColor(Color.parseColor("#878787"));
        }
        holder.chargeType.setText(mDataList.get(position).getName());

        return convertView;
    }

    class ViewHolder {
        TextView chargeType;
    }

}
