/*
 * Lists InvoiceType choices in a RecyclerView as a single-choice group. Each row's look comes from
 * the entry's check and canClick flags: a checked row is highlighted, and an unchecked row shows
 * normal text if it can be clicked and grey text if not. A click on a clickable row clears check
 * on every entry, checks the tapped one, redraws the whole list and then reports the position to
 * the OnCheckChargeListener. The selection is stored in the InvoiceType objects themselves, so the
 * caller's list reflects it.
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
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceType;

import java.util.List;

public class InvoiceInfoAdapter extends RecyclerView.Adapter<InvoiceInfoAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private OnCheckChargeListener onCheckChargeListener;
    private List<InvoiceType> mData;

    public InvoiceInfoAdapter(List<InvoiceType> data) {
        mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mInflater == null)
            mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.item_invoice_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String content = mData.get(position).getContent();
        holder.mTvTitle.setText(content);
        // check wins over canClick, so a checked entry is highlighted even when canClick is false.
        // Every branch sets both the background and the text color, so a recycled holder keeps
        // nothing from its previous row.
        if (mData.get(position).getCheck()) {
            holder.mContailer.setBackgroundResource(R.drawable.rb_bg_01f);
            holder.mTvTitle.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.common_white));
        } else {
            if (mData.get(position).getCanClick()) {
                holder.mContailer.setBackgroundResource(R.drawable.rb_bg_01t);
                holder.mTvTitle.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.txt_normal_black));
            } else {
                holder.mContailer.setBackgroundResource(R.drawable.rb_bg_01t);
                holder.mTvTitle.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.grey_400));
            }
        }

        holder.mContailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on an entry whose canClick is false does nothing and does not call the
                // listener. The flag is read again at click time, so a change made after binding
                // is honoured.
                if (mData.get(position).getCanClick()) {
                    // Clearing every entry first means that after the click only the tapped entry
                    // is checked. For example, with three entries and entry 0 checked, tapping
                    // entry 2 leaves only entry 2 checked.
                    for (InvoiceType data : mData) {
                        data.setCheck(false);
                    }
                    mData.get(position).setCheck(true);
                    // The whole list is rebound because the row that was checked before, wherever
                    // it sits, must lose its highlight.
                    notifyDataSetChanged();
                    if (onCheckChargeListener != null) {
                        onCheckChargeListener.onItemCharge(position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.ll_container)
        LinearLayout mContailer;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnCheckChargeListener(OnCheckChargeListener onCheckChargeListener) {
        this.onCheckChargeListener = onCheckChargeListener;
    }

    /**
     * Called after the selection has moved and the list has been told to redraw, with the position
     * captured at bind time.
     */
    public interface OnCheckChargeListener {
        void onItemCharge(int postion);
    }
}
