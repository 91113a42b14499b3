/*
 * Binder that ButterKnife uses for NotPayOrderAdapter.RecordHolder. bind fetches the four row
 * TextViews by resource id and fails with the quoted field description if one is missing. unbind
 * sets the same four fields back to null.
 */
package com.quaberio.chargepoint.adapter.chargeOrder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

//GEN-BEGIN[ALL]
public class NotPayOrderAdapter$RecordHolder$$ViewBinder<T extends NotPayOrderAdapter.RecordHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // These ids are the same as in the charge order row, so item_not_pay_order_list has to
        // define each one or findRequiredView fails.
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_record_name, "field 'tvName'"), R.id.tv_record_name, "field 'tvName'");
        target.tvState = finder.castView((View) finder.findRequiredView(source, R.id.tv_record_state, "field 'tvState'"), R.id.tv_record_state, "field 'tvState'");
        target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_record_time, "field 'tvTime'"), R.id.tv_record_time, "field 'tvTime'");
        target.tvMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_record_money, "field 'tvMoney'"), R.id.tv_record_money, "field 'tvMoney'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvState = null;
        target.tvTime = null;
        target.tvMoney = null;
    }
}
//GEN-END[ALL]
