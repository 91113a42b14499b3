/*
 * Copies views from an inflated layout into the fields of a charging-status activity, and releases
 * them again. bind looks up each view by its resource id through the ButterKnife finder and casts
 * it to the field's declared type. A missing id or a widget of the wrong class therefore fails
 * during bind, with a message naming the field. unbind sets the same fields back to null. bind
 * must run before the activity touches any of these fields, and bind and unbind cover the same
 * fields, so adding a view means adding it to both.
 */
package com.quaberio.chargepoint.activity.charge;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.widget.lib.countdown.CountdownView;
import com.widget.lib.progress.ProgressActivity;
import com.widget.lib.wave.WaveView;

/**
 * Assigns the target's fields directly, so those fields must stay non-private and this binder must
 * stay in the activity's package. T lets subclasses of the activity reuse the same binder.
 */
public class ChargeStartActivity$$ViewBinder<T extends ChargeStartActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object that views are searched in, which is the activity itself when bound with
   * ButterKnife.bind(this). One local variable is reused to hold each looked-up view before its
   * cast.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the inflated layout. The quoted text only
    // feeds that error message, so a wrong label never changes behaviour.
    view = (View) finder.findRequiredView(source, R.id.tool_bar, "field 'mToolbar'");
    // castView checks the runtime class. If tool_bar were not a Toolbar, binding would fail here
    // instead of at first use.
    target.mToolbar = (Toolbar) finder.castView(view, R.id.tool_bar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.btn_charge_finish, "field 'mBtnChargeFinish'");
    target.mBtnChargeFinish = (AppCompatButton) finder.castView(view, R.id.btn_charge_finish, "field 'mBtnChargeFinish'");
    view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    // The field type is the ProgressActivity widget from the widget library, so the layout element
    // with id progressBar must be that class for the cast to pass.
    target.mProgressBar = (ProgressActivity) finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    view = (View) finder.findRequiredView(source, R.id.tv_present, "field 'mTvPresent'");
    target.mTvPresent = (TextView) finder.castView(view, R.id.tv_present, "field 'mTvPresent'");
    view = (View) finder.findRequiredView(source, R.id.cdv_charge_left_time, "field 'mCdvChargeLeftTime'");
    target.mCdvChargeLeftTime = (CountdownView) finder.castView(view, R.id.cdv_charge_left_time, "field 'mCdvChargeLeftTime'");
    view = (View) finder.findRequiredView(source, R.id.cdv_charge_long, "field 'mCdvChargeLong'");
    target.mCdvChargeLong = (CountdownView) finder.castView(view, R.id.cdv_charge_long, "field 'mCdvChargeLong'");
    view = (View) finder.findRequiredView(source, R.id.tv_charge_degree, "field 'mTvChargeDegree'");
    target.mTvChargeDegree = (TextView) finder.castView(view, R.id.tv_charge_degree, "field 'mTvChargeDegree'");
    view = (View) finder.findRequiredView(source, R.id.tv_charge_money, "field 'mTvChargeMoney'");
    target.mTvChargeMoney = (TextView) finder.castView(view, R.id.tv_charge_money, "field 'mTvChargeMoney'");
    // Here the field name does not follow the id: wv_charge_car goes to waveView, and bg_charge
    // below goes to mIvCar. Renaming ids or fields must keep these pairs matched.
    view = (View) finder.findRequiredView(source, R.id.wv_charge_car, "field 'waveView'");
    target.waveView = (WaveView) finder.castView(view, R.id.wv_charge_car, "field 'waveView'");
    view = (View) finder.findRequiredView(source, R.id.bg_charge, "field 'mIvCar'");
    target.mIvCar = (ImageView) finder.castView(view, R.id.bg_charge, "field 'mIvCar'");
    view = (View) finder.findRequiredView(source, R.id.tv_charge_voltage, "field 'mTvChargeVoltage'");
    target.mTvChargeVoltage = (TextView) finder.castView(view, R.id.tv_charge_voltage, "field 'mTvChargeVoltage'");
    view = (View) finder.findRequiredView(source, R.id.tv_charge_current, "field 'mTvChargeCurrent'");
    target.mTvChargeCurrent = (TextView) finder.castView(view, R.id.tv_charge_current, "field 'mTvChargeCurrent'");
    view = (View) finder.findRequiredView(source, R.id.tv_charge_left_time, "field 'mTvChargeLeftTime'");
    target.mTvChargeLeftTime = (TextView) finder.castView(view, R.id.tv_charge_left_time, "field 'mTvChargeLeftTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_charge_type, "field 'mTvChargeType'");
    target.mTvChargeType = (TextView) finder.castView(view, R.id.tv_charge_type, "field 'mTvChargeType'");
    view = (View) finder.findRequiredView(source, R.id.tv_occupy_current, "field 'mTvOccupyCurrent'");
    target.mTvOccupyCurrent = (TextView) finder.castView(view, R.id.tv_occupy_current, "field 'mTvOccupyCurrent'");
    view = (View) finder.findRequiredView(source, R.id.tv_charge_notice, "field 'mTvChargeNotice'");
    target.mTvChargeNotice = (TextView) finder.castView(view, R.id.tv_charge_notice, "field 'mTvChargeNotice'");
    view = (View) finder.findRequiredView(source, R.id.ll_occupy, "field 'mLlOccupy'");
    target.mLlOccupy = (LinearLayout) finder.castView(view, R.id.ll_occupy, "field 'mLlOccupy'");
    view = (View) finder.findRequiredView(source, R.id.tv_charge_temperature, "field 'mTvChargeTemperature'");
    target.mTvChargeTemperature = (TextView) finder.castView(view, R.id.tv_charge_temperature, "field 'mTvChargeTemperature'");
    view = (View) finder.findRequiredView(source, R.id.battery_layout, "field 'batteryLayout'");
    target.batteryLayout = (FrameLayout) finder.castView(view, R.id.battery_layout, "field 'batteryLayout'");
    view = (View) finder.findRequiredView(source, R.id.ly_charge_degree, "field 'mLyChargeDegree'");
    target.mLyChargeDegree = (LinearLayout) finder.castView(view, R.id.ly_charge_degree, "field 'mLyChargeDegree'");
    view = (View) finder.findRequiredView(source, R.id.sb_reminder_line, "field 'sbReminderLine'");
    target.sbReminderLine = (LinearLayoutCompat) finder.castView(view, R.id.sb_reminder_line, "field 'sbReminderLine'");
    view = (View) finder.findRequiredView(source, R.id.chargeDurationLayout, "field 'chargeDurationLayout'");
    target.chargeDurationLayout = (LinearLayout) finder.castView(view, R.id.chargeDurationLayout, "field 'chargeDurationLayout'");
    view = (View) finder.findRequiredView(source, R.id.chargeReminderLayout, "field 'chargeReminderLayout'");
    target.chargeReminderLayout = (LinearLayout) finder.castView(view, R.id.chargeReminderLayout, "field 'chargeReminderLayout'");
    view = (View) finder.findRequiredView(source, R.id.cdv_reminder_charge_long, "field 'reminderDownView'");
    target.reminderDownView = (CountdownView) finder.castView(view, R.id.cdv_reminder_charge_long, "field 'reminderDownView'");
    view = (View) finder.findRequiredView(source, R.id.ll_prepayment_money, "field 'llPrepaymentMoney'");
    target.llPrepaymentMoney = (LinearLayout) finder.castView(view, R.id.ll_prepayment_money, "field 'llPrepaymentMoney'");
    // Likewise, tv_prepayment_current feeds tvPrepaymentMoney.
    view = (View) finder.findRequiredView(source, R.id.tv_prepayment_current, "field 'tvPrepaymentMoney'");
    target.tvPrepaymentMoney = (TextView) finder.castView(view, R.id.tv_prepayment_current, "field 'tvPrepaymentMoney'");
  }

  /**
   * Drops every view reference held by the target. Any of these fields read after this call is
   * null.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mBtnChargeFinish = null;
    target.mProgressBar = null;
    target.mTvPresent = null;
    target.mCdvChargeLeftTime = null;
    target.mCdvChargeLong = null;
    target.mTvChargeDegree = null;
    target.mTvChargeMoney = null;
    target.waveView = null;
    target.mIvCar = null;
    target.mTvChargeVoltage = null;
    target.mTvChargeCurrent = null;
    target.mTvChargeLeftTime = null;
    target.mTvChargeType = null;
    target.mTvOccupyCurrent = null;
    target.mTvChargeNotice = null;
    target.mLlOccupy = null;
    target.mTvChargeTemperature = null;
    target.batteryLayout = null;
    target.mLyChargeDegree = null;
    target.sbReminderLine = null;
    target.chargeDurationLayout = null;
    target.chargeReminderLayout = null;
    target.reminderDownView = null;
    target.llPrepaymentMoney = null;
    target.tvPrepaymentMoney = null;
  }
}
