/*
 * Shows a list of EvaluationInfo reviews in a RecyclerView, one item_evaluation row each, with the
 * author's photo, name, score, date and text plus a four-column grid of attached pictures.
 * onCreateViewHolder inflates the row, and its holder binds the views through ButterKnife.
 * onBindViewHolder then fills those views from the item at that position. A tap on a grid picture
 * is passed to the OnDocItemClickListener set on the adapter, which is read at tap time.
 */
package com.quaberio.chargepoint.adapter.site;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.gallery.model.PhotoInfo;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.bean.site.EvaluationInfo;
import com.quaberio.chargepoint.utils.PicassoUtil;
import com.quaberio.chargepoint.widget.picgrid.PicGridView;
import com.quaberio.chargepoint.widget.picgrid.adapter.PicGridAdapter;

import java.util.List;

public class EvaluationAdapter extends RecyclerView.Adapter<EvaluationAdapter.FViewHolder> {

    private List<EvaluationInfo> mDatas;




    public EvaluationAdapter( List<EvaluationInfo> list) {

        this.mDatas = list;
    }

    @Override
    public FViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_evaluation, parent, false);
        FViewHolder viewHolder = new FViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FViewHolder holder, int position) {
        EvaluationInfo info = mDatas.get(position);
        List<String> photoInfos = info.getFilePathList();

        // Loads the photo through PicassoUtil with the application context; my_pic_moren is shown
        // while loading and again if the load fails.
        PicassoUtil.with(BaseApplication.getInstance()).load(info.getCusPhoto()).placeholder(R.mipmap.my_pic_moren)
                .error(R.mipmap.my_pic_moren).into(holder.mHead);

        holder.picGridDoc.setNumColumns(4);
        // A new grid adapter is built on each bind, so a recycled holder never keeps the previous
        // item's pictures.
        holder.picAdapter = new PicGridAdapter(photoInfos);;
        holder.picGridDoc.setAdapter(holder.picAdapter);

        holder.mTvTitle.setText(info.getCusName());
        holder.mRbSiteScore.setRating(info.getScore());
        holder.mTvDate.setText(info.getCreateDate());
        holder.mTvContent.setText(info.getContent());

        // The listener field is checked when a picture is tapped, not when the row is bound, so a
        // listener set after binding still receives taps from rows already shown.
        holder.picAdapter.setOnPicClickListener(new PicGridAdapter.OnPicClickListener() {
            @Override
            public void onNormalClick(List<PhotoInfo> list, int index) {
                if (onDocItemClickListener != null) {
                    onDocItemClickListener.onPicClick(list, index);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return mDatas == null ? 0 : mDatas.size();
    }

    private OnDocItemClickListener onDocItemClickListener;

    public void setOnDocItemClickListener(OnDocItemClickListener onPicDocItemClickListener) {
        this.onDocItemClickListener = onPicDocItemClickListener;
    }

    public interface OnDocItemClickListener {
        void onPicClick(List<PhotoInfo> list, int index);
    }


    class FViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_head)
        ImageView mHead;

        @Bind(R.id.pic_grid_doc)
        PicGridView picGridDoc;
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_date)
        TextView mTvDate;
        @Bind(R.id.tv_site_content)
        TextView mTvContent;
        @Bind(R.id.rb_site_score)
        RatingBar mRbSiteScore;

        /**
         * Holds the grid adapter from the latest bind; ButterKnife does not bind this field.
         */
        PicGridAdapter picAdapter;

        public FViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

}
