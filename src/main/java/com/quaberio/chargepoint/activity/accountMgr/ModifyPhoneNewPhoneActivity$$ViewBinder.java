/*
 * Fills the four view fields of the new-phone activity from its layout, and clears them again.
 * bind looks up each required view by id and casts it to the field's type. unbind sets the same
 * fields back to null, so the activity no longer holds its views.
 */
package com.quaberio.chargepoint.activity.accountMgr;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.widget.lib.button.CountDownButton;
import com.widget.lib.materialedittext.MaterialEditText;

public class ModifyPhoneNewPhoneActivity$$ViewBinder<T extends ModifyPhoneNewPhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, quoting the field name, when the id is missing from the source
        // layout, so a layout lacking any of these ids stops binding at that view.
        view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
        target.mToolBar = (Toolbar) finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
        view = finder.findRequiredView(source, R.id.rl_editText_phone, "field 'mRlEditTextPhone'");
        target.mRlEditTextPhone = (MaterialEditText) finder.castView(view, R.id.rl_editText_phone, "field 'mRlEditTextPhone'");
        view = finder.findRequiredView(source, R.id.rl_editText_security, "field 'mRlEditTextSecurity'");
        target.mRlEditTextSecurity = (MaterialEditText) finder.castView(view, R.id.rl_editText_security, "field 'mRlEditTextSecurity'");
        view = finder.findRequiredView(source, R.id.btn_count_down, "field 'mBtnCountDown'");
        target.mBtnCountDown = (CountDownButton) finder.castView(view, R.id.btn_count_down, "field 'mBtnCountDown'");
    }

    @Override
    public void unbind(T target) {
        target.mToolBar = null;
        target.mRlEditTextPhone = null;
        target.mRlEditTextSecurity = null;
        target.mBtnCountDown = null;
    }
}
