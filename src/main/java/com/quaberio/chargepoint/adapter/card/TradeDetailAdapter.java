/*
 * Lists trade records in a RecyclerView, one item_trade_detail row per TradeDetail. Each row shows
 * the trade description, a signed amount and the creation date. The stored money value is
 * multiplied by 0.01, rounded down to two places through NumberHelper and suffixed with 元. Detail
 * type 2 gets a "+" prefix and type 1 gets a "-" prefix.
 */
package com.quaberio.chargepoint.adapter.card;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.bean.my.TradeDetail;
import com.quaberio.chargepoint.utils.NumberHelper;

import java.util.List;

/*
 *  交易明细
 */
public class TradeDetailAdapter extends RecyclerView.Adapter<TradeDetailAdapter.FViewHolder> {

    /**
     * Held by reference; a null list gives a count of zero.
     */
    private List<TradeDetail> mDatas;

    public TradeDetailAdapter(List<TradeDetail> data) {
        this.mDatas = data;
    }

    class FViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_balance)
        TextView mTvBalance;
        @Bind(R.id.tv_date)
        TextView mTvDate;
        @Bind(R.id.rl_title)
        RelativeLayout mRlTitle;

        public FViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through the matching view binder before onBindViewHolder uses
            // them.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public FViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade_detail, parent, false);
        return new FViewHolder(item);
    }

    @Override
    public void onBindViewHolder(FViewHolder holder, int position) {
        TradeDetail tradeDetail = mDatas.get(position);
        holder.mTvTitle.setText(tradeDetail.getTradeDesc());
        // Money is treated as hundredths, so a value of 12345 becomes 123.45 before rounding; with
        // detail type 2 it is shown as "+123.45元".
        if (tradeDetail.getDetailType() == 2) {
            holder.mTvBalance.setText("+" + NumberHelper.round_down(tradeDetail.getMoney().doubleValue() * 0.01D, 2) + "元");
        } else if (tradeDetail.getDetailType() == 1) {
            holder.mTvBalance.setText("-" + NumberHelper.round_down(tradeDetail.getMoney().doubleValue() * 0.01D, 2) + "元");
        }
        holder.mTvDate.setText(tradeDetail.getCreateDate());
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public interface OnItemClickListener {

    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
