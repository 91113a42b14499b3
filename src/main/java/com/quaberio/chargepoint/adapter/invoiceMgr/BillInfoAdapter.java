/*
 * Lists invoice titles in a RecyclerView, one item_bill_info row per BillInfo. onBindViewHolder
 * writes the invoice name and type name. It sets the check box from the default flag and attaches
 * four click handlers: the row, the default area, edit and delete. Each handler forwards the row's
 * position to the one OnCheckClickListener, which is read at click time and may be null. A null
 * list is shown as empty.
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
import com.quaberio.chargepoint.bean.invoiceMgr.BillInfo;
import com.widget.lib.smoothcheckbox.SmoothCheckBox;

import java.util.List;

/**
 * 发票开具抬头适配器
 */
public class BillInfoAdapter extends RecyclerView.Adapter<BillInfoAdapter.FviewHolder> {
    /**
     * Held by reference from the constructor. getItemCount tolerates null, but binding reads the
     * list directly.
     */
    private List<BillInfo> mDatas;

    /**
     * One listener receives all four kinds of click. While it is null, every click is dropped.
     */
    private OnCheckClickListener onBillInfoClickListener;

    public BillInfoAdapter(List<BillInfo> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public FviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_bill_info, parent, false);
        return new FviewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FviewHolder holder, final int position) {
        final BillInfo billInfo = mDatas.get(position);
        holder.rlName.setText(billInfo.getInvoiceName());
        holder.mTvType.setText(billInfo.getTypeName());
        // The check box is made non-clickable and only shows data. Its state is set from isDefault
        // on every bind, and a change of default goes through the default area's onDefault
        // callback instead.
        holder.mCbCheck.setClickable(false);
        // Only a value of 1 counts as default. The else branch is needed because a reused holder
        // would otherwise keep the previous row's check state.
        if (billInfo.getIsDefault() == 1) {
            holder.mCbCheck.setChecked(true);
        } else {
            holder.mCbCheck.setChecked(false);
        }
        // The taxpayer number text is filled only for type 2, but the view ends up GONE in both
        // branches.
        if (billInfo.getType() == 2) {
            holder.ratepayerNo.setVisibility(View.GONE);
            holder.ratepayerNo.setText("纳税人识别号:" + billInfo.getTaxCertificate());
        } else {
            holder.ratepayerNo.setVisibility(View.GONE);
        }

        // Each handler captures this bind's position, so a row reports the index it had when it
        // was last bound.
        holder.llOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBillInfoClickListener != null) {
                    onBillInfoClickListener.onItem(position);
                }
            }
        });

        holder.rlEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBillInfoClickListener != null) {
                    onBillInfoClickListener.onEdit(position);
                }
            }
        });

        holder.rlDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBillInfoClickListener != null) {
                    onBillInfoClickListener.onDelete(position);
                }
            }
        });

        holder.mLlDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBillInfoClickListener != null) {
                    onBillInfoClickListener.onDefault(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so an adapter built with null shows nothing.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Takes effect for rows that are already bound, because the handlers read this field when
     * clicked.
     */
    public void setOnBillInfoClickListener(OnCheckClickListener onBillInfoClickListener) {
        this.onBillInfoClickListener = onBillInfoClickListener;
    }

    /**
     * 事件监听
     */
    public interface OnCheckClickListener {
        /**
         * onItem comes from the whole row, onDefault from the default area, onEdit from the edit
         * button and onDelete from the delete button.
         */
        void onItem(int position);

        void onDefault(int position);

        void onEdit(int position);

        void onDelete(int position);
    }

    /**
     * Its fields are set by the matching ViewBinder when ButterKnife.bind runs in the constructor.
     */
    public class FviewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_company)
        TextView rlName;
        @Bind(R.id.tv_ratepayer_no)
        TextView ratepayerNo;
        @Bind(R.id.rl_deleteBtn)
        TextView rlDeleteBtn;
        @Bind(R.id.rl_editBtn)
        TextView rlEditBtn;
        @Bind(R.id.cb_check)
        SmoothCheckBox mCbCheck;
        @Bind(R.id.ll_default)
        LinearLayout mLlDefault;
        @Bind(R.id.ll_out)
        LinearLayout llOut;
        @Bind(R.id.tv_type)
        TextView mTvType;

        public FviewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
