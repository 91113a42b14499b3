/*
 * Binds twenty widgets of the subscribe-charge screen's layout to the activity's fields, and later
 * clears those fields. bind looks up each view by its resource id inside the given source, casts
 * it to the type of the matching field and assigns it. unbind then sets the same twenty fields
 * back to null. The activity declares these fields without an access modifier, so this class,
 * which is in the same package, can write them directly. bind must run before any code reads the
 * fields, and after unbind they hold null again.
 */
package com.quaberio.chargepoint.activity.subscribe;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.widget.BalancePayView;
import com.widget.lib.countdown.CountdownView;
import com.widget.lib.progress.ProgressActivity;

/**
 * T is bounded by the activity type, so the direct field assignments compile for that activity or
 * for any subclass of it.
 */
public class SubscribeChargeActivity$$ViewBinder<T extends com.quaberio.chargepoint.activity.subscribe.SubscribeChargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each pair of lines first finds a view and
    // then casts it into its target field.
    View view;
    // findRequiredView fails instead of returning null when source has no view with the id, and
    // the quoted field text goes into its error message. castView also fails if the view's class
    // does not fit the field, for example a view under rs_spec that is not a BalancePayView.
    view = finder.findRequiredView(source, R.id.rs_spec, "field 'mProductSpecView'");
    target.mProductSpecView = finder.castView(view, R.id.rs_spec, "field 'mProductSpecView'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.rl_charge_pay, "field 'mRlChargePay'");
    target.mRlChargePay = finder.castView(view, R.id.rl_charge_pay, "field 'mRlChargePay'");
    view = finder.findRequiredView(source, R.id.rl_balance_pay, "field 'mRlBalancePay'");
    target.mRlBalancePay = finder.castView(view, R.id.rl_balance_pay, "field 'mRlBalancePay'");
    view = finder.findRequiredView(source, R.id.rl_wechat_pay, "field 'mRlWechatPay'");
    target.mRlWechatPay = finder.castView(view, R.id.rl_wechat_pay, "field 'mRlWechatPay'");
    view = finder.findRequiredView(source, R.id.rl_ali_pay, "field 'mRlAliPay'");
    target.mRlAliPay = finder.castView(view, R.id.rl_ali_pay, "field 'mRlAliPay'");
    view = finder.findRequiredView(source, R.id.iv_site, "field 'mIvSite'");
    target.mIvSite = finder.castView(view, R.id.iv_site, "field 'mIvSite'");
    view = finder.findRequiredView(source, R.id.tv_site_name, "field 'mTvSiteName'");
    target.mTvSiteName = finder.castView(view, R.id.tv_site_name, "field 'mTvSiteName'");
    view = finder.findRequiredView(source, R.id.rb_site_score, "field 'mRbSiteScore'");
    target.mRbSiteScore = finder.castView(view, R.id.rb_site_score, "field 'mRbSiteScore'");
    view = finder.findRequiredView(source, R.id.tv_charge_pay_limit_reason, "field 'mTvChargePayLimitReason'");
    target.mTvChargePayLimitReason = finder.castView(view, R.id.tv_charge_pay_limit_reason, "field 'mTvChargePayLimitReason'");
    view = finder.findRequiredView(source, R.id.tv_balance_pay_limit_reason, "field 'mTvBalancePayLimitReason'");
    target.mTvBalancePayLimitReason = finder.castView(view, R.id.tv_balance_pay_limit_reason, "field 'mTvBalancePayLimitReason'");
    view = finder.findRequiredView(source, R.id.tv_wechat_pay_limit_reason, "field 'mTvWechatPayLimitReason'");
    target.mTvWechatPayLimitReason = finder.castView(view, R.id.tv_wechat_pay_limit_reason, "field 'mTvWechatPayLimitReason'");
    view = finder.findRequiredView(source, R.id.tv_ali_pay_limit_reason, "field 'mTvAliPayLimitReason'");
    target.mTvAliPayLimitReason = finder.castView(view, R.id.tv_ali_pay_limit_reason, "field 'mTvAliPayLimitReason'");
    view = finder.findRequiredView(source, R.id.tv_site_score, "field 'mTvSiteScore'");
    target.mTvSiteScore = finder.castView(view, R.id.tv_site_score, "field 'mTvSiteScore'");
    view = finder.findRequiredView(source, R.id.tv_site_content, "field 'mTvSiteContent'");
    target.mTvSiteContent = finder.castView(view, R.id.tv_site_content, "field 'mTvSiteContent'");
    view = finder.findRequiredView(source, R.id.tv_site_addr, "field 'mTvSiteAddr'");
    target.mTvSiteAddr = finder.castView(view, R.id.tv_site_addr, "field 'mTvSiteAddr'");
    // Both progress containers are bound here. The activity uses the first one for the whole
    // screen and the second one only around the payment-method list.
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.progressBarChild, "field 'mProgressBarChild'");
    target.mProgressBarChild = finder.castView(view, R.id.progressBarChild, "field 'mProgressBarChild'");
    view = finder.findRequiredView(source, R.id.tv_appoint_money, "field 'mTvAppointMoney'");
    target.mTvAppointMoney = finder.castView(view, R.id.tv_appoint_money, "field 'mTvAppointMoney'");
    // This cast must produce a CountdownView, because the activity calls start on the field and
    // registers an end listener on it.
    view = finder.findRequiredView(source, R.id.tv_pay_left_time, "field 'mTvPayLeftTime'");
    target.mTvPayLeftTime = finder.castView(view, R.id.tv_pay_left_time, "field 'mTvPayLeftTime'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the activity's references into its view tree. This list
    // mirrors bind field for field, so any field added to bind needs a matching line here.
    target.mProductSpecView = null;
    target.mToolBar = null;
    target.mRlChargePay = null;
    target.mRlBalancePay = null;
    target.mRlWechatPay = null;
    target.mRlAliPay = null;
    target.mIvSite = null;
    target.mTvSiteName = null;
    target.mRbSiteScore = null;
    target.mTvChargePayLimitReason = null;
    target.mTvBalancePayLimitReason = null;
    target.mTvWechatPayLimitReason = null;
    target.mTvAliPayLimitReason = null;
    target.mTvSiteScore = null;
    target.mTvSiteContent = null;
    target.mTvSiteAddr = null;
    target.mProgressBar = null;
    target.mProgressBarChild = null;
    target.mTvAppointMoney = null;
    target.mTvPayLeftTime = null;
  }
}
