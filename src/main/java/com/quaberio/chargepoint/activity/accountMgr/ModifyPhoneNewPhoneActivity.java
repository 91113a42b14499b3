/*
 * Screen that either sets a new phone number or checks a user before a forgotten login password is
 * reset; the mode comes from the "UseType" intent extra read in init. One presenter requests a
 * verification code and submits the typed name with the code. A second presenter, sharing the same
 * DataInteractor, logs the user out after a phone change. ICallBack results dismiss the progress
 * dialog and show the message. Through EventBus the screen posts logout and close requests, and it
 * finishes itself when an EToastActivity names this class.
 */
package com.quaberio.chargepoint.activity.accountMgr;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.http.cookie.PersistentCookieStore;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.activity.guest.LoginActivity;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.quaberio.chargepoint.bean.pub.SetNewPhoneType;
import com.quaberio.chargepoint.event.ELogout;
import com.quaberio.chargepoint.event.EToastActivity;
import com.module.mvp.model.ICallBack;
import com.widget.lib.button.CountDownButton;
import com.widget.lib.materialedittext.MaterialEditText;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.accountMgr.impl.ModifyPhoneNewPhonePresent;
import mvp.cooldingsoft.chargepoint.presenter.guest.impl.LogoutPresenter;
import mvp.quaberio.chargepoint.view.accountMgr.IModifyPhoneNewPhoneView;
import mvp.cooldingsoft.chargepoint.view.guest.ILogoutView;
import mvp.cooldingsoft.chargepoint.view.pub.IPubView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置新的手机号与忘记密码
 */
