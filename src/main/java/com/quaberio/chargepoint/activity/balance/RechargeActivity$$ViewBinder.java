/*
 * Connects RechargeActivity's view fields to layout views by id for ButterKnife, and clears them
 * again. bind looks up each of the eleven ids through the given Finder, casts the view it finds to
 * the field's type and stores it on the target. unbind sets the same eleven fields back to null.
 * So bind must run before the fields are used, and after unbind every one of them reads null.
 */
package com.quaberio.chargepoint.activity.balance;

import android.view.View;

import com.quaberio.chargepoint.R;

/**
 * Generic over T, so one binder serves RechargeActivity and any subclass of it. The fields are
 * package-private in RechargeActivity and this class is in the same package, so it can assign them
 * directly.
 */
public class RechargeActivity$$ViewBinder<T extends com.quaberio.chargepoint.activity.balance.RechargeActivity> implements butterknife.ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		target.mToolbar = (android.support.v7.widget.Toolbar) finder.castView((View)finder.findRequiredView(source, R.id.tool_bar, "field 'mToolbar'"), R.id.tool_bar, "field 'mToolbar'");
		target.mRlWechatPay = (android.widget.RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.rl_wechat_pay, "field 'mRlWechatPay'"), R.id.rl_wechat_pay, "field 'mRlWechatPay'");
		target.mRlAliPay = (android.widget.RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.rl_ali_pay, "field 'mRlAliPay'"), R.id.rl_ali_pay, "field 'mRlAliPay'");
		target.mTvMoney50 = (android.widget.TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_money_50, "field 'mTvMoney50'"), R.id.tv_money_50, "field 'mTvMoney50'");
		target.mTvMoney100 = (android.widget.TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_money_100, "field 'mTvMoney100'"), R.id.tv_money_100, "field 'mTvMoney100'");
		target.mTvMoney200 = (android.widget.TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_money_200, "field 'mTvMoney200'"), R.id.tv_money_200, "field 'mTvMoney200'");
		target.mTvMoney500 = (android.widget.TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_money_500, "field 'mTvMoney500'"), R.id.tv_money_500, "field 'mTvMoney500'");
		target.mMetChargeMoney = (com.widget.lib.materialedittext.MaterialEditText) finder.castView((View)finder.findRequiredView(source, R.id.met_charge_money, "field 'mMetChargeMoney'"), R.id.met_charge_money, "field 'mMetChargeMoney'");
		target.mTvRechargeMoney = (android.widget.TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_recharge_money, "field 'mTvRechargeMoney'"), R.id.tv_recharge_money, "field 'mTvRechargeMoney'");
		target.mTvRechargeDate = (android.widget.TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_recharge_date, "field 'mTvRechargeDate'"), R.id.tv_recharge_date, "field 'mTvRechargeDate'");
		target.mTvTargetMoney = (android.widget.TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_target_money, "field 'mTvTargetMoney'"), R.id.tv_target_money, "field 'mTvTargetMoney'");
	}

	@Override
	public void unbind(T target) {
		target.mToolbar = null;
		target.mRlWechatPay = null;
		target.mRlAliPay = null;
		target.mTvMoney50 = null;
		target.mTvMoney100 = null;
		target.mTvMoney200 = null;
		target.mTvMoney500 = null;
		target.mMetChargeMoney = null;
		target.mTvRechargeMoney = null;
		target.mTvRechargeDate = null;
		target.mTvTargetMoney = null;
	}
}
