/*
 * Shows a list of SiteInfo sites in a RecyclerView, with one item_site_msg row per site.
 * onCreateViewHolder inflates a row, and FViewHolder binds its views through ButterKnife.
 * onBindViewHolder hands the site at the position to fillView, which loads the cover picture,
 * writes the name, score and charge and comment counts, and attaches a click handler. Clicks go to
 * the OnItemClickListener registered through setOnItemClickListener, and nothing is reported while
 * none is set.
 */
package com.quaberio.chargepoint.adapter.adapter;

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
import com.quaberio.chargepoint.utils.PicassoUtil;

import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.FViewHolder> {

    private List<SiteInfo> mDatas;
    private LayoutInflater mInflater;

    public CollectionAdapter(List<SiteInfo> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public FViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and then reused for every
        // later row.
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
        // Passing false lets the RecyclerView attach the row itself, while the parent still
        // supplies the layout params.
        View view = mInflater.inflate(R.layout.item_site_msg, parent, false);
        return new FViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FViewHolder holder, int position) {
        fillView(holder, mDatas.get(position), position);
    }

    private void fillView(FViewHolder holder, final SiteInfo siteInfo, final int position) {
        final BaseApplication app = BaseApplication.getInstance();
        PicassoUtil.with(app).load(siteInfo.getCoverPic()).placeholder(R.mipmap.bg_station_pic).
                error(R.mipmap.bg_station_pic).into(holder.ivSite);
        holder.tvSiteName.setText(siteInfo.getName());
        // getScore() must not be null. The same value drives both the rating bar and its text
        // label.
        holder.rbSiteScore.setRating(siteInfo.getScore().floatValue());
        holder.tvSiteScore.setText(siteInfo.getScore().toString());
        // The site_content format string gets the charge count as its first argument and the
        // comment count as its second.
        holder.tvSiteContent.setText(String.format(app.getString(R.string.site_content), siteInfo.getChargeNum(), siteInfo.getCommentNum()));
        // A new listener is set on every bind and replaces the one left from the row's previous
        // item. It reports the position and the site captured at that bind.
        holder.rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, siteInfo.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class FViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_site)
        ImageView ivSite;
        @Bind(R.id.tv_site_name)
        TextView tvSiteName;
        @Bind(R.id.rb_site_score)
        RatingBar rbSiteScore;
        @Bind(R.id.tv_site_score)
        TextView tvSiteScore;
        @Bind(R.id.tv_site_distance)
        TextView tvSiteDistance;
        @Bind(R.id.tv_site_content)
        TextView tvSiteContent;
        @Bind(R.id.rl_container)
        RelativeLayout rlContainer;

        public FViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This stays null until setOnItemClickListener is called, and row clicks are ignored while it
     * is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Long siteId);
    }
}
