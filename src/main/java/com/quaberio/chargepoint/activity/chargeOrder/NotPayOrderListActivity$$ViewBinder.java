/*
 * Binds the toolbar and the refreshable order list of NotPayOrderListActivity to their fields by
 * resource id and clears both fields again on unbind. That way the activity keeps no view
 * references after it is unbound.
 */
package com.quaberio.chargepoint.activity.chargeOrder;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.widget.lib.refresh.RefreshLoadView;

public class NotPayOrderListActivity$$ViewBinder<T extends NotPayOrderListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView looks the view up in source and fails if it is absent. castView then
        // checks its type, and the field name text is used in the error message.
        target.mToolbar = ((Toolbar) finder.castView((View) finder.findRequiredView(source,
                R.id.tool_bar,
                "field 'mToolbar'"),
                R.id.tool_bar,
                "field 'mToolbar'"));

        target.mRlvRecord = ((RefreshLoadView) finder.castView((View) finder.findRequiredView(source,
                R.id.rlv_record,
                "field 'mRlvRecord'"),
                R.id.rlv_record,
                "field 'mRlvRecord'"));
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;

        target.mRlvRecord = null;
    }
}
