/*
 * Screen that sets or resets the pay password using two grid inputs, one for the new password and
 * one for the confirmation. The mode comes from the "UseType" extra and selects the title. Each
 * grid keeps its value only once its input is finished, and any edit clears it. Submitting sends
 * both values to the presenter. On success, in initial-set mode the cached customer info is marked
 * as having a pay password. In both modes events are posted to SecurityCodeActivity and
 * ModifyPayPwdActivity, and the screen closes.
 */
package com.quaberio.chargepoint.activity.accountMgr;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.account.CusInfo;
import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.quaberio.chargepoint.bean.pub.ValidationCodeType;
import com.quaberio.chargepoint.event.EToastActivity;
import com.quaberio.chargepoint.utils.ACache;
import com.module.mvp.model.ICallBack;
import com.widget.lib.password.GridPasswordView;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.accountMgr.impl.ModifyPayPwdForgetPresent;
import mvp.quaberio.chargepoint.view.accountMgr.IModifyPayPwdForgetView;

public class ModifyPayPwdForgetActivity extends ChargeAppCompatActivity implements IModifyPayPwdForgetView {


    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.rl_editText_newPwd)
    GridPasswordView mRlEditTextNewPwd;
    @Bind(R.id.rl_editText_commitPwd)
    GridPasswordView mRlEditTextCommitPwd;
    private ModifyPayPwdForgetPresent modifyPayPwdForgetPresent;
    /**
     * Holds the "UseType" status read in init. It is compared with PayPwd for the title and with
     * PayPwdInit after a successful submit.
     */
    private int flag;

    /**
     * Stays "" until the grid reports finished input, so a partly filled grid is submitted as an
     * empty string for the presenter to reject.
     */
    private String newPassword = "";
    private String commitPassword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_pay_pwd_forget);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_submit) {
            showProgressDialog();
            modifyPayPwdForgetPresent.resetPayPwd(newPassword, commitPassword, new ICallBack<String, String>() {
                @Override
                public void onSuccess(String str) {
                    dismissProgressDialog();
                    // Only in PayPwdInit mode is the cached customer record updated. In PayPwd
                    // mode the cache is left as is.
                    if (flag == ValidationCodeType.ValidationMode.PayPwdInit.getStatus()) {
                        CusInfo cusInfo = BaseApplication.getInstance().getCusInfo();
                        if (cusInfo != null) {
                            cusInfo.setIsPayPwd(1);
                            // The object from BaseApplication is changed in place and then written
                            // to ACache under "cusInfo". If no customer info is loaded, neither
                            // step happens.
                            ACache.get(ModifyPayPwdForgetActivity.this).put("cusInfo", cusInfo);
                        }
                    }
                    // The event for SecurityCodeActivity carries an empty message. The event for
                    // ModifyPayPwdActivity carries the success text, which that screen's
                    // subscriber shows as a toast.
                    postEvent(new EToastActivity(SecurityCodeActivity.class, ""));
                    postEvent(new EToastActivity(ModifyPayPwdActivity.class, BaseApplication.getInstance().getString(R.string.edit_success)));
                    finish();
                }

                @Override
                public void onFail(String msg) {
                    dismissProgressDialog();
                    showSnackbar(mToolBar, msg);
                }
            });


        }
        return true;
    }

    @Override
    public void init() {
        // If the extra is absent, the default is the PayPwd status, so the screen opens in modify
        // mode with the modify title.
        flag = getIntent().getIntExtra("UseType", ValidationCodeType.ValidationMode.PayPwd.getStatus());
        if (flag == ValidationCodeType.ValidationMode.PayPwd.getStatus()) {
            mToolBar.setTitle(getString(R.string.personal_modify_pay_password));
        } else {
            // Any mode other than PayPwd, including PayPwdInit, gets the set-password title.
            mToolBar.setTitle(getString(R.string.personal_set_pay_password));
        }

        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolBar);
        modifyPayPwdForgetPresent = new ModifyPayPwdForgetPresent();
        modifyPayPwdForgetPresent.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRlEditTextNewPwd.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // Any change to the grid resets the stored value to "", so only a fully entered
                // password is kept.
                newPassword = "";
            }

            @Override
            public void onInputFinish(String psw) {
                newPassword = psw;
            }
        });
        mRlEditTextCommitPwd.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                commitPassword = "";
            }

            @Override
            public void onInputFinish(String psw) {
                // Works like the new-password grid: commitPassword is set only once this grid's
                // input is finished.
                commitPassword = psw;
            }
        });

    }

    /**
     * Both errors are shown as a snackbar on the toolbar rather than on the grid inputs.
     * OLD_PASSWORD and any other value fall to default and are ignored, though the progress dialog
     * is still dismissed.
     */
    @Override
    public void formValidation(FormEnum formEnum, String errorMsg) {
        dismissProgressDialog();
        switch (formEnum) {

            case NEW_PASSWORD:
                showSnackbar(mToolBar, errorMsg);
                break;
            case PASSWORD_NOT_EQUAL_CONFIRM_PASSWORD:
                showSnackbar(mToolBar, errorMsg);
                break;
            default:
                break;
        }
    }

}
