/*
 * Binds the seven TextView fields of ChargeOrderAdapter.RecordHolder when RecordHolder calls
 * ButterKnife.bind, and clears them again on unbind. bind looks up each view in the inflated row
 * by its resource id with findRequiredView, which fails with the quoted field description if the
 * id is absent. castView then gives the view the field's type. unbind sets the same seven fields
 * back to null so the holder drops its view references.
 */
package com.quaberio.chargepoint.adapter.chargeOrder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

//GEN-BEGIN[ALL]
public class ChargeOrderAdapter$RecordHolder$$ViewBinder<T extends ChargeOrderAdapter.RecordHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The quoted text is only used in the error raised when the view is missing or has the
        // wrong type, and the id is passed a second time so castView can report it as well.
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_record_name, "field 'tvName'"), R.id.tv_record_name, "field 'tvName'");
        target.tvState = finder.castView((View) finder.findRequiredView(source, R.id.tv_record_state, "field 'tvState'"), R.id.tv_record_state, "field 'tvState'");
        target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_record_time, "field 'tvTime'"), R.id.tv_record_time, "field 'tvTime'");
        target.tvMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_record_money, "field 'tvMoney'"), R.id.tv_record_money, "field 'tvMoney'");
        target.tvToComment = finder.castView((View) finder.findRequiredView(source, R.id.tv_to_comment, "field 'tvToComment'"), R.id.tv_to_comment, "field 'tvToComment'");
        target.tvReOrder = finder.castView((View) finder.findRequiredView(source, R.id.tv_re_order, "field 'tvReOrder'"), R.id.tv_re_order, "field 'tvReOrder'");
        target.tvToPay = finder.castView((View) finder.findRequiredView(source, R.id.tv_to_pay, "field 'tvToPay'"), R.id.tv_to_pay, "field 'tvToPay'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, every field reads null until bind runs again, so the holder must not be
        // used in between.
        target.tvName = null;
        target.tvState = null;
        target.tvTime = null;
        target.tvMoney = null;
        target.tvToComment = null;
        target.tvReOrder = null;
        target.tvToPay = null;
    }
}
//GEN-END[ALL]
