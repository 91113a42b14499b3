/*
 * Lists SubscribeInfo reservations in a RecyclerView, one item_subscribe_list row each, showing
 * station name, creation time and status name. onBindViewHolder uses the status code to choose
 * which of the cancel, reorder and pay buttons and the appoint layout are visible, and what color
 * the status text takes. When a listener is set, it then wires the row and its three buttons to
 * the four OnItemlickListener callbacks with the row's position. setVisible is the one place that
 * switches the three buttons together.
 */
package com.quaberio.chargepoint.adapter.subscribe;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.bean.subscribe.SubscribeInfo;

import java.util.List;

public class SubscribeAdapter extends RecyclerView.Adapter<SubscribeAdapter.RecordHolder> {

    private List<SubscribeInfo> mDatas;
    /**
     * Created from the first parent's context and reused for every later row.
     */
    private LayoutInflater mInflate;

    public SubscribeAdapter(List<SubscribeInfo> list) {
        this.mDatas = list;
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mInflate == null) {
            mInflate = LayoutInflater.from(parent.getContext());
        }
        return new RecordHolder(mInflate.inflate(R.layout.item_subscribe_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, final int position) {
        SubscribeInfo info = mDatas.get(position);

        holder.tvName.setText(info.getStationName());
        // The creation date follows a fixed label; a null date would show as the text null through
        // string concatenation.
        holder.tvTime.setText("预约时间:" + info.getCreateDate());
        holder.tvState.setText(info.getStatusName());
        // Each branch compares against a value from SubscribeInfo.Status; for example, a row whose
        // status equals DAIZHIFU's gets the appoint layout and cancel button shown, reorder and
        // pay hidden, and primary-colored status text.
        int status = info.getStatus();
        if (status == SubscribeInfo.Status.DAIZHIFU.getStatus()) {
            holder.appointLayout.setVisibility(View.VISIBLE);
            setVisible(holder, View.VISIBLE, View.GONE, View.GONE);
            holder.tvState.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.colorPrimary));
        } else if (status == SubscribeInfo.Status.YUYUEZHONG.getStatus()) {
            // YUYUEZHONG is handled the same way as DAIZHIFU, with only the cancel button visible.
            setVisible(holder, View.VISIBLE, View.GONE, View.GONE);
            holder.appointLayout.setVisibility(View.VISIBLE);
            holder.tvState.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.colorPrimary));
        } else if (status == SubscribeInfo.Status.YICHONGDIAN.getStatus()) {
            // The four remaining named states, YICHONGDIAN, YIQUXIAO, ZHIFUCHAOSHI and
            // YUYUECHAOSHI, hide every button and the layout and grey the status text.
            setVisible(holder, View.GONE, View.GONE, View.GONE);
            holder.appointLayout.setVisibility(View.GONE);
            holder.tvState.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.grey_500));
        } else if (status == SubscribeInfo.Status.YIQUXIAO.getStatus()) {
            setVisible(holder, View.GONE, View.GONE, View.GONE);
            holder.appointLayout.setVisibility(View.GONE);
            holder.tvState.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.grey_500));
        } else if (status == SubscribeInfo.Status.ZHIFUCHAOSHI.getStatus()) {
            setVisible(holder, View.GONE, View.GONE, View.GONE);
            holder.appointLayout.setVisibility(View.GONE);
            holder.tvState.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.grey_500));
        } else if (status == SubscribeInfo.Status.YUYUECHAOSHI.getStatus()) {
            holder.appointLayout.setVisibility(View.GONE);
            setVisible(holder, View.GONE, View.GONE, View.GONE);
            holder.tvState.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.grey_500));
        } else {
            // An unmatched status hides the layout and uses the primary color but does not call
            // setVisible, so the buttons keep whatever visibility the holder last had.
            holder.appointLayout.setVisibility(View.GONE);
            holder.tvState.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.colorPrimary));
        }

        // Listeners are attached only if one was set before this bind; position is captured at
        // bind time, so each callback reports the position the row had when last bound.
        if (onItemlickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemlickListener.onItemClick(position);
                }
            });

            holder.mTvCancelSubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemlickListener.onCancelSubscribe(position);
                }
            });

            holder.mTvReOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemlickListener.onReSubscribe(position);
                }
            });

            holder.mTvToPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemlickListener.onPay(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Null until setOnItemlickListener is called; while it is null, binding attaches no click
     * handlers.
     */
    private OnItemlickListener onItemlickListener;

    public void setOnItemlickListener(OnItemlickListener onItemlickListener) {
        this.onItemlickListener = onItemlickListener;
    }

    public interface OnItemlickListener {

        void onItemClick(int position);

        void onCancelSubscribe(int position);

        void onReSubscribe(int position);

        void onPay(int position);

    }


    /**
     * Argument order is cancel, reorder, pay; each is a View visibility constant such as
     * View.VISIBLE or View.GONE.
     */
    private void setVisible(RecordHolder holder, int cancelSubScribe, int reSubScribe, int pay) {
        holder.mTvCancelSubscribe.setVisibility(cancelSubScribe);
        holder.mTvReOrder.setVisibility(reSubScribe);
        holder.mTvToPay.setVisibility(pay);
    }

    class RecordHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_record_name)
        TextView tvName;
        @Bind(R.id.tv_record_state)
        TextView tvState;
        @Bind(R.id.tv_record_time)
        TextView tvTime;
        @Bind(R.id.tv_record_money)
        TextView tvMoney;
        @Bind(R.id.tv_cancel_subscribe)
        AppCompatButton mTvCancelSubscribe;
        @Bind(R.id.tv_re_order)
        AppCompatButton mTvReOrder;
        @Bind(R.id.tv_to_pay)
        AppCompatButton mTvToPay;
        @Bind(R.id.appoint_layout)
        LinearLayout appointLayout;

        public RecordHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

}
