/*
 * Shows feedback records in a RecyclerView, one item_feedback row per FeedbackInfo. Each bind
 * fills in the texts, styles the status label by its status code, and shows the remark block only
 * when a remark exists. It also gives the row's PicGridView a new PicGridAdapter over the record's
 * file paths. Picture taps from that grid go to the listener set with setOnDocItemClickListener,
 * if there is one, together with the tapped index.
 */
package com.quaberio.chargepoint.adapter.feedback;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.gallery.model.PhotoInfo;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.bean.feedback.FeedbackInfo;
import com.quaberio.chargepoint.widget.picgrid.PicGridView;
import com.quaberio.chargepoint.widget.picgrid.adapter.PicGridAdapter;

import java.util.List;

/**
 * 故障反馈适配器
 */
public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.FViewHolder> {
    /**
     * May be null, in which case getItemCount returns 0.
     */
    private List<FeedbackInfo> mDatas;
    /**
     * Read when a picture is tapped, so it can be set after rows are already bound.
     */
    private OnDocItemClickListener onDocItemClickListener;
    public FeedbackAdapter(List<FeedbackInfo> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public FViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unlike the order adapters, the LayoutInflater is looked up again for every row rather
        // than cached.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback, parent, false);
        FViewHolder viewHolder = new FViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FViewHolder holder, final int position) {
        FeedbackInfo resultBean = mDatas.get(position);
        final List<String> list = resultBean.getFilePathList();
        // The column count is set on every bind because the same grid is reused across records.
        holder.picGridDoc.setNumColumns(3);
        // A fresh PicGridAdapter per bind replaces the one left over from the holder's previous
        // record. It is also stored in picAdapter so the tap listener below can be attached to it.
        holder.picGridDoc.setAdapter(holder.picAdapter = new PicGridAdapter(list));
        holder.mTvCode.setText(resultBean.getCode());
        holder.mTvStatusName.setText(resultBean.getStatusName());
        // getStatus returns an object, so the null check comes first to avoid unboxing a null. A
        // status of 1 gives grey text on the gray tab, 2 gives white text on the green tab, and
        // any other value keeps the label's previous style.
        if (resultBean.getStatus()!=null&&resultBean.getStatus()==1){
            holder.mTvStatusName.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.grey_500));
            holder.mTvStatusName.setBackgroundResource(R.mipmap.bg_listtab_gray);
        }else if (resultBean.getStatus()!=null&&resultBean.getStatus()==2){
            holder.mTvStatusName.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.common_white));
            holder.mTvStatusName.setBackgroundResource(R.mipmap.bg_listtab_green);
        }

        // TextUtils.isEmpty treats both a null remark and an empty one as absent, and in that case
        // the whole block is hidden.
        if (TextUtils.isEmpty(resultBean.getRemark())){
            holder.mLlSolveOpinion.setVisibility(View.GONE);
        }else{
            holder.mLlSolveOpinion.setVisibility(View.VISIBLE);
            holder.mTvSolveOpinion.setText(resultBean.getRemark());

        }
        holder.mTvTitle.setText(resultBean.getStationName());
        holder.mTvStatus.setText(resultBean.getBackTypeName());
        holder.mTvDate.setText(resultBean.getCreateDate());
        holder.mTvContent.setText(resultBean.getContent());
        // The listener is set after setAdapter so that it reaches the adapter just created for
        // this record.
        holder.picAdapter.setOnPicClickListener(new PicGridAdapter.OnPicClickListener() {
            @Override
            public void onNormalClick(List<PhotoInfo> photoInfo, int pos) {
                // Checked at tap time, so taps are ignored while no listener is set.
                if (null != onDocItemClickListener) {
                    onDocItemClickListener.onPicClick(photoInfo, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return (null == mDatas ? 0 : mDatas.size());
    }

    /**
     * Item的点击接口
     */
    public void setOnDocItemClickListener(OnDocItemClickListener onDocItemClickListener) {
        this.onDocItemClickListener = onDocItemClickListener;
    }
    class FViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.pic_grid_doc)
        PicGridView picGridDoc;
        PicGridAdapter picAdapter;

        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_status)
        TextView mTvStatus;
        @Bind(R.id.tv_date)
        TextView mTvDate;
        @Bind(R.id.tv_site_content)
        TextView mTvContent;
        @Bind(R.id.tv_solve_opinion)
        TextView mTvSolveOpinion;
        @Bind(R.id.ll_solve_opinion)
        LinearLayout mLlSolveOpinion;
        @Bind(R.id.tv_code)
        TextView mTvCode;
        @Bind(R.id.tv_status_name)
        TextView mTvStatusName;
        public FViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Receives the PhotoInfo list and the index that PicGridAdapter passes to onNormalClick.
     */
    public interface OnDocItemClickListener {
        void onPicClick(List<PhotoInfo> photoInfo, int pos);
    }
}
