/*
 * Binds the four views of an InputHolder by id. bind looks up each view in source through the
 * Finder and casts it into the holder's field, and unbind clears those fields.
 */
package com.quaberio.chargepoint.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.widget.lib.materialedittext.MaterialEditText;

public class InputHolder$$ViewBinder<T extends InputHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error if the id is missing from source. The quoted field
        // name is only used in that error message.
        target.tvLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel'"), R.id.tv_label, "field 'tvLabel'");

        target.metInput = (MaterialEditText) finder.castView((View) finder.findRequiredView(source, R.id.met_input, "field 'metInput'"), R.id.met_input, "field 'metInput'");

        target.tvScan = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_scan, "field 'tvScan'"), R.id.tv_scan, "field 'tvScan'");

        target.tvTag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'"), R.id.tv_tag, "field 'tvTag'");
    }

    /**
     * Nulling the fields drops the holder's references to the views. After this, any method on
     * InputHolder that touches them would throw.
     */
    @Override
    public void unbind(T target) {
        target.tvLabel = null;
        target.metInput = null;
        target.tvScan = null;
        target.tvTag = null;
    }

}
