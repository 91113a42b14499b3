/*
 * Copies view references from a layout into OrderStatusActivity's fields and clears them again.
 * bind looks up each of five ids in the source and casts the found view into the matching target
 * field. unbind nulls the same five fields, so the activity stops holding those views.
 */
package com.quaberio.chargepoint.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class OrderStatusActivity$$ViewBinder<T extends com.quaberio.chargepoint.activity.order.OrderStatusActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing and names the field in the given text, so the
    // layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.tool_bar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'mTvOrderType'");
    target.mTvOrderType = finder.castView(view, R.id.tv_order_type, "field 'mTvOrderType'");
    view = finder.findRequiredView(source, R.id.btn_back_home, "field 'mBtnBackHome'");
    target.mBtnBackHome = finder.castView(view, R.id.btn_back_home, "field 'mBtnBackHome'");
    view = finder.findRequiredView(source, R.id.btn_comment, "field 'mBtnComment'");
    target.mBtnComment = finder.castView(view, R.id.btn_comment, "field 'mBtnComment'");
    view = finder.findRequiredView(source, R.id.ll_option, "field 'mLlOption'");
    target.mLlOption = finder.castView(view, R.id.ll_option, "field 'mLlOption'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTvOrderType = null;
    target.mBtnBackHome = null;
    target.mBtnComment = null;
    target.mLlOption = null;
  }
}
