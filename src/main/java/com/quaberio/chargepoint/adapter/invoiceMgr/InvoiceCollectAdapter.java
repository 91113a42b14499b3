/*
 * Lists invoice summaries by station in a RecyclerView, one item_invoice_collect row per
 * InvoiceCollectInfo. Each row shows the station name and a labelled invoiceable total converted
 * from the stored amount. A tap on the row container forwards the position to an optional
 * listener. The listener is read at click time and may be set before or after binding.
 */
package com.quaberio.chargepoint.adapter.invoiceMgr;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceCollectInfo;
import com.module.util.lang.NumberUtil;

import java.util.List;

/**
 * 发票汇总列表适配
 */
public class InvoiceCollectAdapter extends RecyclerView.Adapter<InvoiceCollectAdapter.ViewHolder> {
    /**
     * Held by reference and never null-checked, so a null list fails in getItemCount.
     */
    private List<InvoiceCollectInfo> mDatas;
    /**
     * Null until set. Clicks made while it is null are ignored.
     */
    private OnClickListener onClickListener;

    public InvoiceCollectAdapter(List<InvoiceCollectInfo> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_invoice_collect, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        InvoiceCollectInfo invoiceInfo = mDatas.get(position);
        holder.mTvStationName.setText(invoiceInfo.getStationName());
        // The total is scaled by 0.01 before formatting to two digits, with the yuan unit
        // appended. For example, 12345 becomes getDigits(123.45, 2) between the label and 元.
        holder.mTvMoney.setText("可开发票订单总金额：" + NumberUtil.getDigits(invoiceInfo.getTotalMoney() * 0.01, 2) + "元");

        // The handler captures the position of this bind, and it is replaced each time the holder
        // is rebound.
        holder.mLlContailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Uses the live size of the caller's list.
        return mDatas.size();
    }

    /**
     * The new listener also applies to rows bound before this call.
     */
    public void setOnAdapterClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 事件监听
     */
    public interface OnClickListener {
        void onItem(int position);
    }

    /**
     * Its fields are assigned by the matching ViewBinder during construction, before
     * onBindViewHolder uses them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_station_name)
        TextView mTvStationName;
        @Bind(R.id.tv_money)
        TextView mTvMoney;
        @Bind(R.id.ll_contailer)
        LinearLayout mLlContailer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
