/*
 * Wires the eight view fields of a CardAdapter card holder to the views with matching ids in a
 * card row, and clears them again. bind looks up each id with findRequiredView and casts the
 * result to the field's widget type through castView. The quoted field name is passed along so
 * that a missing view or a wrong widget type is reported against that field. unbind nulls the same
 * eight fields, so bind must run before any holder code reads them.
 */
package com.quaberio.chargepoint.adapter.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class CardAdapter$CardHolder$$ViewBinder<T extends CardAdapter.CardHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, and each lookup-and-cast pair is
        // independent of the others.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_card_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_card_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
        target.tvTips = (TextView) finder.castView(view, R.id.tv_tips, "field 'tvTips'");
        view = (View) finder.findRequiredView(source, R.id.tv_card_bg, "field 'mTvCardBg'");
        // The view under tv_card_bg is cast to ImageView, so the row layout must declare an image
        // widget under that id or castView fails.
        target.mTvCardBg = (ImageView) finder.castView(view, R.id.tv_card_bg, "field 'mTvCardBg'");
        view = (View) finder.findRequiredView(source, R.id.tv_card_balance, "field 'tvBalance'");
        target.tvBalance = (TextView) finder.castView(view, R.id.tv_card_balance, "field 'tvBalance'");
        view = (View) finder.findRequiredView(source, R.id.tv_card_type, "field 'tvType'");
        target.tvType = (TextView) finder.castView(view, R.id.tv_card_type, "field 'tvType'");
        view = (View) finder.findRequiredView(source, R.id.tv_card_no, "field 'tvNo'");
        target.tvNo = (TextView) finder.castView(view, R.id.tv_card_no, "field 'tvNo'");
        view = (View) finder.findRequiredView(source, R.id.rl_card_container, "field 'rlContainer'");
        target.rlContainer = (RelativeLayout) finder.castView(view, R.id.rl_card_container, "field 'rlContainer'");
        view = (View) finder.findRequiredView(source, R.id.tv_station_name, "field 'tvStationName'");
        target.tvStationName = (TextView) finder.castView(view, R.id.tv_station_name, "field 'tvStationName'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the holder's references to the row's views once it is
        // unbound.
        target.tvName = null;
        target.tvTips = null;
        target.mTvCardBg = null;
        target.tvBalance = null;
        target.tvType = null;
        target.tvNo = null;
        target.rlContainer = null;
        target.tvStationName = null;
    }
}
