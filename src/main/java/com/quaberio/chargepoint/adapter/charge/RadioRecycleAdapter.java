/*
 * Shows a pile's connectors as single-choice radio buttons in a RecyclerView. Each button's look
 * comes from its status: 4 and 6 show charging text on a faded normal background with grey text,
 * and 5 shows the connector number with a fault label on a faded exception background. Any other
 * status shows the connector number with the normal background and default text colours. The
 * selected position is held in mSelectedItem; a click stores it, rebinds every row so only that
 * button stays checked, and passes the item and its position to the listener.
 */
package com.quaberio.chargepoint.adapter.charge;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.bean.charge.GunInfo;

import java.util.List;

public class RadioRecycleAdapter extends RecyclerView.Adapter<RadioRecycleAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Held by reference and read directly in getItemCount, so it must not be null.
     */
    private List<GunInfo.PileGunInfo> mDatas;

    public RadioRecycleAdapter(Context context, List<GunInfo.PileGunInfo> data) {
        this.mContext = context;
        this.mDatas = data;
    }

    private OnItemClickListener mListener;
    /**
     * -1 matches no position, so no button starts checked.
     */
    private int mSelectedItem = -1;// 选中的位置，-1为默认

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public RadioRecycleAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RadioRecycleAdapter.MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bicycle_radio, parent, false));
    }

    @Override
    public void onBindViewHolder(final RadioRecycleAdapter.MyViewHolder holder, int position) {
        GunInfo.PileGunInfo item = mDatas.get(position);
        String str = "";
        switch (item.getStatus()) {
            case 4:
                holder.radioButton.setBackgroundResource(R.drawable.radiobutton_background_shape_normal);
                // mutate gives this button its own drawable state, so setting alpha to 50 of 255
                // doesn't fade other views that share the same background resource.
                holder.radioButton.getBackground().mutate().setAlpha(50);
                holder.radioButton.setTextColor(Color.parseColor("#666666"));
                str = "充电中...";
                break;
            case 5:
                holder.radioButton.setBackgroundResource(R.drawable.radiobutton_background_shape_exception);
                holder.radioButton.getBackground().mutate().setAlpha(50);
                holder.radioButton.setTextColor(Color.parseColor("#666666"));
                str = item.getConnectorId() + "号插座(故障)";
                break;
            case 6:
                holder.radioButton.setBackgroundResource(R.drawable.radiobutton_background_shape_normal);
                holder.radioButton.getBackground().mutate().setAlpha(50);
                holder.radioButton.setTextColor(Color.parseColor("#666666"));
                str = "充电中...";
                break;
            default:
                str = item.getConnectorId() + "号插座";
                holder.radioButton.setBackgroundResource(R.drawable.radiobutton_background_shape_normal);
                // Restores the text colours captured when the holder was created, since a recycled
                // button may still carry the grey set for statuses 4 to 6.
                holder.radioButton.setTextColor(holder.defaultTextColors);
                break;
        }
        holder.radioButton.setText(str);
        // The checked state is recomputed on every bind, so recycled buttons never keep an old
        // check.
        holder.radioButton.setChecked(position == mSelectedItem);
        // The bind-time position is stored in the tag and read back in the click handler.
        holder.radioButton.setTag(position);
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedItem = (int) v.getTag();
                // Rebinding every row unchecks the previously selected button.
                notifyDataSetChanged();
                if (mListener != null) {
                    // The listener gets the item at the holder's current layout position.
                    mListener.onItemClick(mDatas.get(holder.getLayoutPosition()), holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public interface OnItemClickListener {
        void onItemClick(GunInfo.PileGunInfo item, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        RadioButton radioButton;
        ColorStateList defaultTextColors;

        public MyViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.radio_rb);
            // Captured from the layout before any bind changes the colours, so the default branch
            // can restore them.
            defaultTextColors = radioButton.getTextColors();
        }
    }
}
