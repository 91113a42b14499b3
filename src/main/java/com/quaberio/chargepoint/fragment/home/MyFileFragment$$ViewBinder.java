/*
 * Connects MyFileFragment to its layout: bind looks up seventeen views by id, casts each into its
 * field and attaches the back button's click handler, and unbind clears the same seventeen fields.
 * Each lookup fails on a missing id or a wrong view type and reports the quoted field description,
 * so the layout must contain every listed id with a matching view class.
 */
package com.quaberio.chargepoint.fragment.home;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaberio.chargepoint.R;

public class MyFileFragment$$ViewBinder<T extends MyFileFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Views are assigned in the order the fields are declared, with ibBack's lookup split out
    // below because it also needs a listener.
    target.mRlMyBalance = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.rl_my_balance, "field 'mRlMyBalance'"), R.id.rl_my_balance, "field 'mRlMyBalance'");
    target.mRlMyChargeCard = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_my_charge_card, "field 'mRlMyChargeCard'"), R.id.rl_my_charge_card, "field 'mRlMyChargeCard'");
    target.mRlMyAppointment = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_my_appointment, "field 'mRlMyAppointment'"), R.id.rl_my_appointment, "field 'mRlMyAppointment'");
    target.mRlChargeOrder = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_charge_order, "field 'mRlChargeOrder'"), R.id.rl_charge_order, "field 'mRlChargeOrder'");
    target.mRlMyCollection = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_my_collection, "field 'mRlMyCollection'"), R.id.rl_my_collection, "field 'mRlMyCollection'");
    target.mRlMyFeedback = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_my_feedback, "field 'mRlMyFeedback'"), R.id.rl_my_feedback, "field 'mRlMyFeedback'");
    target.mRlSetting = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_setting, "field 'mRlSetting'"), R.id.rl_setting, "field 'mRlSetting'");
    target.mIvHead = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'"), R.id.iv_head, "field 'mIvHead'");
    target.mLlLoginArea = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_login_area, "field 'mLlLoginArea'"), R.id.ll_login_area, "field 'mLlLoginArea'");
    target.mRlBalanceValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rl_balance_value, "field 'mRlBalanceValue'"), R.id.rl_balance_value, "field 'mRlBalanceValue'");
    target.mTvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mTvLoginArea = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_login_area, "field 'mTvLoginArea'"), R.id.tv_login_area, "field 'mTvLoginArea'");
    target.mTvRegisterArea = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_register_area, "field 'mTvRegisterArea'"), R.id.tv_register_area, "field 'mTvRegisterArea'");
    target.mRlMyInvoice = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_my_invoice, "field 'mRlMyInvoice'"), R.id.rl_my_invoice, "field 'mRlMyInvoice'");
    // The back button's view is fetched once and used twice, cast into ibBack and given the click
    // listener; the description names both uses, so a missing id reports both.
    View view = (View) finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = (ImageButton) finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has finished
    // being handled; accepted clicks reach onViewClicked through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View c) {
        target.onViewClicked();
      }
    });
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.mRlRefundBalance = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_refund_balance, "field 'mRlRefundBalance'"), R.id.rl_refund_balance, "field 'mRlRefundBalance'");
  }

  @Override
  public void unbind(T target) {
    target.mRlMyBalance = null;
    target.mRlMyChargeCard = null;
    target.mRlMyAppointment = null;
    target.mRlChargeOrder = null;
    target.mRlMyCollection = null;
    target.mRlMyFeedback = null;
    target.mRlSetting = null;
    target.mIvHead = null;
    target.mLlLoginArea = null;
    target.mRlBalanceValue = null;
    target.mTvName = null;
    target.mTvLoginArea = null;
    target.mTvRegisterArea = null;
    target.mRlMyInvoice = null;
    target.ibBack = null;
    target.tvTitle = null;
    target.mRlRefundBalance = null;
  }
}
