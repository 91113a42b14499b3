/*
 * Runs a password login screen and, after a successful login, sends the user on according to an
 * integer "processFlag" argument and the customer's debt and order state. init binds the views,
 * attaches a LoginPresenter and fills in the last saved account from the "data" SharedPreferences,
 * which onPause writes back. The login button passes account and password through the presenter.
 * On success it records the account in Params.phoneNumber and fetches the current customer info.
 * It then posts an EPayDepsit or EPayOrder event, or opens a class popped from the PermissionsMgr
 * stack, and finishes the host activity except in the unmatched cases noted below.
 */
package com.quaberio.chargepoint.fragment.guest;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.activity.accountMgr.SecurityCodeActivity;
import com.quaberio.chargepoint.activity.guest.RegisterActivity;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.app.Params;
import com.quaberio.chargepoint.app.PermissionsMgr;
import com.quaberio.chargepoint.base.ChargeFragment;
import com.quaberio.chargepoint.bean.account.CusInfo;
import com.quaberio.chargepoint.bean.chargeOrder.ChargeOrderDetail;
import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.quaberio.chargepoint.bean.pub.ValidationCodeType;
import com.quaberio.chargepoint.event.EPayDepsit;
import com.quaberio.chargepoint.event.EPayOrder;
import com.module.mvp.model.ICallBack;
import com.widget.lib.materialedittext.MaterialEditText;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.guest.impl.LoginPresenter;
import mvp.cooldingsoft.chargepoint.view.guest.ILoginView;

public class PasswordFragment extends ChargeFragment implements ILoginView {

    @Bind(R.id.met_account)
    MaterialEditText mMetAccount;
    @Bind(R.id.met_password)
    MaterialEditText mMetPassword;
    @Bind(R.id.btn_login)
    AppCompatButton mBtnLogin;
    @Bind(R.id.tv_register)
    TextView mTvRegister;
    @Bind(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;

    /**
     * Created and attached in init, so any click that logs in relies on init having run first.
     */
    private LoginPresenter mLoginPresenter;
    /**
     * Tracks whether the password is currently shown in plain text; the eye icon toggles it.
     */
    private boolean mIsShow = false;


    /**
     * The flag is read back in the login success path with a default of -1. A fragment built with
     * newInstance(-1) therefore takes the same route as one with no flag.
     */
    public static PasswordFragment newInstance(int processFlag){
        Bundle bundle = new Bundle();
        bundle.putInt("processFlag", processFlag);
        PasswordFragment passwordFragment = new PasswordFragment();
        passwordFragment.setArguments(bundle);
        return passwordFragment;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        // The layout is set before the base class's onCreateView runs, so it is in place when the
        // base class continues.
        this.setContentView(R.layout.fragment_password_login);
        super.onCreateView(savedInstanceState);
    }

    @Override
    public void initView() {
        // Combining TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD makes the field start
        // masked, which matches mIsShow starting as false.
        mMetPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public void init() {
        // Fills the @Bind fields from getContentView() through the generated ViewBinder. Every
        // later use of mMetAccount, mBtnLogin and the other view fields depends on this call.
        ButterKnife.bind(this, getContentView());

        mLoginPresenter  = new LoginPresenter();
        // Links the presenter to this fragment as its ILoginView, so it can report back through
        // methods such as formValidation, with a fresh DataInteractor for data access.
        mLoginPresenter.attach(this, new DataInteractor());

        //获取SharePerferences对象,并设置用户名
        SharedPreferences preferences =  getApplicationContext().getSharedPreferences("data",0);
        // Reads the key that onPause stores. The file name "data" and mode 0
        // (Context.MODE_PRIVATE) match the ones used there.
        String account = preferences.getString("account", null);
        if(account!= null){
            mMetAccount.setText(account);
        }
    }

    @Override
    public void setListener() {
        mTvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToActivity(RegisterActivity.class);
            }
        });

        // Clicking the right-hand drawable switches between a masked and a visible password. The
        // left icon stays icon_check_code in both states, and only the eye image on the right
        // changes.
        mMetPassword.setDrawableRightListener(new MaterialEditText.DrawableRightListener() {
            @Override
            public void onDrawableRightClick() {
                if(mIsShow == false){
                    mMetPassword.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_check_code,0,R.mipmap.ic_eye_open,0);
                    mMetPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else{
                    mMetPassword.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_check_code,0,R.mipmap.ic_eye_close,0);
                    mMetPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Flipped after the branch, so the branch always acts on the state before the
                // click: false shows the password, true hides it again.
                mIsShow = !mIsShow;
            }
        });

        mTvForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent securityCodeIntent = new Intent(getActivity(), SecurityCodeActivity.class);
                // Tells SecurityCodeActivity, through the "UseType" extra, that the code is
                // requested for the forgot-login-password case.
                securityCodeIntent.putExtra("UseType", ValidationCodeType.ValidationMode.ForgetLoginPwd.getStatus());
                goToActivity(securityCodeIntent);
            }
        });

        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every outcome must close this dialog: the login success path at its first step,
                // the login failure path, and formValidation.
                showProgressDialog();
                // Declared final so the callbacks below can store it in Params.phoneNumber after
                // the request returns; both account and password are trimmed before sending.
                final String account = mMetAccount.getText().toString().trim();
                mLoginPresenter.login(LoginPresenter.LoginMode.PASSWORD, account, null, mMetPassword.getText().toString().trim(), "true", new ICallBack<String, String>() {
                    @Override
                    public void onSuccess(String result) {
                        dismissProgressDialog();
                        Params.phoneNumber = account;
                        Log.e("登录成功", "phoneNumber" + Params.phoneNumber);
                        // Any stored flag other than -1 takes the flow-specific branch. For
                        // example, newInstance(10003) with a customer who owes nothing posts
                        // EPayDepsit(1000002) and then finishes.
                        if(getArguments().getInt("processFlag", -1) != -1){
                            // 带有流程标记的情况
                            getCusInfoOfCurrent(new ICallBack<String, String>() {
                                @Override
                                public void onSuccess(String result) {
                                    // The customer-info reply can arrive after the fragment has
                                    // left its activity, and each getActivity().finish() below
                                    // would then fail on null.
                                    if (getActivity() == null) return;
                                    // The branch is decided by the customer info that
                                    // getCusInfoOfCurrent has just loaded into BaseApplication,
                                    // not by the login result string.
                                    if(BaseApplication.getInstance().getCusInfo().getIsOwe() == CusInfo.Owe.NO.getType()){
                                        // 账户没有欠款的情况
                                        if (getArguments().getInt("processFlag", -1) == 10001) {
                                            postEvent(new EPayDepsit(1000001));
                                        } else if (getArguments().getInt("processFlag", -1) == 10003) {
                                            postEvent(new EPayDepsit(1000002));
                                        } else if (getArguments().getInt("processFlag", -1) == 10002) {
                                            postEvent(new EPayDepsit(1000006));
                                        } else if (getArguments().getInt("processFlag", -1) == 10004) {
                                            postEvent(new EPayDepsit(1000007));
                                        }
                                        // In the no-debt case the activity finishes whatever the
                                        // flag is, even if none of the four flag values matched
                                        // and no event was posted.
                                        getActivity().finish();
                                    }else{
                                        // 账户有欠款的情况
                                        if(BaseApplication.getInstance().getCusInfo().getOrderId() == -1){
                                            // 账户没有订单的情况
                                            if (getArguments().getInt("processFlag", -1) == 10001) {
                                                postEvent(new EPayOrder(2000014));
                                                getActivity().finish();
                                            } else if (getArguments().getInt("processFlag", -1) == 10002) {
                                                postEvent(new EPayOrder(2000015));
                                                getActivity().finish();
                                            }
                                        }else{
                                            // 账户有订单的情况
                                            if (BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.CHONGDIANZHONG.getStatus()) {
                                                // 账户有订单且订单状态为：充电中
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
                                            } else if (BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.DAIZHIFU.getStatus()) {
                                                // 账户有订单且订单状态为：待支付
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
                                }

                                @Override
                                public void onFail(String error) {
                                    if (getActivity() == null) return;
                                    // The logged-in state is kept when customer info fails to
                                    // load; the error is shown and the flow is left by closing the
                                    // activity.
                                    showToast(error);
                                    getActivity().finish();
                                }
                            });
                        }else{
                            // 没有流程标记的情况
                            getCusInfoOfCurrent(new ICallBack<String, String>() {
                                @Override
                                public void onSuccess(String result) {
                                    if (getActivity() == null) return;
                                    // A non-empty PermissionsMgr stack means another screen is
                                    // waiting for the login. The top class is removed with pop, so
                                    // it is opened only once, and the stack is checked for null
                                    // before use.
                                    if(PermissionsMgr.getStack() != null && !PermissionsMgr.getStack().empty()){
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("isCheckWhetherPayOrder", true);
                                        // The bundle is set before goToActivity so that it is
                                        // already in place when the popped class is launched.
                                        setBundle(bundle);
                                        Class targetClass = (Class) PermissionsMgr.getStack().pop();
                                        goToActivity(targetClass);
                                        getActivity().finish();
                                    }else{
                                        // With no waiting screen, a charging or pending-payment
                                        // order posts its EPayOrder code, and any other status
                                        // posts nothing. The activity finishes in every case.
                                        if(BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.CHONGDIANZHONG.getStatus()){
                                            postEvent(new EPayOrder(2000012));
                                        }else if(BaseApplication.getInstance().getCusInfo().getOrderStatus() == ChargeOrderDetail.Status.DAIZHIFU.getStatus()){
                                            postEvent(new EPayOrder(2000013));
                                        }
                                        getActivity().finish();
                                    }
                                }

                                @Override
                                public void onFail(String error) {
                                    if (getActivity() == null) return;
                                    if(PermissionsMgr.getStack() != null && !PermissionsMgr.getStack().empty()){
                                        // On failure the popped class is still opened, but without
                                        // the isCheckWhetherPayOrder bundle that the success path
                                        // sets.
                                        Class targetClass = (Class) PermissionsMgr.getStack().pop();
                                        goToActivity(targetClass);
                                        getActivity().finish();
                                    }else{
                                        getActivity().finish();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        dismissProgressDialog();
                        // Login failure leaves the screen open so the user can retry, with the
                        // error anchored to the login button.
                        showSnackbar(mBtnLogin, error);
                    }
                });
            }
        });
    }

    @Override
    public void loadData() {}

    @Override
    public void onPause() {
        // Saves whatever account is typed when the fragment leaves the foreground, so init can
        // fill it in next time.
        super.onPause();

        //获取用户想要持久化的数据
        String account = mMetAccount.getText().toString().trim();
        //如果输入了东西，就保存用户名
        if(account.length() > 0) {
            SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("data", 0).edit();
            editor.putString("account", account);
            //提交小保存器中的内容
            editor.apply();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base class's onDestroyView and clears the view fields through the
        // generated ViewBinder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void formValidation(FormEnum fe, String error) {
        // The progress dialog opened by the login click is closed here as well, so a form error
        // does not leave it spinning.
        dismissProgressDialog();
        showSnackbar(mBtnLogin, error);
    }
}
