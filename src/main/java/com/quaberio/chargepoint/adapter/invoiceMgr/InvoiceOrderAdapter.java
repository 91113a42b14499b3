/*
 * Shows InvoiceOrder entries as a multi-select list; each row has a check box, a description, a
 * creation date and a total. The checked state is kept on each InvoiceOrder, and onBindViewHolder
 * copies it into the box. A tap on the row container flips that state, updates the box and then
 * tells the OnCheckChargeListener which position changed. Only the tapped row's box is updated,
 * with no adapter notification, because no other entry's state changes.
 */
package com.quaberio.chargepoint.adapter.invoiceMgr;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceOrder;
import com.widget.lib.smoothcheckbox.SmoothCheckBox;

import java.util.List;

public class InvoiceOrderAdapter extends RecyclerView.Adapter<InvoiceOrderAdapter.ViewHolder> {

    private List<InvoiceOrder> mDatas;
    private OnCheckChargeListener onCheckChargeListener;

    public InvoiceOrderAdapter(List<InvoiceOrder> datas) {
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final InvoiceOrder data = mDatas.get(position);
        holder.mTvName.setText(data.getContentDesc());
        holder.mTvDate.setText("订单时间：" + data.getCreateDate());
        // The total arrives in hundredths. It is multiplied by 0.01 and appended using Java's
        // default double text, so 1200 shows as 12.0 before the currency suffix.
        holder.mTvMoney.setText(data.getTotalMoney() * 0.01 + "元");
        // Set on every bind so that a recycled holder shows this entry's state and not the
        // previous row's.
        holder.mCbCheck.setChecked(data.getCheck(), false);

        holder.mRlContailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is flipped first and the box then copies it, so the model and the view
                // agree. The listener is called last and sees the new state.
                data.setCheck(!data.getCheck());
                holder.mCbCheck.setChecked(data.getCheck(), false);
                if (onCheckChargeListener != null) {
                    onCheckChargeListener.onItemCharge(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rl_contailer)
        RelativeLayout mRlContailer;
        @Bind(R.id.cb_check)
        SmoothCheckBox mCbCheck;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_date)
        TextView mTvDate;
        @Bind(R.id.tv_money)
        TextView mTvMoney;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnCheckChargeListener(OnCheckChargeListener onCheckChargeListener) {
        this.onCheckChargeListener = onCheckChargeListener;
    }

    /**
     * Gets the position captured at bind time, after that entry's check flag has flipped.
     */
    public interface OnCheckChargeListener {
        void onItemCharge(int postion);
    }
}
