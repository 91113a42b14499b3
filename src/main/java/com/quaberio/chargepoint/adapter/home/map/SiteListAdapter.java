/*
 * Shows a list of charging sites in a RecyclerView, one item_site_list row per SiteInfo in the
 * caller's list. onCreateViewHolder inflates a row, and the holder's constructor binds its views.
 * onBindViewHolder takes the site at the given position and passes it to fillView, which writes
 * the name, cover image, badge, score, distance and four availability counts. A tap on the row
 * container is forwarded, with the position and site id, to an optional listener that can be set
 * at any time.
 */
package com.quaberio.chargepoint.adapter.home.map;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.bean.site.SiteInfo;
import com.quaberio.chargepoint.utils.NumberHelper;
import com.quaberio.chargepoint.utils.PicassoUtil;

import java.util.List;

/**
 * 站点列表适配器
 */
public class SiteListAdapter extends RecyclerView.Adapter<SiteListAdapter.FViewHolder> {
    /**
     * Read only when a click happens, so a listener set after rows are bound still receives their
     * clicks. While it is null, clicks are ignored.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Stored as the caller's reference, not copied. It must not be null, because getItemCount
     * calls size on it without a check.
     */
    private List<SiteInfo> mDatas;
    /**
     * Created on the first onCreateViewHolder call and reused for every later row.
     */
    private LayoutInflater mInflater;

    public SiteListAdapter(List<SiteInfo> datas) {
        mDatas = datas;
    }

    @Override
    public FViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the context of the first parent seen and is kept for the life of
        // the adapter.
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
        // Passing the parent lets the row get the RecyclerView's layout params, while false leaves
        // attaching the row to the RecyclerView.
        View view = mInflater.inflate(R.layout.item_site_list, parent, false);
        return new FViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FViewHolder holder, int position) {
        SiteInfo data = mDatas.get(position);
        fillView(holder, data, position);
    }

    private void fillView(final FViewHolder holder, final SiteInfo childInfo, final int position) {
        holder.mTvTitle.setText(childInfo.getName());
        // Images are loaded with the application context rather than the row's context.
        Context context = BaseApplication.getInstance();
        // Sites flagged as resting use the rest background as both placeholder and error image.
        // Other sites load their cover picture, with the station background as placeholder and
        // error image. Both cases resize to 300x300 and center-crop into the header.
        if (childInfo.getRest()) {
            PicassoUtil.with(context)
                    .load("")
                    .placeholder(R.mipmap.bg_station_rest)
                    .error(R.mipmap.bg_station_rest)
                    .resize(300, 300)
                    .centerCrop()
                    .into(holder.mIvHeader);
        } else {
            PicassoUtil.with(context)
                    .load(childInfo.getCoverPic())
                    .placeholder(R.mipmap.bg_station_pic)
                    .error(R.mipmap.bg_station_pic)
                    .resize(300, 300)
                    .centerCrop()
                    .into(holder.mIvHeader);
        }
        // A union value of 1 shows the league badge and 2 hides it. Any other value leaves the
        // badge as the reused holder last had it.
        if (childInfo.getUnion().intValue() == 1) {
            holder.mIvBadge.setVisibility(View.VISIBLE);
            holder.mIvBadge.setBackgroundResource(R.mipmap.ico_league);
        } else if (childInfo.getUnion().intValue() == 2) {
            holder.mIvBadge.setVisibility(View.GONE);
        }
        // The same score feeds the rating bar's stars and the text next to them.
        holder.rbSiteScore.setRating(childInfo.getScore().floatValue());//评分
        holder.tvSiteScore.setText(String.valueOf(childInfo.getScore()));//评分文字
        // Distances above 1000 are shown in kilometres. For example, 2345 becomes round_up(2.345,
        // 2) followed by km, while 1000 or less, such as 1000, stays as 1000m.
        holder.tvSiteDistance.setText(childInfo.getDistance() > 1000 ? NumberHelper.round_up(childInfo.getDistance() * 0.001, 2) + "km" : childInfo.getDistance() + "m");
        holder.tvEasyNum.setText(String.valueOf(childInfo.getEasyAvailable()));
        holder.tvFastNum.setText(String.valueOf(childInfo.getFastAvailable()));
        holder.tvSlowNum.setText(String.valueOf(childInfo.getSlowAvailable()));
        holder.tvBicycleNum.setText(String.valueOf(childInfo.getBicycleAvailable()));

        // A new listener replaces the old one on each bind. It captures this bind's position and
        // site, so the id passed on click is always that of the site last shown in the row.
        holder.mRlContailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, childInfo.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports the live size of the shared list, so the caller's changes to it count from the
        // next layout onward.
        return mDatas.size();
    }

    /**
     * 设置条目点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Replaces any earlier listener; passing null turns click forwarding off.
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The fields are filled by the matching ViewBinder during construction, and fillView relies on
     * all of them being set.
     */
    class FViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_header)
        ImageView mIvHeader;
        @Bind(R.id.iv_badge)
        ImageView mIvBadge;
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.rb_site_score)
        RatingBar rbSiteScore;//评分
        @Bind(R.id.tv_site_score)
        TextView tvSiteScore;//评分
        @Bind(R.id.tv_site_distance)
        TextView tvSiteDistance;//距离
        @Bind(R.id.tv_easy_num)
        TextView tvEasyNum;
        @Bind(R.id.tv_fast_num)
        TextView tvFastNum;//快速枪数量
        @Bind(R.id.tv_slow_num)
        TextView tvSlowNum;//慢速枪数量
        @Bind(R.id.tv_bicycle_num)
        TextView tvBicycleNum;//自行车桩数量
        @Bind(R.id.rl_contailer)
        RelativeLayout mRlContailer;

        public FViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 事件监听
     */
    public interface OnItemClickListener {
        /**
         * Receives the position captured at bind time and the site's id from getId.
         */
        void onItemClick(int postion, Long id);
    }
}
