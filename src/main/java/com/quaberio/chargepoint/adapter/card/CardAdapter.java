/*
 * Shows charge cards in a RecyclerView, one item_card_list row per ChargeCard in the list passed
 * to the constructor. onCreateViewHolder inflates a row, and CardHolder fills its fields through
 * ButterKnife. onBindViewHolder writes the card's number, name, station, type and balance, and
 * shows the tips view for any card type other than 1. After layout it sizes the background image
 * from its width and the app's card ratio, then loads the card picture into it with Picasso. A
 * click listener, if one is set before a row is bound, receives that row's position and card.
 */
package com.quaberio.chargepoint.adapter.card;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.bean.my.ChargeCard;
import com.quaberio.chargepoint.utils.PicassoUtil;
import com.module.util.lang.StringUtils;
import com.squareup.picasso.Callback;

import java.math.BigDecimal;
import java.util.List;

/**
 * @Description: 充电卡适配器
 */

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {
    /**
     * Created on the first onCreateViewHolder call from the parent's context and reused for every
     * later row.
     */
    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied; a null list gives a count of zero.
     */
    private List<ChargeCard> mDatas;

    public CardAdapter(List<ChargeCard> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mInflater == null)
            mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.item_card_list, parent, false);
        return new CardHolder(view);
    }

    @Override
    public void onBindViewHolder(final CardHolder holder, final int position) {
        final ChargeCard chargeCard = mDatas.get(position);
        // The card_no string resource is used as a format pattern, with the card number as its
        // argument.
        holder.tvNo.setText(String.format(BaseApplication.getInstance().getString(R.string.card_no), chargeCard.getCardNo()));
        holder.tvName.setText(chargeCard.getCardName());
        holder.tvStationName.setText(chargeCard.getStationName());
        // Posting defers the sizing until the image view has been laid out, because its measured
        // width can still be 0 before that.
        holder.mTvCardBg.post(new Runnable() {
            @Override
            public void run() {
                //动态设置高度
                int width = holder.mTvCardBg.getMeasuredWidth();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.mTvCardBg.getLayoutParams();
                BigDecimal bgWidth = new BigDecimal(width);
                BigDecimal cardRatio = new BigDecimal(BaseApplication.getInstance().getCardRatio().doubleValue());
                // Height is width divided by the card ratio, kept to 5 decimals with HALF_UP, and
                // intValue then drops the fraction. For example, a width of 1000 and a ratio of
                // 1.6 give 625.00000, so the height is 625. A ratio of zero would make divide
                // throw ArithmeticException.
                int bgHeight = bgWidth.divide(cardRatio, 5, BigDecimal.ROUND_HALF_UP).intValue();
                lp.height = bgHeight;
                holder.mTvCardBg.setLayoutParams(lp);
                //设置背景图片
                PicassoUtil.with(BaseApplication.getInstance()).load(chargeCard.getBgPath()).placeholder(R.mipmap.card_bg).error(R.mipmap.card_bg)
                        .into(holder.mTvCardBg, new Callback() {
                            @Override
                            public void onSuccess() {
                                // The image is stretched with FIT_XY when the card has a
                                // background path, and centred otherwise.
                                if (!StringUtils.isEmpty(chargeCard.getBgPath())) {
                                    holder.mTvCardBg.setScaleType(ImageView.ScaleType.FIT_XY);
                                } else {
                                    holder.mTvCardBg.setScaleType(ImageView.ScaleType.CENTER);
                                }
                            }

                            @Override
                            public void onError() {

                            }
                        });
            }
        });
        //设置充电卡类型
        if (chargeCard.getCardType() != 1) {
            holder.tvTips.setVisibility(View.VISIBLE);
        } else {
            holder.tvTips.setVisibility(View.GONE);
        }
        holder.tvType.setText(chargeCard.getCardTypeName());
        holder.tvBalance.setText(chargeCard.getBalance());

        // The listener is checked at bind time, so rows bound before setOnItemClickListener is
        // called get no click handler until they are bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured when this row was bound.
                    onItemClickListener.onClick(position, chargeCard);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position, ChargeCard chargeCard);
    }

    /**
     * The fields are package-private so the view binder can assign them directly.
     */
    class CardHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_card_type)
        TextView tvType;
        @Bind(R.id.tv_card_balance)
        TextView tvBalance;
        @Bind(R.id.tv_card_no)
        TextView tvNo;
        @Bind(R.id.tv_card_name)
        TextView tvName;
        @Bind(R.id.tv_tips)
        TextView tvTips;
        @Bind(R.id.tv_card_bg)
        ImageView mTvCardBg;
        @Bind(R.id.rl_card_container)
        RelativeLayout rlContainer;
        @Bind(R.id.tv_station_name)
        TextView tvStationName;

        public CardHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from itemView; they stay null until this call.
            ButterKnife.bind(this, itemView);
        }
    }
}
