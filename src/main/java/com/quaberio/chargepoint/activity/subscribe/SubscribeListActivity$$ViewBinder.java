/*
 * Looks up the toolbar and the refresh list view by id in the given source and stores them in the
 * activity's fields; unbind sets both fields back to null.
 */
package com.quaberio.chargepoint.activity.subscribe;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.widget.lib.refresh.RefreshLoadView;

public class SubscribeListActivity$$ViewBinder<T extends SubscribeListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent from the source, and castView checks the
        // found view against the field's declared type before it is assigned.
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.tool_bar, "field 'mToolbar'"), R.id.tool_bar, "field 'mToolbar'");
        target.mRlvRecord = (RefreshLoadView) finder.castView((View) finder.findRequiredView(source, R.id.rlv_subscribe, "field 'mRlvRecord'"), R.id.rlv_subscribe, "field 'mRlvRecord'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mRlvRecord = null;
    }
}
