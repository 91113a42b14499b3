/*
 * Lists recharge records in a RecyclerView, with one item_recharge_fee row per ReChargeFee. Each
 * bind writes the recharge date and the recharge amount prefixed with +. It then picks the status
 * text, colour, icon and apply-refund button visibility from the record's refund status string.
 * Status icons are loaded through initRefundIcon with Glide, using the Context passed to the
 * constructor. A tap on the apply-refund button reports its row position to the listener set
 * through setApplyRefundOnClickListener, and is ignored while none is set.
 */
package com.quaberio.chargepoint.adapter.balance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.bean.account.ReChargeFee;

import java.util.List;

public class ReChargeFeeAdapter extends RecyclerView.Adapter<ReChargeFeeAdapter.ReChargeFeeHolder> {
    private List<ReChargeFee> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    public ReChargeFeeAdapter(Context context, List<ReChargeFee> datas) {
        this.mDatas = datas;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public ReChargeFeeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is built once from the first parent's context and reused after that.
        if (null == mInflater) mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.item_recharge_fee, parent, false);
        return new ReChargeFeeHolder(view);
    }

    @Override
    public void onBindViewHolder(final ReChargeFeeHolder holder, @SuppressLint("RecyclerView") final int position) {
        ReChargeFee data = mDatas.get(position);

        holder.refundDate.setText(data.getRechargeDate());
        // Amounts are in cents. A null amount counts as zero, and the division gives a double, so
        // 2550 shows as "25.5元" and null shows as "0.0元".
        String refundMoneyStr = ((data.getRefundMoney() == null ? 0.00 : data.getRefundMoney()) / 100.00) + "元";
        String rechargeMoneyStr = "+" + ((data.getRechargeMoney() == null ? 0.00 : data.getRechargeMoney()) / 100.00) + "元";
        // This view always shows the recharge amount; the refund amount appears only inside the
        // status text.
        holder.refundMoney.setText(rechargeMoneyStr);
        // A null status throws here, because switching on a null String fails. A value outside
        // these cases changes nothing, so a recycled row keeps the previous item's status text,
        // colour, icon and button.
        switch (data.getRefundStatus()) {
            case "1":  //正在退款
                holder.refundStatus.setText(refundMoneyStr + "正在退款中");
                holder.refundStatus.setTextColor(Color.parseColor("#D2A65E"));
                holder.applyRefundBtn.setVisibility(View.GONE);
                initRefundIcon(holder.refundIcon, R.drawable.refunding);
                break;
            case "2":  //已退款
                holder.refundStatus.setText("已退款" + refundMoneyStr);
                holder.refundStatus.setTextColor(Color.parseColor("#70c870"));
                holder.applyRefundBtn.setVisibility(View.GONE);
                initRefundIcon(holder.refundIcon, R.drawable.refunded);
                break;
            // An empty status is handled the same as "3": the success text, green colour and a
            // visible apply-refund button.
            case "":  //充值成功
            case "3":  //未退款
                holder.refundStatus.setText("充值成功");
                holder.applyRefundBtn.setVisibility(View.VISIBLE);
                initRefundIcon(holder.refundIcon, R.drawable.refunded);
                holder.refundStatus.setTextColor(Color.parseColor("#70c870"));
                break;
        }

        //申请退款
        holder.applyRefundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (applyRefundOnClickListener != null)
                    applyRefundOnClickListener.onItemClick(position);
            }
        });
    }

    /**
     * The same drawable serves as the image, the placeholder and the error image, so the view
     * shows it whether or not the load succeeds. The three RequestOptions are applied one after
     * another.
     */
    private void initRefundIcon(ImageView refundIcon, int resId) {
        Glide.with(mContext)
                .load(resId)
                .apply(new RequestOptions()
                        .error(resId)
                )
                .apply(new RequestOptions()
                        .placeholder(resId)
                )
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                ).into(refundIcon);
    }

    class ReChargeFeeHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.refund_date)
        TextView refundDate;
        @Bind(R.id.refund_money)
        TextView refundMoney;
        @Bind(R.id.refund_icon)
        ImageView refundIcon;
        @Bind(R.id.refund_status)
        TextView refundStatus;
        @Bind(R.id.apply_refund_btn)
        Button applyRefundBtn;

        ReChargeFeeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 设置点击事件监听接口
     *
     * @param onItemClickListener
     */
    public void setApplyRefundOnClickListener(applyRefundOnClickListener onItemClickListener) {
        this.applyRefundOnClickListener = onItemClickListener;
    }

    private applyRefundOnClickListener applyRefundOnClickListener;

    public interface applyRefundOnClickListener {
        void onItemClick(int position);

    }
}
