/*
 * Looks up the toolbar and the refresh list view of InvoiceHistoryActivity by id in the source,
 * casts them to the field types and assigns them. unbind sets both fields back to null, so they
 * must be bound again before use.
 */
package com.quaberio.chargepoint.activity.invoiceMgr;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.widget.lib.refresh.RefreshLoadView;

public class InvoiceHistoryActivity$$ViewBinder<T extends InvoiceHistoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
        target.mToolBar = (Toolbar) finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
        view = finder.findRequiredView(source, R.id.rlv_data, "field 'mRlvData'");
        target.mRlvData = (RefreshLoadView) finder.castView(view, R.id.rlv_data, "field 'mRlvData'");
    }

    @Override
    public void unbind(T target) {
        target.mToolBar = null;
        target.mRlvData = null;
    }
}
