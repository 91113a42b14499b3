/*
 * Binds the thirteen annotated view fields of ChargeCommentActivity to views from a layout source
 * with ButterKnife, and releases them again. bind looks up each id through the Finder, casts the
 * view to the field's declared type and stores it on the target. unbind sets those same thirteen
 * fields back to null.
 */
package com.quaberio.chargepoint.activity.charge;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.widget.CRatingBar;
import com.quaberio.chargepoint.widget.ItemContainer;
import com.quaberio.chargepoint.widget.picgrid.PicGridView;
import com.widget.lib.materialedittext.MaterialEditText;
import com.widget.lib.progress.ProgressActivity;

public class ChargeCommentActivity$$ViewBinder<T extends ChargeCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing. The quoted field
    // description goes into that error message, and castView uses it the same way when the view
    // has a different type.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.tool_bar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.iv_site, "field 'mIvSite'");
    target.mIvSite = (ImageView) finder.castView(view, R.id.iv_site, "field 'mIvSite'");
    view = finder.findRequiredView(source, R.id.tv_site_name, "field 'mTvSiteName'");
    target.mTvSiteName = (TextView) finder.castView(view, R.id.tv_site_name, "field 'mTvSiteName'");
    view = finder.findRequiredView(source, R.id.rb_site_score, "field 'mRbSiteScore'");
    target.mRbSiteScore = (RatingBar) finder.castView(view, R.id.rb_site_score, "field 'mRbSiteScore'");
    view = finder.findRequiredView(source, R.id.tv_site_score, "field 'mTvSiteScore'");
    target.mTvSiteScore = (TextView) finder.castView(view, R.id.tv_site_score, "field 'mTvSiteScore'");
    view = finder.findRequiredView(source, R.id.tv_site_content, "field 'mTvSiteContent'");
    target.mTvSiteContent = (TextView) finder.castView(view, R.id.tv_site_content, "field 'mTvSiteContent'");
    view = finder.findRequiredView(source, R.id.rb_comment_score, "field 'mRbCommentScore'");
    // The comment score uses the custom CRatingBar, unlike the plain RatingBar bound for the site
    // score. A layout that puts a stock RatingBar at this id fails at the cast.
    target.mRbCommentScore = (CRatingBar) finder.castView(view, R.id.rb_comment_score, "field 'mRbCommentScore'");
    view = finder.findRequiredView(source, R.id.pic_grid, "field 'mPicGrid'");
    target.mPicGrid = (PicGridView) finder.castView(view, R.id.pic_grid, "field 'mPicGrid'");
    view = finder.findRequiredView(source, R.id.ic_inter_standard, "field 'mIcInterStandard'");
    target.mIcInterStandard = (ItemContainer) finder.castView(view, R.id.ic_inter_standard, "field 'mIcInterStandard'");
    view = finder.findRequiredView(source, R.id.met_feedback_content, "field 'mMetFeedbackContent'");
    target.mMetFeedbackContent = (MaterialEditText) finder.castView(view, R.id.met_feedback_content, "field 'mMetFeedbackContent'");
    view = finder.findRequiredView(source, R.id.btn_charge_finish, "field 'mBtnChargeFinish'");
    target.mBtnChargeFinish = (AppCompatButton) finder.castView(view, R.id.btn_charge_finish, "field 'mBtnChargeFinish'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressActivity) finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.tv_text_count, "field 'mTvTextCount'");
    target.mTvTextCount = (TextView) finder.castView(view, R.id.tv_text_count, "field 'mTvTextCount'");
  }

  /**
   * After unbind the target holds no view references, so any code that runs later and touches
   * these fields must cope with null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mIvSite = null;
    target.mTvSiteName = null;
    target.mRbSiteScore = null;
    target.mTvSiteScore = null;
    target.mTvSiteContent = null;
    target.mRbCommentScore = null;
    target.mPicGrid = null;
    target.mIcInterStandard = null;
    target.mMetFeedbackContent = null;
    target.mBtnChargeFinish = null;
    target.mProgressBar = null;
    target.mTvTextCount = null;
  }
}
