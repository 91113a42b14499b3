/*
 * Binds the eight text views of a refund record row, from order code to remark, to the fields of a
 * RefundRecordAdapter.RefundRecordHolder, and clears them again. bind looks up each view by id
 * under source and casts it to the field's type. unbind sets the same eight fields to null.
 */
package com.quaberio.chargepoint.adapter.balance;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class RefundRecordAdapter$RefundRecordHolder$$ViewBinder<T extends RefundRecordAdapter.RefundRecordHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Every view is required: a missing id or a view of the wrong type stops binding with an error
   * that names the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_code, "field 'mTvOrderCode'");
    target.mTvOrderCode = finder.castView(view, R.id.tv_order_code, "field 'mTvOrderCode'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_way, "field 'mTvWay'");
    target.mTvWay = finder.castView(view, R.id.tv_way, "field 'mTvWay'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'mTvAccount'");
    target.mTvAccount = finder.castView(view, R.id.tv_account, "field 'mTvAccount'");
    view = finder.findRequiredView(source, R.id.tv_realname, "field 'mTvRealname'");
    target.mTvRealname = finder.castView(view, R.id.tv_realname, "field 'mTvRealname'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
    target.mTvRemark = finder.castView(view, R.id.tv_remark, "field 'mTvRemark'");
  }

  /**
   * The holder can't be shown again until bind fills these fields once more.
   */
  @Override public void unbind(T target) {
    target.mTvOrderCode = null;
    target.mTvDate = null;
    target.mTvType = null;
    target.mTvMoney = null;
    target.mTvWay = null;
    target.mTvAccount = null;
    target.mTvRealname = null;
    target.mTvRemark = null;
  }
}
