/*
 * Lists unpaid charge orders using the item_not_pay_order_list layout, one row per
 * ChargeOrderDetail in the list passed to the constructor. Rows show the station name, start time,
 * status name and amount the same way ChargeOrderAdapter does, but they have no action buttons.
 * The only callback is a row click carrying its position, and it is wired only when a listener was
 * set before the row was bound.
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
 * 未支付订单查询Adapter
 */

public class NotPayOrderAdapter extends RecyclerView.Adapter<NotPayOrderAdapter.RecordHolder>{
    /**
     * Held by reference and may be null, which getItemCount treats as an empty list.
     */
    private List<ChargeOrderDetail> mDatas;
    /**
     * Built once from the first parent's context and then reused for every row.
     */
    private LayoutInflater mInflate;
    private NotPayOrderAdapter.OnItemlickListener onItemlickListener;

    public NotPayOrderAdapter( List<ChargeOrderDetail> mDatas) {
        this.mDatas = mDatas;
    }
    @Override
    public NotPayOrderAdapter.RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (null==mInflate){
            mInflate=LayoutInflater.from(parent.getContext());
        }
        View view=mInflate.inflate(R.layout.item_not_pay_order_list,parent,false);
        NotPayOrderAdapter.RecordHolder holder=new NotPayOrderAdapter.RecordHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(NotPayOrderAdapter.RecordHolder holder, int position) {
        ChargeOrderDetail resultBean=mDatas.get(position);
        holder.tvName.setText(resultBean.getStationName());
        holder.tvTime.setText(resultBean.getStartTime());
        holder.tvState.setText(resultBean.getStatusName());
        // The amount is getOrderTotal times 0.01 passed to NumberHelper.round_down with 2 places,
        // so a total of 500 gives 5 before rounding, followed by 元.
        holder.tvMoney.setText(NumberHelper.round_down(resultBean.getOrderTotal()*0.01,2)+"元");

        // With no listener set, the row gets no click handler. When a handler exists, it reads the
        // listener field at click time.
        if (null!=onItemlickListener){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemlickListener.onItemClick(position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows.
        return mDatas == null ? 0 :
                mDatas.size();
    }
    public void setOnItemlickListener(NotPayOrderAdapter.OnItemlickListener onItemlickListener) {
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


        public RecordHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Receives the adapter position of the clicked row, and the caller resolves the order from its
     * own list.
     */
    public interface OnItemlickListener {
        void onItemClick(int position);
    }
}
