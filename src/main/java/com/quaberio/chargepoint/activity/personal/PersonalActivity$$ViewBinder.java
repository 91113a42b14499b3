/*
 * Connects PersonalActivity's seven view fields to the views with matching ids. bind looks up each
 * id in the source through the finder, which fails on a missing view, then casts the view to the
 * field's type, naming the field in any error message. unbind clears the same seven fields so the
 * activity no longer holds its views.
 */
package com.quaberio.chargepoint.activity.personal;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.widget.lib.CircleImageView;

public class PersonalActivity$$ViewBinder<T extends PersonalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local is reused for every lookup. Each pair of calls must keep its id and field name in
    // step, since the name string only labels errors.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.rl_nick_name_value, "field 'mRlNickNameValue'");
    target.mRlNickNameValue = finder.castView(view, R.id.rl_nick_name_value, "field 'mRlNickNameValue'");
    view = finder.findRequiredView(source, R.id.rl_nick_name, "field 'mRlNickName'");
    target.mRlNickName = finder.castView(view, R.id.rl_nick_name, "field 'mRlNickName'");
    view = finder.findRequiredView(source, R.id.rl_invoice_mgr, "field 'mRlInvoiceMgr'");
    target.mRlInvoiceMgr = finder.castView(view, R.id.rl_invoice_mgr, "field 'mRlInvoiceMgr'");
    view = finder.findRequiredView(source, R.id.rl_car_mgr, "field 'mRlCarMgr'");
    target.mRlCarMgr = finder.castView(view, R.id.rl_car_mgr, "field 'mRlCarMgr'");
    view = finder.findRequiredView(source, R.id.rl_unique_code_mgr, "field 'mRlUniqueCodeMgr'");
    target.mRlUniqueCodeMgr = finder.castView(view, R.id.rl_unique_code_mgr, "field 'mRlUniqueCodeMgr'");
  }

  @Override
  public void unbind(T target) {
    // This must list the same fields as bind; any field left out here would keep its view after
    // unbind.
    target.mToolBar = null;
    target.mIvHead = null;
    target.mRlNickNameValue = null;
    target.mRlNickName = null;
    target.mRlInvoiceMgr = null;
    target.mRlCarMgr = null;
    target.mRlUniqueCodeMgr = null;
  }
}
