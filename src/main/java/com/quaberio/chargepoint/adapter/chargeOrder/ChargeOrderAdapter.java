/*
 * Shows charge orders in a RecyclerView, one item_record_list row per ChargeOrderDetail in the
 * list given to the constructor. onCreateViewHolder inflates a row, and RecordHolder binds its
 * views through ButterKnife. onBindViewHolder fills in the station name, start time, status name
 * and amount, then calls setVisible to show or hide the action buttons according to the order's
 * status code. When a listener is set, clicks on the row and on the comment, re-order and pay
 * buttons are forwarded to it with the row's position. The list is held by reference, so the
 * caller's changes appear once the adapter is notified.
 */
package com.quaberio.chargepoint.adapter.chargeOrder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.bean.chargeOrder.ChargeOrderDetail;
import com.quaberio.chargepoint.utils.NumberHelper;

import java.util.List;

/**
 * 充电订单查询Adapter
 */
public class ChargeOrderAdapter extends RecyclerView.Adapter<ChargeOrderAdapter.RecordHolder> {

    /**
     * This is the caller's own list, and it may be null, in which case getItemCount reports 0 and
     * no row is ever bound.
     */
    private List<ChargeOrderDetail> mDatas;
    /**
     * Created from the first parent's context and reused for every later row.
     */
    private LayoutInflater mInflate;
    private OnItemlickListener onItemlickListener;

    public ChargeOrderAdapter(List<ChargeOrderDetail> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (null==mInflate){
            mInflate=LayoutInflater.from(parent.getContext());
        }
        // Passing attachToRoot false lets RecyclerView add the row itself while the row still gets
        // the parent's layout params.
        View view=mInflate.inflate(R.layout.item_record_list,parent,false);
        RecordHolder holder=new RecordHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        ChargeOrderDetail resultBean=mDatas.get(position);
        holder.tvName.setText(resultBean.getStationName());
        holder.tvTime.setText(resultBean.getStartTime());
        holder.tvState.setText(resultBean.getStatusName());
        // getOrderTotal is scaled by 0.01 and passed to NumberHelper.round_down with 2 places, so
        // a total of 1234 becomes 12.34 and is shown as 12.34元.
        holder.tvMoney.setText(NumberHelper.round_down(resultBean.getOrderTotal()*0.01,2)+"元");
        // Each branch passes visibilities for the comment, re-order and pay buttons, in that
        // order. A status code that matches no branch leaves the buttons as the recycled holder
        // last had them.
        int type = resultBean.getStatus();
        if (type == ChargeOrderDetail.Status.CHONGDIANZHONG.getStatus()) {
            setVisible(holder, View.GONE, View.GONE, View.GONE);
        } else if (type == ChargeOrderDetail.Status.DAIZHIFU.getStatus()) {
            // DAIZHIFU is the only status that shows the pay button.
            setVisible(holder, View.GONE, View.GONE, View.VISIBLE);
        } else if (type == ChargeOrderDetail.Status.DAIPINGJIA.getStatus()) {
            // DAIPINGJIA is the only status that shows the comment button.
            setVisible(holder, View.VISIBLE, View.VISIBLE, View.GONE);
        } else if (type == ChargeOrderDetail.Status.YIWANCHENG.getStatus()) {
            setVisible(holder, View.GONE, View.VISIBLE, View.GONE);
        }else if (type==ChargeOrderDetail.Status.DAIJIECHUZHANYONG.getStatus()){
            setVisible(holder, View.GONE, View.GONE, View.GONE);
        }
        else if (type==ChargeOrderDetail.Status.YIWANCHENG.getStatus()){
            setVisible(holder, View.GONE, View.VISIBLE, View.GONE);
        }

        // Handlers are attached on every bind, so a recycled holder reports the position it now
        // shows. Each handler uses the position from this call, and reads the listener field when
        // it is clicked.
        if (null!=onItemlickListener){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemlickListener.onItemClick(position);
                }
            });
            holder.tvToComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemlickListener.onComment(position);
                }
            });
            holder.tvReOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemlickListener.onReSubscribe(position);
                }
            });
            holder.tvToPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemlickListener.onPay(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 :
                mDatas.size();
    }

    /**
     * Because handlers read this field at click time, a replacement listener takes effect at once
     * for rows bound while a listener was set. Rows bound while it was null get no handlers until
     * they are bound again.
     */
    public void setOnItemlickListener(OnItemlickListener onItemlickListener) {
        this.onItemlickListener = onItemlickListener;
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
        @Bind(R.id.tv_to_comment)
        TextView tvToComment;
        @Bind(R.id.tv_re_order)
        TextView tvReOrder;
        @Bind(R.id.tv_to_pay)
        TextView tvToPay;

        public RecordHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sets the comment button to toComment and the pay button to pay, each being a View visibility
     * constant such as View.GONE or View.VISIBLE.
     */
    private void setVisible(RecordHolder holder, int toComment, int recharge, int pay) {
        holder.tvToComment.setVisibility(toComment);
        holder.tvReOrder.setVisibility(View.GONE);
        holder.tvToPay.setVisibility(pay);
    }

    /**
     * Each callback gets only the adapter position, so the caller looks up the ChargeOrderDetail
     * in its own list.
     */
    public interface OnItemlickListener {
        void onItemClick(int position);

        void onComment(int position);

        void onReSubscribe(int position);

        void onPay(int position);
    }
}
