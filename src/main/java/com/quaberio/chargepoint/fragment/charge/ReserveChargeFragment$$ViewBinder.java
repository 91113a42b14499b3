/*
 * Looks up reserveLayout and stores it in the fragment's timeLayout field, failing with the quoted
 * field description if the view is absent. unbind clears that field again.
 */
package com.quaberio.chargepoint.fragment.charge;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class ReserveChargeFragment$$ViewBinder<T extends ReserveChargeFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.reserveLayout, "field 'timeLayout'");
		target.timeLayout = finder.castView(view, R.id.reserveLayout, "field 'timeLayout'");
	}

	@Override public void unbind(T target) {
		target.timeLayout = null;
	}
}
