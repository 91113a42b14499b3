/*
 * Assigns the four view fields of a TradeDetailAdapter row holder from the views with matching ids
 * in the row, casting each to its widget type, and nulls them again in unbind. Each lookup is
 * required, so a row layout that lacks any of these ids fails at bind time with the field name in
 * the message.
 */
package com.quaberio.chargepoint.adapter.card;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class TradeDetailAdapter$FViewHolder$$ViewBinder<T extends TradeDetailAdapter.FViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
        target.mTvBalance = (TextView) finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");
        view = (View) finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
        target.mRlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
        target.mTvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    }

    @Override
    public void unbind(T target) {
        // All four references are cleared, so the holder no longer keeps the row's views once it
        // is unbound.
        target.mTvTitle = null;
        target.mTvBalance = null;
        target.mRlTitle = null;
        target.mTvDate = null;
    }
}
