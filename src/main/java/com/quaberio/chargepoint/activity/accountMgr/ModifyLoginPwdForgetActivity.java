/*
 * Lets the user set or reset the login password by entering a new password twice and submitting
 * from the toolbar menu. The UseType extra, read in init, picks the title. It also decides whether
 * a success marks the cached customer info as having a login password. Submission goes to
 * ModifyLoginPwdForgetPresent, which reports field problems through formValidation and the request
 * outcome through the callback. Both paths dismiss the progress dialog that the submit opened.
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
import com.widget.lib.materialedittext.MaterialEditText;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.accountMgr.impl.ModifyLoginPwdForgetPresent;
import mvp.quaberio.chargepoint.view.accountMgr.IModifyLoginPwdForgetView;

public class ModifyLoginPwdForgetActivity extends ChargeAppCompatActivity implements IModifyLoginPwdForgetView {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.rl_editText_newPwd)
    MaterialEditText mRlEditTextNewPwd;
    @Bind(R.id.rl_editText_commitPwd)
    MaterialEditText mRlEditTextCommitPwd;

    /**
     * Created and attached in init; the submit handler uses it, so init must have run before the
     * menu is used.
     */
    private ModifyLoginPwdForgetPresent modifyLoginPwdForgetPresent;

    /**
     * UseType status from the starting intent; it defaults to LoginPwd when the extra is absent.
     */
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_pwd_forget);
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
            // Both fields are trimmed before they are passed on, so surrounding spaces never count
            // as part of the password.
            modifyLoginPwdForgetPresent.resetLoginPwd(mRlEditTextNewPwd.getText().toString().trim(), mRlEditTextCommitPwd.getText().toString().trim(),
                    new ICallBack<String, String>() {
                        @Override
                        public void onSuccess(String success) {
                            dismissProgressDialog();
                            // Only the initial-setup flow updates CusInfo: isLoginPwd becomes 1
                            // and the object is stored in ACache under "cusInfo".
                            if (flag == ValidationCodeType.ValidationMode.LoginPwdInit.getStatus()) {
                                CusInfo cusInfo = BaseApplication.getInstance().getCusInfo();
                                if (cusInfo != null) {
                                    cusInfo.setIsLoginPwd(1);
                                    ACache.get(ModifyLoginPwdForgetActivity.this).put("cusInfo", cusInfo);
                                }
                            }
                            // Tells ModifyLoginPwdActivity to toast the success text. The second
                            // event, with an empty message, is addressed to
                            // ModifyPhoneNewPhoneActivity.
                            postEvent(new EToastActivity(ModifyLoginPwdActivity.class, BaseApplication.getInstance().getString(R.string.edit_success)));
                            postEvent(new EToastActivity(ModifyPhoneNewPhoneActivity.class, ""));
                            finish();
                        }

                        @Override
                        public void onFail(String fail) {
                            dismissProgressDialog();
                            showSnackbar(mToolBar, fail);
                        }
                    });
        }
        // Returns true for every item, including items other than submit, so none is passed on to
        // the superclass.
        return true;
    }

    @Override
    public void init() {
        flag = getIntent().getIntExtra("UseType", ValidationCodeType.ValidationMode.LoginPwd.getStatus());
        // Only the PayPwd status gets the reset title; every other status, including the LoginPwd
        // default, uses the set-login-password title.
        if (flag == ValidationCodeType.ValidationMode.PayPwd.getStatus()) {
            mToolBar.setTitle("重置登录密码");
        } else {
            mToolBar.setTitle(getString(R.string.personal_set_login_password));
        }
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolBar);
        modifyLoginPwdForgetPresent = new ModifyLoginPwdForgetPresent();
        modifyLoginPwdForgetPresent.attach(this, new DataInteractor());
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void formValidation(FormEnum form, String message) {
        // The progress dialog shown on submit is closed here too, so a rejected form does not
        // leave it showing.
        dismissProgressDialog();
        // Only these two cases mark a field with an error; any other FormEnum value is ignored
        // once the dialog is closed.
        switch (form) {
            case NEW_PASSWORD:
                mRlEditTextNewPwd.setError(message);
                break;
            case PASSWORD_NOT_EQUAL_CONFIRM_PASSWORD:
                mRlEditTextCommitPwd.setError(message);
                break;
        }
    }
}
