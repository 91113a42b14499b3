/*
 * Checks the user by SMS code before a password or phone change, or forwards straight on in the
 * login-password modes. onCreate sets and binds the layout, then the base runs init, initView and
 * setListener, and init chooses between the forward and this screen's own flow. The code button
 * asks the presenter to send a code and starts the countdown on success. The next button sends the
 * trimmed code and, once it is accepted, opens the following screen with the same UseType. The
 * screen then stays open until an EToastActivity event aimed at this class arrives.
 */
package com.quaberio.chargepoint.activity.accountMgr;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.quaberio.chargepoint.bean.pub.SetNewPhoneType;
import com.quaberio.chargepoint.bean.pub.ValidationCodeType;
import com.quaberio.chargepoint.event.EToastActivity;
import com.module.mvp.model.ICallBack;
import com.widget.lib.button.CountDownButton;
import com.widget.lib.materialedittext.MaterialEditText;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.accountMgr.impl.SecurityCodePresent;
import mvp.quaberio.chargepoint.view.accountMgr.ISecurityCodeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短信验证: the check by SMS code before a password or the phone number is changed. The "UseType"
 * extra (ValidationCodeType.ValidationMode) picks the next step:
 * - the login password (LoginPwd, LoginPwdInit, ForgetLoginPwd) is checked by phone and code on
 * ModifyPhoneNewPhoneActivity, which this screen opens in its LoginPwd mode before closing;
 * - the phone number (Phone) and the pay password (PayPwd, PayPwdInit) are checked here with a
 * code sent to the account's phone, then ModifyPhoneNewPhoneActivity or ModifyPayPwdForgetActivity
 * follows, and closes this screen through an EToastActivity when it is done.
 */
public class SecurityCodeActivity extends ChargeAppCompatActivity implements ISecurityCodeView {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.met_captcha)
    MaterialEditText mMetCaptcha;
    @Bind(R.id.btn_count_down)
    CountDownButton mBtnCountDown;
    @Bind(R.id.btn_next)
    AppCompatButton mBtnNext;

    private int mUseType;
    private SecurityCodePresent mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set and bound before super.onCreate, because the base calls init at
        // once and init uses mToolBar.
        setContentView(R.layout.activity_security_code);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // With no extra the mode falls back to ForgetLoginPwd, which takes the forward branch
        // below.
        mUseType = getIntent().getIntExtra("UseType", ValidationCodeType.ValidationMode.ForgetLoginPwd.getStatus());
        if (mUseType == ValidationCodeType.ValidationMode.LoginPwd.getStatus()
                || mUseType == ValidationCodeType.ValidationMode.LoginPwdInit.getStatus()
                || mUseType == ValidationCodeType.ValidationMode.ForgetLoginPwd.getStatus()) {
            Bundle bundle = new Bundle();
            // The next screen receives SetNewPhoneMode.LoginPwd, not the mode this screen was
            // given.
            bundle.putInt("UseType", SetNewPhoneType.SetNewPhoneMode.LoginPwd.getStatus());
            setBundle(bundle);
            goToActivity(ModifyPhoneNewPhoneActivity.class);
            finish();
            // Returning here skips event-bus registration and leaves mPresenter null; the base
            // still goes on to initView and setListener.
            return;
        }
        // Lets finishSelf receive EToastActivity events.
        registerEventBus();
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        mToolBar.setTitle(mUseType == ValidationCodeType.ValidationMode.Phone.getStatus() ? "验证原手机号" : "验证手机号");
        setSupportActionBar(mToolBar);

        mPresenter = new SecurityCodePresent();
        mPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {
        // mPresenter is null only after the forward, so the hint is skipped on a closing screen;
        // it is also skipped when no customer info is cached.
        if (mPresenter != null && BaseApplication.getInstance().getCusInfo() != null) {
            mTvPhone.setText("验证码将发送至" + BaseApplication.getInstance().getCusInfo().getMobile());
        }
    }

    @Override
    public void setListener() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBtnCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both callbacks dismiss this dialog.
                showProgressDialog();
                mPresenter.getSecurityCode(mUseType, new ICallBack<String, String>() {
                    @Override
                    public void onSuccess(String msg) {
                        dismissProgressDialog();
                        showSnackbar(mToolBar, msg);
                        // The countdown starts only on success; a failure just shows the message.
                        mBtnCountDown.startCountDown();
                    }

                    @Override
                    public void onFail(String msg) {
                        dismissProgressDialog();
                        showSnackbar(mToolBar, msg);
                    }
                });
            }
        });

        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                mPresenter.validateSecurityCode(mUseType, mMetCaptcha.getText().toString().trim(), new ICallBack<String, String>() {
                    @Override
                    public void onSuccess(String msg) {
                        dismissProgressDialog();
                        Bundle bundle = new Bundle();
                        // The next screen gets the mode unchanged; setBundle replaces any extras
                        // set before.
                        bundle.putInt("UseType", mUseType);
                        setBundle(bundle);
                        // Phone goes to the new-number screen; every other mode that reaches this
                        // point, the pay-password ones, goes to ModifyPayPwdForgetActivity, and
                        // this screen stays open.
                        if (mUseType == ValidationCodeType.ValidationMode.Phone.getStatus()) {
                            goToActivity(ModifyPhoneNewPhoneActivity.class);
                        } else {
                            goToActivity(ModifyPayPwdForgetActivity.class);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        dismissProgressDialog();
                        showSnackbar(mToolBar, msg);
                    }
                });
            }
        });
    }

    @Override
    public void loadData() {
    }

    @Override
    public void formValidation(FormEnum formEnum, String message) {
        // Dismisses the progress dialog opened by a click before showing the form message.
        dismissProgressDialog();
        showSnackbar(mToolBar, message);
    }

    /**
     * The next step closes this screen once the change is done.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(EToastActivity eToastActivity) {
        // Events aimed at other screens are ignored, and a null event does nothing.
        if (eToastActivity != null && SecurityCodeActivity.class.equals(eToastActivity.getTargetCls())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the base teardown has run.
        ButterKnife.unbind(this);
    }
}
