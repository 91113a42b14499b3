/*
 * Screen for logging in to a phone account with a captcha. init binds the views, attaches a
 * LoginPresenter with a DataInteractor and fills the account from the private "data" preferences,
 * and onPause writes it back. The count-down button checks that the account exists. If it does, it
 * asks for a captcha; if not, it offers registration in a dialog. The login button logs in,
 * records the number and fetches customer info. It then uses the processFlag argument, the owe
 * state and the order status to post a payment event, or it reopens the activity popped from the
 * PermissionsMgr stack, before it finishes the host activity.
 */
package com.quaberio.chargepoint.fragment.guest;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.activity.guest.RegisterActivity;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.app.Params;
import com.quaberio.chargepoint.app.PermissionsMgr;
import com.quaberio.chargepoint.base.ChargeFragment;
import com.quaberio.chargepoint.bean.account.CusInfo;
import com.quaberio.chargepoint.bean.chargeOrder.ChargeOrderDetail;
import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.quaberio.chargepoint.event.EPayDepsit;
import com.quaberio.chargepoint.event.EPayOrder;
import com.module.mvp.model.ICallBack;
import com.widget.lib.button.CountDownButton;
import com.widget.lib.dialog.MaterialDialog;
import com.widget.lib.materialedittext.MaterialEditText;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.guest.impl.LoginPresenter;
import mvp.cooldingsoft.chargepoint.view.guest.ILoginView;

/**
 * 验证码登录
 */
public class AuthCodeFragment extends ChargeFragment implements ILoginView {
    /**
     * Filled by the binder in init and nulled by ButterKnife.unbind in onDestroyView, so these are
     * usable only between those calls.
     */
    @Bind(R.id.met_account)
    MaterialEditText mMetAccount;
    @Bind(R.id.met_captcha)//验证码
            MaterialEditText mMetCaptcha;
    @Bind(R.id.btn_login)//登录
            AppCompatButton mBtnLogin;
    @Bind(R.id.tv_register)//注册
            TextView mTvRegister;
    @Bind(R.id.btn_count_down)
    CountDownButton mBtnCountDown;

    /**
     * Created and attached in init; every click handler calls it, so the listeners rely on init
     * having run first.
     */
    private LoginPresenter mLoginPresenter;
    /**
     * Built once in initView and shown again each time an entered number turns out to be
     * unregistered.
     */
    private MaterialDialog mMaterialDialog;

    /**
     * processFlag picks what follows a successful login; login reads it back with -1 as default,
     * so passing -1 takes the direct-login branch.
     */
    public static AuthCodeFragment newInstance(int processFlag) {
        Bundle args = new Bundle();
        args.putInt("processFlag", processFlag);
        AuthCodeFragment fragment = new AuthCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        // The content view is set first and then handed to the base implementation; init later
        // binds views from getContentView.
        setContentView(R.layout.fragment_auth_code_login);
        super.onCreateView(savedInstanceState);
    }

    @Override
    public void init() {
        // Binding has to come before the preference read below, which writes into mMetAccount.
        ButterKnife.bind(this, getContentView());
        mLoginPresenter = new LoginPresenter();
        mLoginPresenter.attach(this, new DataInteractor());
        // Restores the account that onPause saved under "account"; with no saved value the field
        // keeps its layout text.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("data", Context.MODE_PRIVATE);
        String phoneNumber = sharedPreferences.getString("account", null);
        if (phoneNumber != null) {
            mMetAccount.setText(phoneNumber);
        }
    }

