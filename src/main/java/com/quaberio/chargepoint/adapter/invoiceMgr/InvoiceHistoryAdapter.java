/*
 * Shows past invoices in a RecyclerView, one row per InvoiceHistory entry. onCreateViewHolder
 * inflates the row layout, and the ViewHolder binds its views through ButterKnife.
 * onBindViewHolder then fills the row from the entry at that position and styles the type badge by
 * the entry's act value. A tap on the row container is passed to the listener set through
 * setOnItemClickListener, with the position and the entry. The constructor stores the caller's
 * list reference, so later changes to that list show once the adapter is notified.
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
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceHistory;

import java.util.List;

public class InvoiceHistoryAdapter extends RecyclerView.Adapter<InvoiceHistoryAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Rows to show. May be null, in which case getItemCount reports zero rows.
     */
    private List<InvoiceHistory> mDatas;
    private OnItemClickListener onItemClickListener;

    public InvoiceHistoryAdapter(List<InvoiceHistory> datas) {
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once, from the first parent's context, and reused for every
        // later row.
        if (mInflater == null)
            mInflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(mInflater.inflate(R.layout.item_invoice_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final InvoiceHistory data = mDatas.get(position);
        holder.mTvOrderCode.setText(data.getCode());
        holder.mTvName.setText(data.getStationName());
        holder.mTvContent.setText(data.getInvoiceTypeName());
        // Money arrives in hundredths and is divided by 100 with plain double math, so 1234 shows
        // as 12.34; the result is shown with two decimals.
        holder.mTvMoney.setText("开票金额：" + String.format("%.2f", data.getInvoiceMoney() * 0.01) + "元");
        holder.mTvDate.setText(data.getCreateDate());
        holder.mTvType.setText(data.getActName());
        // An act value of 1 gets the filled badge with opaque white text. Any other value gets the
        // grey badge with grey_700 text. Both branches set the background and the color, so a
        // recycled holder keeps nothing from its previous row.
        if (data.getAct() == 1) {
            holder.mTvType.setBackgroundResource(R.drawable.shape_card_type);
            holder.mTvType.setTextColor(0xFFFFFFFF);
        } else {
            holder.mTvType.setBackgroundResource(R.drawable.shape_card_type_grey);
            holder.mTvType.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.grey_700));
        }

        // Each bind sets a new listener, replacing the one left from the holder's previous row.
        // onItemClickListener is read at click time, so a listener set after binding still
        // receives clicks.
        holder.mRlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_type)
        TextView mTvType;
        @Bind(R.id.tv_order_code)
        TextView mTvOrderCode;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.tv_money)
        TextView mTvMoney;
        @Bind(R.id.tv_date)
        TextView mTvDate;
        @Bind(R.id.rl_container)
        RelativeLayout mRlContainer;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the position captured when the row was bound, together with the entry shown there.
     */
    public interface OnItemClickListener {
        void onClick(int position, InvoiceHistory invoiceHistory);
    }
}
