/*
 * Connects the eight view fields of a SubscribeAdapter row holder to their views. bind finds each
 * one by resource id in source and casts it to the field's type: four TextViews, three
 * AppCompatButtons and one LinearLayout. unbind sets the same eight fields back to null.
 * ButterKnife.bind on a RecordHolder reaches this class by its name, so the field names here must
 * match those the holder declares.
 */
package com.quaberio.chargepoint.adapter.subscribe;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class SubscribeAdapter$RecordHolder$$ViewBinder<T extends SubscribeAdapter.RecordHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error that names the field if the layout lacks the
    // id; the string passed is used only in that message.
    view = finder.findRequiredView(source, R.id.tv_record_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_record_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_record_state, "field 'tvState'");
    target.tvState = (TextView) finder.castView(view, R.id.tv_record_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_record_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_record_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_record_money, "field 'tvMoney'");
    target.tvMoney = (TextView) finder.castView(view, R.id.tv_record_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_cancel_subscribe, "field 'mTvCancelSubscribe'");
    target.mTvCancelSubscribe = (AppCompatButton) finder.castView(view, R.id.tv_cancel_subscribe, "field 'mTvCancelSubscribe'");
    view = finder.findRequiredView(source, R.id.tv_re_order, "field 'mTvReOrder'");
    target.mTvReOrder = (AppCompatButton) finder.castView(view, R.id.tv_re_order, "field 'mTvReOrder'");
    view = finder.findRequiredView(source, R.id.tv_to_pay, "field 'mTvToPay'");
    target.mTvToPay = (AppCompatButton) finder.castView(view, R.id.tv_to_pay, "field 'mTvToPay'");
    view = finder.findRequiredView(source, R.id.appoint_layout, "field 'appointLayout'");
    target.appointLayout = (LinearLayout) finder.castView(view, R.id.appoint_layout, "field 'appointLayout'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views once unbinding is
    // requested.
    target.tvName = null;
    target.tvState = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.mTvCancelSubscribe = null;
    target.mTvReOrder = null;
    target.mTvToPay = null;
    target.appointLayout = null;
  }
}
