/*
 * Connects the layout views of a PasswordFragment to its five view fields, and clears those fields
 * again when unbinding.
 */
package com.quaberio.chargepoint.fragment.guest;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.widget.lib.materialedittext.MaterialEditText;

public class PasswordFragment$$ViewBinder<T extends PasswordFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view in source by its id and casts it to the type of its field. The
   * findRequiredView form means a missing id fails here, with the quoted field name in the
   * message, not later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.met_account, "field 'mMetAccount'");
    target.mMetAccount = finder.castView(view, R.id.met_account, "field 'mMetAccount'");
    view = finder.findRequiredView(source, R.id.met_password, "field 'mMetPassword'");
    target.mMetPassword = finder.castView(view, R.id.met_password, "field 'mMetPassword'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin'");
    target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'mTvRegister'");
    target.mTvRegister = finder.castView(view, R.id.tv_register, "field 'mTvRegister'");
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd'");
    target.mTvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'");
  }

  /**
   * Sets every bound field back to null so the fragment holds no views once they are destroyed;
   * PasswordFragment.onDestroyView triggers this through ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    target.mMetAccount = null;
    target.mMetPassword = null;
    target.mBtnLogin = null;
    target.mTvRegister = null;
    target.mTvForgetPwd = null;
  }
}
