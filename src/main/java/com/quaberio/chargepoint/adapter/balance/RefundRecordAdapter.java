/*
 * Lists refund requests in a RecyclerView, with one item_refund_record row per RemainRefund. Each
 * bind fills labelled lines for the application time, order code, formatted amount, refund method,
 * account and real name. It then styles the status label from the numeric status and decides from
 * it whether a remark line is shown. WAIT, FAIL and SUCCESS from RemainRefund.Status each get
 * their own label background. FAIL shows the failure reason in the remark, and SUCCESS shows the
 * payment time.
 */
package com.quaberio.chargepoint.adapter.balance;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.bean.account.RemainRefund;

import java.math.BigDecimal;
import java.util.List;

public class RefundRecordAdapter extends RecyclerView.Adapter<RefundRecordAdapter.RefundRecordHolder> {

    private List<RemainRefund> mDatas;
    private LayoutInflater mInflater;

    public RefundRecordAdapter(List<RemainRefund> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public RefundRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's context and reused for later rows.
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
        View view = mInflater.inflate(R.layout.item_refund_record, parent, false);
        return new RefundRecordHolder(view);
    }

    @Override
    public void onBindViewHolder(RefundRecordHolder holder, int position) {
        RemainRefund remainRefund = mDatas.get(position);
        holder.mTvDate.setText("申请时间：" + remainRefund.getCreateDate());
        holder.mTvOrderCode.setText("订单编号：" + remainRefund.getOrderCode());
        // The amount is in cents and shown with two decimals: 2550 becomes 25.50. longValue()
        // drops any fractional part, and getMoney() must not be null.
        String s = BigDecimal.valueOf(remainRefund.getMoney().longValue(), 2).toPlainString();
        // The remain_money string receives the two-decimal amount and is parsed as HTML, so any
        // markup in that resource is rendered rather than shown as text.
        holder.mTvMoney.setText(Html.fromHtml(String.format(BaseApplication.getInstance().getString(R.string.remain_money), s)));
        holder.mTvWay.setText("退回方式：" + remainRefund.getPayModelName());
        holder.mTvAccount.setText("退回账号：" + remainRefund.getPayAccount());
        holder.mTvRealname.setText("真实名称：" + remainRefund.getRealName());
        holder.mTvType.setText(remainRefund.getStatusName());
        // The remark is hidden first because holders are recycled. Only the FAIL and SUCCESS
        // branches show it again, with new text.
        holder.mTvRemark.setVisibility(View.GONE);
        // With a null status, or one that matches none of the three values, the label keeps the
        // colour and background the recycled row last set.
        if (remainRefund.getStatus() != null) {
            // The status is compared by intValue() against each enum constant's getValue().
            if (remainRefund.getStatus().intValue() == RemainRefund.Status.WAIT.getValue()) {
                holder.mTvType.setTextColor(Color.WHITE);
                holder.mTvType.setBackgroundResource(R.drawable.shape_corners_type_wait);
            } else if (remainRefund.getStatus().intValue() == RemainRefund.Status.FAIL.getValue()) {
                holder.mTvType.setTextColor(Color.WHITE);
                holder.mTvType.setBackgroundResource(R.drawable.shape_corners_type_grep);
                holder.mTvRemark.setVisibility(View.VISIBLE);
                holder.mTvRemark.setText("失败原因：" + remainRefund.getDesc());
            } else if (remainRefund.getStatus().intValue() == RemainRefund.Status.SUCCESS.getValue()) {
                holder.mTvType.setTextColor(Color.WHITE);
                holder.mTvType.setBackgroundResource(R.drawable.shape_corners_type);
                holder.mTvRemark.setVisibility(View.VISIBLE);
                holder.mTvRemark.setText("付款时间：" + remainRefund.getPayTime());
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    class RefundRecordHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_order_code)
        TextView mTvOrderCode;
        @Bind(R.id.tv_date)
        TextView mTvDate;
        @Bind(R.id.tv_type)
        TextView mTvType;
        @Bind(R.id.tv_money)
        TextView mTvMoney;
        @Bind(R.id.tv_way)
        TextView mTvWay;
        @Bind(R.id.tv_account)
        TextView mTvAccount;
        @Bind(R.id.tv_realname)
        TextView mTvRealname;
        @Bind(R.id.tv_remark)
        TextView mTvRemark;

        public RefundRecordHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
