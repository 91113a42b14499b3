/*
 * Binder that ButterKnife uses for FeedbackAdapter.FViewHolder. bind finds nine views by resource
 * id: the picture grid, seven TextViews and one LinearLayout. It uses findRequiredView, which
 * fails with the quoted field description when a view is absent, and then castView plus an
 * explicit cast give each field its type. unbind nulls the same nine fields. picAdapter is not
 * among them because it carries no @Bind and FeedbackAdapter sets it instead.
 */
package com.quaberio.chargepoint.adapter.feedback;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.widget.picgrid.PicGridView;

//GEN-BEGIN[ALL]
public class FeedbackAdapter$FViewHolder$$ViewBinder<T extends FeedbackAdapter.FViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.picGridDoc = (PicGridView) finder.castView((View) finder.findRequiredView(source, R.id.pic_grid_doc, "field 'picGridDoc'"), R.id.pic_grid_doc, "field 'picGridDoc'");
        target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mTvStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'"), R.id.tv_status, "field 'mTvStatus'");
        target.mTvDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'"), R.id.tv_date, "field 'mTvDate'");
        // The field mTvContent binds to tv_site_content, so the field name and the id differ, and
        // the @Bind in FViewHolder has to name the same id as this line.
        target.mTvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_site_content, "field 'mTvContent'"), R.id.tv_site_content, "field 'mTvContent'");
        target.mTvSolveOpinion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_solve_opinion, "field 'mTvSolveOpinion'"), R.id.tv_solve_opinion, "field 'mTvSolveOpinion'");
        // This container holds the solve opinion, and FeedbackAdapter hides it whole when a record
        // has no remark.
        target.mLlSolveOpinion = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_solve_opinion, "field 'mLlSolveOpinion'"), R.id.ll_solve_opinion, "field 'mLlSolveOpinion'");
        target.mTvCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_code, "field 'mTvCode'"), R.id.tv_code, "field 'mTvCode'");
        target.mTvStatusName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status_name, "field 'mTvStatusName'"), R.id.tv_status_name, "field 'mTvStatusName'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the holder has to be bound again before any of these fields is used.
        target.picGridDoc = null;
        target.mTvTitle = null;
        target.mTvStatus = null;
        target.mTvDate = null;
        target.mTvContent = null;
        target.mTvSolveOpinion = null;
        target.mLlSolveOpinion = null;
        target.mTvCode = null;
        target.mTvStatusName = null;
    }
}
//GEN-END[ALL]
