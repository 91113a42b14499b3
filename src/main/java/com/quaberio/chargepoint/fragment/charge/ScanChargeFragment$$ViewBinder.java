/*
 * ButterKnife binder that connects the scan-charge fragment's fields to the views in its inflated
 * layout and releases them again. bind looks up each view by resource id in the given source,
 * casts it to the declared field type and stores it on the target fragment. unbind nulls the same
 * fifteen fields. The fragment calls ButterKnife.bind after setting its content view and
 * ButterKnife.unbind when its view is destroyed, so the fields are only valid between those two
 * calls.
 */
package com.quaberio.chargepoint.fragment.charge;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class ScanChargeFragment$$ViewBinder<T extends ScanChargeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: findRequiredView fails if the id is missing from the source. The quoted
   * field name is only used to describe the failure. castView then converts the found View to the
   * field's type, such as GridView, EditText, TextView, Button or LinearLayout. All fields must be
   * package-visible on the target for these direct assignments to compile.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview_charge_type, "field 'ChargeTypeGridView'");
    target.ChargeTypeGridView = finder.castView(view, R.id.gridview_charge_type, "field 'ChargeTypeGridView'");
    view = finder.findRequiredView(source, R.id.chargeTypeEdit, "field 'chargeTypeEdit'");
    target.chargeTypeEdit = finder.castView(view, R.id.chargeTypeEdit, "field 'chargeTypeEdit'");
    view = finder.findRequiredView(source, R.id.pileCode, "field 'pileCode'");
    target.pileCode = finder.castView(view, R.id.pileCode, "field 'pileCode'");
    view = finder.findRequiredView(source, R.id.service_money, "field 'serviceMoneyView'");
    target.serviceMoneyView = finder.castView(view, R.id.service_money, "field 'serviceMoneyView'");
    view = finder.findRequiredView(source, R.id.charge_money, "field 'chargeMoneyView'");
    target.chargeMoneyView = finder.castView(view, R.id.charge_money, "field 'chargeMoneyView'");
    view = finder.findRequiredView(source, R.id.charge_total_money, "field 'chargeTotalMoneyView'");
    target.chargeTotalMoneyView = finder.castView(view, R.id.charge_total_money, "field 'chargeTotalMoneyView'");
    view = finder.findRequiredView(source, R.id.current_time, "field 'currTimeView'");
    target.currTimeView = finder.castView(view, R.id.current_time, "field 'currTimeView'");
    view = finder.findRequiredView(source, R.id.charge_total_money_bottom, "field 'totalMoneyView'");
    target.totalMoneyView = finder.castView(view, R.id.charge_total_money_bottom, "field 'totalMoneyView'");
    view = finder.findRequiredView(source, R.id.start_charge, "field 'startChargeBtn'");
    target.startChargeBtn = finder.castView(view, R.id.start_charge, "field 'startChargeBtn'");
    view = finder.findRequiredView(source, R.id.see_all_info, "field 'seeAllLayout'");
    target.seeAllLayout = finder.castView(view, R.id.see_all_info, "field 'seeAllLayout'");
    view = finder.findRequiredView(source, R.id.show_date, "field 'mShowDateText'");
    target.mShowDateText = finder.castView(view, R.id.show_date, "field 'mShowDateText'");
    view = finder.findRequiredView(source, R.id.today, "field 'mTodayText'");
    target.mTodayText = finder.castView(view, R.id.today, "field 'mTodayText'");
    view = finder.findRequiredView(source, R.id.tomorrow, "field 'mTomorrowText'");
    target.mTomorrowText = finder.castView(view, R.id.tomorrow, "field 'mTomorrowText'");
    view = finder.findRequiredView(source, R.id.current_price_text, "field 'currPriceText'");
    target.currPriceText = finder.castView(view, R.id.current_price_text, "field 'currPriceText'");
    view = finder.findRequiredView(source, R.id.reserveLayout, "field 'timeLayout'");
    target.timeLayout = finder.castView(view, R.id.reserveLayout, "field 'timeLayout'");
  }

  /**
   * Clears every reference that bind set, so the fragment does not keep views from a destroyed
   * layout. Any code that touches these fields after this call will see null.
   */
  @Override public void unbind(T target) {
    target.ChargeTypeGridView = null;
    target.chargeTypeEdit = null;
    target.pileCode = null;
    target.serviceMoneyView = null;
    target.chargeMoneyView = null;
    target.chargeTotalMoneyView = null;
    target.currTimeView = null;
    target.totalMoneyView = null;
    target.startChargeBtn = null;
    target.seeAllLayout = null;
    target.mShowDateText = null;
    target.mTodayText = null;
    target.mTomorrowText = null;
    target.currPriceText = null;
    target.timeLayout = null;
  }
}
