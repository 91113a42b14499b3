/*
 * Connects the six view fields of an EvaluationAdapter row holder to the views in its layout. bind
 * looks each one up by resource id in source and casts it to the field's type. unbind clears the
 * same six fields so the holder no longer points at those views. ButterKnife.bind on the holder
 * reaches this class by its name.
 */
package com.quaberio.chargepoint.adapter.site;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.widget.picgrid.PicGridView;

public class EvaluationAdapter$FViewHolder$$ViewBinder<T extends EvaluationAdapter.FViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing from the
    // layout, so a layout without iv_head cannot be bound at all.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mHead'");
    // castView reports the field name if the found view is not an ImageView.
    target.mHead = (ImageView) finder.castView(view, R.id.iv_head, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.pic_grid_doc, "field 'picGridDoc'");
    target.picGridDoc = (PicGridView) finder.castView(view, R.id.pic_grid_doc, "field 'picGridDoc'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_site_content, "field 'mTvContent'");
    target.mTvContent = (TextView) finder.castView(view, R.id.tv_site_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.rb_site_score, "field 'mRbSiteScore'");
    target.mRbSiteScore = (RatingBar) finder.castView(view, R.id.rb_site_score, "field 'mRbSiteScore'");
  }

  @Override public void unbind(T target) {
    target.mHead = null;
    target.picGridDoc = null;
    target.mTvTitle = null;
    target.mTvDate = null;
    target.mTvContent = null;
    target.mRbSiteScore = null;
  }
}
