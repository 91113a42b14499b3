/*
 * Collects a phone number, SMS code, password, its confirmation and the agreement tick, and hands
 * them to RegisterPresenter, which reports back through ICallBack objects or through
 * formValidation. The presenter is created and attached in init, and the click listeners wired in
 * setListener call it, so init has to run before any click. Each request first opens a progress
 * dialog, and every outcome, both callbacks and formValidation, closes it before showing its
 * message.
 */
package com.quaberio.chargepoint.activity.guest;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.module.mvp.model.ICallBack;
import com.widget.lib.button.CountDownButton;
import com.widget.lib.materialedittext.MaterialEditText;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.guest.impl.RegisterPresenter;
import mvp.cooldingsoft.chargepoint.view.guest.IRegisterView;

/**
 * 注册: phone, SMS code, password twice and the agreement. The "mobileNo" extra (from the SMS
 * login of an unknown number) fills the phone in. On success the screen closes and the user logs
 * in with the new account.
 */
public class RegisterActivity extends ChargeAppCompatActivity implements IRegisterView {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.met_account)
    MaterialEditText mMetAccount;
    @Bind(R.id.met_captcha)
    MaterialEditText mMetCaptcha;
    @Bind(R.id.btn_count_down)
    CountDownButton mBtnCountDown;
    @Bind(R.id.met_password)
    MaterialEditText mMetPassword;
    @Bind(R.id.met_confirm_password)
    MaterialEditText mMetConfirmPassword;
    @Bind(R.id.cb_agree)
    CheckBox mCbAgree;
    @Bind(R.id.btn_register)
    AppCompatButton mBtnRegister;

    private RegisterPresenter mRegisterPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and bindings are set before super.onCreate, so the @Bind fields are already
        // filled if the base class calls init, initView or setListener from its onCreate.
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        mToolBar.setTitle("注册");
        setSupportActionBar(mToolBar);

        mRegisterPresenter = new RegisterPresenter();
        // attach gives the presenter this screen as its IRegisterView together with a fresh
        // DataInteractor; the listeners below use this instance.
        mRegisterPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {
        // The extra is null when the screen is opened without a number, so the field is filled
        // only when it is present, with surrounding spaces trimmed.
        String mobileNo = getIntent().getStringExtra("mobileNo");
        if (mobileNo != null) {
            mMetAccount.setText(mobileNo.trim());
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
                // The dialog opens before the request and is closed in both callbacks below.
                showProgressDialog();
                mRegisterPresenter.getCaptchaOfRegister(mMetAccount.getText().toString().trim(), new ICallBack<String, String>() {
                    @Override
                    public void onSuccess(String msg) {
                        dismissProgressDialog();
                        showSnackbar(mBtnRegister, msg);
                        // The countdown is started only on success, so a failed request does not
                        // start it.
                        mBtnCountDown.startCountDown();
                    }

                    @Override
                    public void onFail(String error) {
                        dismissProgressDialog();
                        showSnackbar(mBtnRegister, error);
                    }
                });
            }
        });

        mBtnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                // Every text field is trimmed before sending; the third argument is the constant
                // true, and the agreement box goes in as its checked state.
                mRegisterPresenter.register(mMetAccount.getText().toString().trim(), mMetCaptcha.getText().toString().trim(), true,
                        mMetPassword.getText().toString().trim(), mMetConfirmPassword.getText().toString().trim(), mCbAgree.isChecked(),
                        new ICallBack<String, String>() {
                            @Override
                            public void onSuccess(String msg) {
                                dismissProgressDialog();
                                showToast(msg);
                                // The screen closes only on success; on failure it stays open with
                                // the entered values.
                                finish();
                            }

                            @Override
                            public void onFail(String error) {
                                dismissProgressDialog();
                                showSnackbar(mBtnRegister, error);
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
        // validation stops the request before it is sent, so the dialog is closed here
        dismissProgressDialog();
        showSnackbar(mBtnRegister, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy clears the view fields once the screen is gone.
        ButterKnife.unbind(this);
    }
}
