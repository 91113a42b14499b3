/*
 * Lists InvoiceOrderDetail entries in a RecyclerView; each row shows a name, a cost breakdown and
 * a creation date. onBindViewHolder builds the breakdown from up to three costs, each stored in
 * hundredths. It scales each cost by 0.01 and formats it with NumberUtil.format before adding a
 * labelled line.
 */
package com.quaberio.chargepoint.adapter.invoiceMgr;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceOrderDetail;
import com.module.util.lang.NumberUtil;

import java.util.List;

public class InvoiceOrderDetailAdapter extends RecyclerView.Adapter<InvoiceOrderDetailAdapter.ViewHolder> {

    private List<InvoiceOrderDetail> mDatas;

    public InvoiceOrderDetailAdapter(List<InvoiceOrderDetail> datas) {
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice_order_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InvoiceOrderDetail data = mDatas.get(position);
        holder.mTvName.setText(data.getName());
        // A cost of zero is left out entirely, and if all three are zero the content stays empty.
        // For example, a charge cost of 500, a service cost of 0 and a parking cost of 200 give
        // two lines, the charge line first and then the parking line.
        String content = "";
        if (data.getChargeCost() != 0)
            content += "充电费：" + NumberUtil.format(data.getChargeCost() * 0.01) + "元\n";
        if (data.getServerCost() != 0)
            content += "服务费：" + NumberUtil.format(data.getServerCost() * 0.01) + "元\n";
        if (data.getParkCost() != 0)
            content += "停车费：" + NumberUtil.format(data.getParkCost() * 0.01) + "元\n";
        // drop the trailing line break
        holder.mTvContent.setText(content.length() > 0 ? content.substring(0, content.length() - 1) : content);
        holder.mTvDate.setText("创建时间：" + data.getCreateDate());
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list. The constructor stores whatever it is given without checking
        // it.
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.tv_date)
        TextView mTvDate;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
