/*
 * Binds the order-detail screen's views to the fields of a ChargeOrderDetailActivity and clears
 * them again, using ButterKnife's Finder. bind looks up each view by its layout id inside source,
 * casts it to the field's declared type and stores it on target. unbind sets the same eighteen
 * fields back to null. The two lists have to stay in step: a field bound here but left out of
 * unbind keeps its view referenced after unbinding. Each quoted string such as "field 'mToolbar'"
 * is used only in ButterKnife's error message when a lookup or cast fails.
 */
package com.quaberio.chargepoint.activity.charge;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quaberio.chargepoint.R;

public class ChargeOrderDetailActivity$$ViewBinder<T extends ChargeOrderDetailActivity> implements ViewBinder<T> {
  /**
   * Every lookup here is required. If the layout in source lacks any of these ids,
   * findRequiredView throws and bind stops partway, with the earlier fields already assigned.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // castView casts to whatever type the target field declares. A view whose class does not match
    // raises an error that names this field, not a bare ClassCastException.
    view = finder.findRequiredView(source, R.id.rs_spec, "field 'mProductSpecView'");
    target.mProductSpecView = finder.castView(view, R.id.rs_spec, "field 'mProductSpecView'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.tool_bar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.ll_order_detail, "field 'mLlOrderDetail'");
    target.mLlOrderDetail = finder.castView(view, R.id.ll_order_detail, "field 'mLlOrderDetail'");
    view = finder.findRequiredView(source, R.id.tv_pay_msg, "field 'mTvPayMsg'");
    target.mTvPayMsg = finder.castView(view, R.id.tv_pay_msg, "field 'mTvPayMsg'");
    view = finder.findRequiredView(source, R.id.ll_pay_msg, "field 'mLlPayMsg'");
    target.mLlPayMsg = finder.castView(view, R.id.ll_pay_msg, "field 'mLlPayMsg'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'mTvPayType'");
    target.mTvPayType = finder.castView(view, R.id.tv_pay_type, "field 'mTvPayType'");
    view = finder.findRequiredView(source, R.id.ll_pay_type, "field 'mLlPayType'");
    target.mLlPayType = finder.castView(view, R.id.ll_pay_type, "field 'mLlPayType'");
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'mTvOrderState'");
    target.mTvOrderState = finder.castView(view, R.id.tv_order_state, "field 'mTvOrderState'");
    view = finder.findRequiredView(source, R.id.iv_site, "field 'mIvSite'");
    target.mIvSite = finder.castView(view, R.id.iv_site, "field 'mIvSite'");
    view = finder.findRequiredView(source, R.id.tv_site_name, "field 'mTvSiteName'");
    target.mTvSiteName = finder.castView(view, R.id.tv_site_name, "field 'mTvSiteName'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'mTvTotalMoney'");
    target.mTvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'mTvTotalMoney'");
    view = finder.findRequiredView(source, R.id.rb_site_score, "field 'mRbSiteScore'");
    target.mRbSiteScore = finder.castView(view, R.id.rb_site_score, "field 'mRbSiteScore'");
    view = finder.findRequiredView(source, R.id.tv_site_score, "field 'mTvSiteScore'");
    target.mTvSiteScore = finder.castView(view, R.id.tv_site_score, "field 'mTvSiteScore'");
    view = finder.findRequiredView(source, R.id.btn_comment, "field 'mBtnComment'");
    target.mBtnComment = finder.castView(view, R.id.btn_comment, "field 'mBtnComment'");
    view = finder.findRequiredView(source, R.id.tv_site_distance, "field 'mTvSiteDistance'");
    target.mTvSiteDistance = finder.castView(view, R.id.tv_site_distance, "field 'mTvSiteDistance'");
    view = finder.findRequiredView(source, R.id.tv_site_content, "field 'mTvSiteContent'");
    target.mTvSiteContent = finder.castView(view, R.id.tv_site_content, "field 'mTvSiteContent'");
    // Both progress bars are required lookups like the rest, so removing either one from the
    // layout makes binding fail for the whole screen.
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.progressBarChild, "field 'mProgressBarChild'");
    target.mProgressBarChild = finder.castView(view, R.id.progressBarChild, "field 'mProgressBarChild'");
  }

  /**
   * Only the activity's references are dropped; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.mProductSpecView = null;
    target.mToolbar = null;
    target.mLlOrderDetail = null;
    target.mTvPayMsg = null;
    target.mLlPayMsg = null;
    target.mTvPayType = null;
    target.mLlPayType = null;
    target.mTvOrderState = null;
    target.mIvSite = null;
    target.mTvSiteName = null;
    target.mTvTotalMoney = null;
    target.mRbSiteScore = null;
    target.mTvSiteScore = null;
    target.mBtnComment = null;
    target.mTvSiteDistance = null;
    target.mTvSiteContent = null;
    target.mProgressBar = null;
    target.mProgressBarChild = null;
  }
}