    @Override
    public void initView() {
        initDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The trimmed text is saved only when non-empty, so " 123 " is stored as "123" while a
        // blank field leaves the last saved account in place; apply writes in the background.
        String account = mMetAccount.getText().toString().trim();
        if (account.length() > 0) {
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("data", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("account", account);
            editor.apply();
        }
    }

    @Override
    public void setListener() {
        //注册
        mTvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(RegisterActivity.class);
            }
        });
        //获取验证码
        mBtnCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This progress dialog is dismissed on every path below: both onFail callbacks,
                // the unregistered branch and the captcha success.
                showProgressDialog();
                mLoginPresenter.existAccount(mMetAccount.getText().toString().trim(), new ICallBack<Boolean, String>() {
                    @Override
                    public void onSuccess(Boolean isExist) {
                        // A captcha is requested only for an existing account; an unknown number
                        // opens the register prompt instead.
                        if (isExist) {
                            // The field is read again here, so the value is the field's text at
                            // the moment the existence check returns.
                            mLoginPresenter.getCaptchaOfLogin(mMetAccount.getText().toString().trim(), new ICallBack<String, String>() {
                                @Override
                                public void onSuccess(String msg) {
                                    dismissProgressDialog();
                                    showSnackbar(mBtnLogin, msg);
                                    // The countdown starts only after the captcha request
                                    // succeeded; a failure shows a toast and leaves the button
                                    // without a countdown.
                                    mBtnCountDown.startCountDown();
                                }

                                @Override
                                public void onFail(String error) {
                                    dismissProgressDialog();
                                    showToast(error);
                                }
                            });
                        } else {
                            dismissProgressDialog();
                            mMaterialDialog.show();
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        dismissProgressDialog();
                        showToast(error);
                    }
                });
            }
        });
        //登录
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                final String account = mMetAccount.getText().toString().trim();
                // Uses captcha mode with the trimmed account and captcha text; the account is held
                // in a final local so the callbacks below see the value that was sent.
                mLoginPresenter.login(LoginPresenter.LoginMode.CAPTCHA, account, mMetCaptcha.getText().toString().trim(), null, "true", new ICallBack<String, String>() {
                    @Override
                    public void onSuccess(String msg) {
                        dismissProgressDialog();
                        // Records the account in the static Params.phoneNumber before the customer
                        // info is fetched.
                        Params.phoneNumber = account;
                        Log.e("验证码登录", "phoneNumber" + Params.phoneNumber);
                        // Any flag other than -1 takes the event branch; -1 goes to the
                        // direct-login branch at the else.
                        if (getArguments().getInt("processFlag", -1) != -1) {
                            getCusInfoOfCurrent(new ICallBack<String, String>() {
                                @Override
                                public void onSuccess(String msg) {
                                    // The fetch answers later, when the fragment may be detached,
                                    // so a null activity ends the callback before finish is
                                    // called.
                                    if (getActivity() == null) return;
                                    // Not owing: each of the four known flags maps to one
                                    // EPayDepsit code, for example 10003 posts 1000002, and the
                                    // activity finishes for any flag.
                                    if (BaseApplication.getInstance().getCusInfo().getIsOwe() == (CusInfo.Owe.NO.getType())) {
                                        if (getArguments().getInt("processFlag", -1) == 10001) {
                                            postEvent(new EPayDepsit(1000001));
                                        } else if (getArguments().getInt("processFlag", -1) == 10003) {
                                            postEvent(new EPayDepsit(1000002));
                                        } else if (getArguments().getInt("processFlag", -1) == 10002) {
                                            postEvent(new EPayDepsit(1000006));
                                        } else if (getArguments().getInt("processFlag", -1) == 10004) {
                                            postEvent(new EPayDepsit(1000007));
                                        }
                                        getActivity().finish();
                                    } else {//欠费
                                        // Owing with an order id of -1: only flags 10001 and 10002
                                        // post an EPayOrder and finish.
                                        if (BaseApplication.getInstance().getCusInfo().getOrderId() == -1) {//无订单
                                            if (getArguments().getInt("processFlag", -1) == 10001) {
                                                postEvent(new EPayOrder(2000014));
                                                getActivity().finish();
                                            } else if (getArguments().getInt("processFlag", -1) == 10002) {
                                                postEvent(new EPayOrder(2000015));
                                                getActivity().finish();
                                            }
                                        } else if (BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.CHONGDIANZHONG.getStatus()) {//充电中
                                            if (getArguments().getInt("processFlag", -1) == 10001) {
                                                postEvent(new EPayOrder(2000005));
                                                getActivity().finish();
                                            } else if (getArguments().getInt("processFlag", -1) == 10002) {
                                                postEvent(new EPayOrder(2000006));
                                                getActivity().finish();
                                            } else {
                                                if (getArguments().getInt("processFlag", -1) == 10003) {
                                                    postEvent(new EPayDepsit(1000002));
                                                } else if (getArguments().getInt("processFlag", -1) == 10004) {
                                                    postEvent(new EPayDepsit(1000007));
                                                }
                                                getActivity().finish();
                                            }
                                        } else if (BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.DAIZHIFU.getStatus()) {//待支付
                                            if (getArguments().getInt("processFlag", -1) == 10001) {
                                                postEvent(new EPayOrder(2000007));
                                                getActivity().finish();
                                            } else if (getArguments().getInt("processFlag", -1) == 10002) {
                                                postEvent(new EPayOrder(2000008));
                                                getActivity().finish();
                                            } else {
                                                if (getArguments().getInt("processFlag", -1) == 10003) {
                                                    postEvent(new EPayDepsit(1000002));
                                                } else if (getArguments().getInt("processFlag", -1) == 10004) {
                                                    postEvent(new EPayDepsit(1000007));
                                                }
                                                getActivity().finish();
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFail(String error) {
                                    // Login has already succeeded at this point, so a failed info
                                    // fetch shows the error and still closes the host activity.
                                    if (getActivity() == null) return;
                                    showToast(error);
                                    getActivity().finish();
                                }
                            });
                        } else {//直接登录
                            getCusInfoOfCurrent(new ICallBack<String, String>() {
                                @Override
                                public void onSuccess(String msg) {
                                    if (getActivity() == null) return;
                                    // With no activity waiting on the PermissionsMgr stack, an
                                    // event is posted only for a charging or unpaid order, and the
                                    // activity closes in every case.
                                    if (PermissionsMgr.getStack() == null || PermissionsMgr.getStack().empty()) {
                                        if (BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.CHONGDIANZHONG.getStatus()) {//充电中
                                            postEvent(new EPayOrder(2000012));
                                        } else if (BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.DAIZHIFU.getStatus()) {//待支付
                                            postEvent(new EPayOrder(2000013));
                                        }
                                        getActivity().finish();
                                    } else {
                                        // Otherwise the top stack entry is popped and opened with
                                        // isCheckWhetherPayOrder set to true in the bundle passed
                                        // through setBundle.
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("isCheckWhetherPayOrder", true);
                                        setBundle(bundle);
                                        goToActivity(PermissionsMgr.getStack().pop());
                                        getActivity().finish();
                                    }
                                }

                                @Override
                                public void onFail(String error) {
                                    if (getActivity() == null) return;
                                    // On failure the stack is popped and its top activity opened
                                    // the same way, but without the bundle.
                                    if (PermissionsMgr.getStack() == null || PermissionsMgr.getStack().empty()) {
                                        getActivity().finish();
                                    } else {
                                        Class<?> stackTopActivity = PermissionsMgr.getStack().pop();
                                        goToActivity(stackTopActivity);
                                        getActivity().finish();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        dismissProgressDialog();
                        // A failed login leaves the fragment open and shows the error in a
                        // snackbar on mBtnLogin.
                        showSnackbar(mBtnLogin, error);
                    }
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view fields are null after this, so any later code that touches them needs a new
        // bind first.
        ButterKnife.unbind(this);
    }

    @Override
    public void formValidation(FormEnum type, String msg) {
        dismissProgressDialog();
        showSnackbar(mBtnLogin, msg);
    }

    private void initDialog() {
        // Built with getActivity(), so this has to run while the fragment is attached.
        mMaterialDialog = new MaterialDialog(getActivity());
        mMaterialDialog.setTitle("提示", getResources().getColor(R.color.colorPrimary))
                .setMessage("当前手机号还未注册，是否去注册？")
                .setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                        Bundle bundle = new Bundle();
                        // Passes the untrimmed field text as mobileNo, whereas a tap on
                        // mTvRegister opens RegisterActivity without a bundle.
                        bundle.putString("mobileNo", mMetAccount.getText().toString());
                        setBundle(bundle);
                        goToActivity(RegisterActivity.class);
                    }
                }).setNegativeButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
    }

    @Override
    public void loadData() {

    }
}