public class ModifyPhoneNewPhoneActivity extends ChargeAppCompatActivity implements IModifyPhoneNewPhoneView,IPubView,ILogoutView {


    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.rl_editText_phone)
    MaterialEditText mRlEditTextPhone;//新的手机或忘记密码的用户名
    @Bind(R.id.rl_editText_security)
    MaterialEditText mRlEditTextSecurity;//验证码
    @Bind(R.id.btn_count_down)
    CountDownButton mBtnCountDown;

    private ModifyPhoneNewPhonePresent modifyPhoneNewPhonePresent;
    private LogoutPresenter mLogoutPresenter; //退出
    /**
     * Mode read from the "UseType" extra, defaulting to 1 when the extra is absent; every branch
     * compares it against SetNewPhoneMode statuses.
     */
    private int flag = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The content view and ButterKnife binding come before super.onCreate, so the @Bind fields
        // are already set for whatever the base class runs there.
        setContentView(R.layout.activity_modify_phone_new_phone);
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
            // The dialog is shown before branching, and each callback below dismisses it on
            // success or failure.
            showProgressDialog();
            if ((flag == SetNewPhoneType.SetNewPhoneMode.Phone.getStatus()) ||
                    (flag == SetNewPhoneType.SetNewPhoneMode.PhoneForget.getStatus())) {
                // Both phone modes submit the trimmed phone and code; on success the user is
                // logged out before being sent to the login screen.
                modifyPhoneNewPhonePresent.modifyPhoneResetPhone(mRlEditTextPhone.getText().toString().trim(),
                        mRlEditTextSecurity.getText().toString().trim(), new ICallBack<String, String>() {
                    @Override
                    public void onSuccess(String msg) {
                        dismissProgressDialog();
                        // The success message is shown, then logout starts at once with its own
                        // callbacks.
                        showSnackbar(mToolBar, msg);
                        mLogoutPresenter.logout(new ICallBack<String, String>() {
                            @Override
                            public void onSuccess(String logoutMsg) {
                                dismissProgressDialog();
                                showToast("更换成功，请重新登录！");

                                // Posted with a 1000 ms delay, this clears stored cookies, posts
                                // ELogout, and posts an EToastActivity naming the screen to close.
                                // It then opens LoginActivity and finishes.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        new PersistentCookieStore(ModifyPhoneNewPhoneActivity.this).removeAll();
                                        postEvent(new ELogout());
                                        // Phone mode targets SecurityCodeActivity; the only other
                                        // flag reaching here, PhoneForget, targets
                                        // ModifyPhoneLoginPwdActivity.
                                        if (flag == SetNewPhoneType.SetNewPhoneMode.Phone.getStatus()) {
                                            postEvent(new EToastActivity(SecurityCodeActivity.class, ""));
                                        } else {
                                            postEvent(new EToastActivity(ModifyPhoneLoginPwdActivity.class, ""));
                                        }
                                        goToActivity(LoginActivity.class);
                                        finish();
                                    }
                                }, 1000L);
                            }

                            @Override
                            public void onFail(String logoutMsg) {
                                dismissProgressDialog();
                                // On logout failure the phone change has already succeeded, yet
                                // the user stays on this screen with the error shown.
                                showSnackbar(mToolBar, logoutMsg);
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        dismissProgressDialog();
                        showSnackbar(mToolBar, msg);
                    }
                });
            } else if (flag == SetNewPhoneType.SetNewPhoneMode.LoginPwd.getStatus()) {
                // LoginPwd mode only validates the username and code here. On success it opens
                // ModifyLoginPwdForgetActivity without finishing this screen, which stays open
                // until an EToastActivity naming it arrives.
                modifyPhoneNewPhonePresent.forgetLoginPwdValidate(mRlEditTextPhone.getText().toString().trim(),
                        mRlEditTextSecurity.getText().toString().trim(), new ICallBack<String, String>() {
                    @Override
                    public void onSuccess(String msg) {
                        dismissProgressDialog();
                        showSnackbar(mToolBar, msg);
                        goToActivity(ModifyLoginPwdForgetActivity.class);
                    }

                    @Override
                    public void onFail(String msg) {
                        dismissProgressDialog();
                        showSnackbar(mToolBar, msg);
                    }
                });
            }
        }
        // Returns true for every item, including ones other than menu_submit.
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the four view fields back to null through the generated binder.
        ButterKnife.unbind(this);
    }

    /** The new password screen closes this one once the password is reset. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(EToastActivity eToastActivity) {
        // Finishes only when the event's target class is exactly this activity; events for other
        // screens are ignored.
        if (ModifyPhoneNewPhoneActivity.class.equals(eToastActivity.getTargetCls())) {
            finish();
        }
    }

    @Override
    public void init() {
        // flag is read first because the title choice below and every click handler depend on it.
        flag = getIntent().getIntExtra("UseType", 1);
        // Registration lets finishSelf receive EToastActivity events.
        registerEventBus();
        if ((flag == SetNewPhoneType.SetNewPhoneMode.Phone.getStatus()) ||
                (flag == SetNewPhoneType.SetNewPhoneMode.PhoneForget.getStatus())) {
            // A flag matching no mode leaves the toolbar title unset.
            mToolBar.setTitle(getString(R.string.personal_modify_phone1));
        } else if (flag == SetNewPhoneType.SetNewPhoneMode.LoginPwd.getStatus()) {
            mToolBar.setTitle(getString(R.string.personal_forget_login_password));
        }
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolBar);

        // Both presenters share one DataInteractor. The menu and code-button handlers call them
        // directly, so they must be attached here before those handlers can run.
        modifyPhoneNewPhonePresent = new ModifyPhoneNewPhonePresent();
        DataInteractor dataInteractor = new DataInteractor();
        modifyPhoneNewPhonePresent.attach(this, dataInteractor);//绑定数据与逻辑
        //退出
        mLogoutPresenter = new LogoutPresenter();
        mLogoutPresenter.attach(this, dataInteractor);
    }

    @Override
    public void setListener() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow only finishes; no event is posted.
                finish();
            }
        });

        //获取验证码
        mBtnCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                if ((flag == SetNewPhoneType.SetNewPhoneMode.Phone.getStatus()) ||
                        (flag == SetNewPhoneType.SetNewPhoneMode.PhoneForget.getStatus())) {

                    // Phone modes request a code for the typed new number, and the button starts
                    // its countdown only on success.
                    modifyPhoneNewPhonePresent.getAuthCodeNewPhone(mRlEditTextPhone.getText().toString().trim(), new ICallBack<String, String>() {
                        @Override
                        public void onSuccess(String msg) {
                            dismissProgressDialog();
                            mBtnCountDown.startCountDown();
                        }

                        @Override
                        public void onFail(String msg) {
                            dismissProgressDialog();
                            showSnackbar(mToolBar, msg);
                        }
                    });

                } else if (flag == SetNewPhoneType.SetNewPhoneMode.LoginPwd.getStatus()) {

                    // LoginPwd mode requests the code through getAuthCodeForgetLoginPwd, with the
                    // same countdown and error handling.
                    modifyPhoneNewPhonePresent.getAuthCodeForgetLoginPwd(mRlEditTextPhone.getText().toString().trim(), new ICallBack<String, String>() {
                        @Override
                        public void onSuccess(String msg) {
                            dismissProgressDialog();
                            mBtnCountDown.startCountDown();
                        }

                        @Override
                        public void onFail(String msg) {
                            dismissProgressDialog();
                            showSnackbar(mToolBar, msg);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void formValidation(FormEnum formEnum, String formReminder) {
        // Dismisses the dialog opened by the submit or code click, then marks the field named by
        // formEnum; any other FormEnum value only dismisses the dialog.
        dismissProgressDialog();
        switch (formEnum) {
            case MOBILE://手机号码
                mRlEditTextPhone.setError(formReminder);
                break;
            case VERIFICATION_CODE://验证码
                mRlEditTextSecurity.setError(formReminder);
                break;
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {

    }

}
