/*
 * Generated view binding for the trade filter screen: bind looks up each of the six views by
 * resource id in the given source, casts it to the field's type and stores it on the activity, and
 * unbind clears those same fields again. bind must run before the activity touches any bound
 * field.
 */
package com.quaberio.chargepoint.activity.card;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.widget.ItemContainer;

public class TradeFilterActivity$$ViewBinder<T extends com.quaberio.chargepoint.activity.card.TradeFilterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a field description that ButterKnife puts into its error if the id is
   * missing from the source, so a layout lacking any of these ids fails here rather than later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is stored on the target right after it
    // is found.
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.ic_type, "field 'mIcType'");
    target.mIcType = finder.castView(view, R.id.ic_type, "field 'mIcType'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime'");
    target.mTvStartTime = finder.castView(view, R.id.tv_start_time, "field 'mTvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime'");
    target.mTvEndTime = finder.castView(view, R.id.tv_end_time, "field 'mTvEndTime'");
    view = finder.findRequiredView(source, R.id.btn_reset, "field 'mBtnReset'");
    target.mBtnReset = finder.castView(view, R.id.btn_reset, "field 'mBtnReset'");
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish'");
    target.mBtnFinish = finder.castView(view, R.id.btn_finish, "field 'mBtnFinish'");
  }

  /**
   * Setting every bound field back to null means the activity keeps no view references after
   * unbinding; any access afterwards will throw.
   */
  @Override
  public void unbind(T target) {
    target.mToolBar = null;
    target.mIcType = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mBtnReset = null;
    target.mBtnFinish = null;
  }
}
