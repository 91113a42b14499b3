/*
 * Copies the prepayment screen's twelve views into the activity's fields, and clears them again.
 * bind looks up each view by its resource id with findRequiredView, then casts it to the field's
 * type with castView. The quoted field name labels the error message if a view is missing or has
 * the wrong type. unbind sets the same twelve fields back to null, so it must list every field
 * that bind assigns.
 */
package com.quaberio.chargepoint.activity.charge;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.widget.lib.progress.ProgressActivity;

public class ChargePrepaymentActivity$$ViewBinder<T extends com.quaberio.chargepoint.activity.charge.ChargePrepaymentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view and then casts it. findRequiredView throws at once if a view
   * is absent, and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // source is the view tree that is searched, and target is the activity whose fields receive
    // the results. Those fields are assigned directly, so they cannot be private.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.tool_bar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.prepayment_station_name, "field 'stationNameText'");
    target.stationNameText = finder.castView(view, R.id.prepayment_station_name, "field 'stationNameText'");
    view = finder.findRequiredView(source, R.id.prepayment_device_code, "field 'deviceCodeText'");
    target.deviceCodeText = finder.castView(view, R.id.prepayment_device_code, "field 'deviceCodeText'");
    view = finder.findRequiredView(source, R.id.prepayment_charge_price, "field 'chargePriceText'");
    target.chargePriceText = finder.castView(view, R.id.prepayment_charge_price, "field 'chargePriceText'");
    view = finder.findRequiredView(source, R.id.btn_30, "field 'price30Btn'");
    target.price30Btn = finder.castView(view, R.id.btn_30, "field 'price30Btn'");
    view = finder.findRequiredView(source, R.id.btn_50, "field 'price50Btn'");
    target.price50Btn = finder.castView(view, R.id.btn_50, "field 'price50Btn'");
    view = finder.findRequiredView(source, R.id.btn_100, "field 'price100Btn'");
    target.price100Btn = finder.castView(view, R.id.btn_100, "field 'price100Btn'");
    view = finder.findRequiredView(source, R.id.other_yuan, "field 'priceOtherBtn'");
    target.priceOtherBtn = finder.castView(view, R.id.other_yuan, "field 'priceOtherBtn'");
    view = finder.findRequiredView(source, R.id.prepayment_charge_price_edt, "field 'edtPrice'");
    target.edtPrice = finder.castView(view, R.id.prepayment_charge_price_edt, "field 'edtPrice'");
    view = finder.findRequiredView(source, R.id.charge_total_money_bottom, "field 'priceTipsText'");
    target.priceTipsText = finder.castView(view, R.id.charge_total_money_bottom, "field 'priceTipsText'");
    view = finder.findRequiredView(source, R.id.start_charge, "field 'startChargeBtn'");
    target.startChargeBtn = finder.castView(view, R.id.start_charge, "field 'startChargeBtn'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
  }

  /**
   * Clears only the references that the target holds. The views themselves are left as they are,
   * so no code should use these fields after unbind.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.stationNameText = null;
    target.deviceCodeText = null;
    target.chargePriceText = null;
    target.price30Btn = null;
    target.price50Btn = null;
    target.price100Btn = null;
    target.priceOtherBtn = null;
    target.edtPrice = null;
    target.priceTipsText = null;
    target.startChargeBtn = null;
    target.mProgressBar = null;
  }
}
