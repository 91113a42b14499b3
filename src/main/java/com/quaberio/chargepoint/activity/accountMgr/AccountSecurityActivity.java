/*
 * Shows the account security screen: the masked phone number and three rows that lead to changing
 * the phone number, the login password or the pay password. The password rows read the isLoginPwd
 * and isPayPwd flags from the application's CusInfo. A value of 1 opens the modify screen, and any
 * other value opens the security-code screen with an initialization use type. An EventBus
 * subscription is registered in init and removed in onDestroy. It shows messages that other
 * screens address to the two password screens.
 */
package com.quaberio.chargepoint.activity.accountMgr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.account.CusInfo;
import com.quaberio.chargepoint.bean.pub.ValidationCodeType;
import com.quaberio.chargepoint.event.EToastActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountSecurityActivity extends ChargeAppCompatActivity {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.rl_modify_phone)
    RelativeLayout mRlModifyPhone;
    @Bind(R.id.rl_modify_login_password)
    RelativeLayout mRlModifyLoginPassword;
    @Bind(R.id.rl_modify_pay_password)
    RelativeLayout mRlModifyPayPassword;
    @Bind(R.id.rl_phone_value)
    TextView rlPhoneValue;
    @Bind(R.id.tv_modify_pwd)
    TextView mTvModifyPwd;
    @Bind(R.id.tv_modify_login_pwd)
    TextView mTvModifyLoginPwd;

    /**
     * Receives EToastActivity posts on the main thread. It shows only events whose target class is
     * one of the two password-modify screens, as a snackbar anchored to the toolbar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EToastActivity eToastActivity) {
        if (eToastActivity != null) {
            if (eToastActivity.getTargetCls().equals(ModifyPayPwdActivity.class)
                    || eToastActivity.getTargetCls().equals(ModifyLoginPwdActivity.class)) {
                String msg = eToastActivity.getMsg();
                showSnackbar(mToolBar, msg);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views are bound before super.onCreate, so anything the base class
        // runs during its own onCreate already sees non-null view fields.
        setContentView(R.layout.activity_account_security);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // The labels switch to the "set" wording only when a flag is not 1; otherwise the existing
        // text is left as it is.
        if (BaseApplication.getInstance().getCusInfo().getIsPayPwd() != 1) {
            mTvModifyPwd.setText("设置支付密码");
        }

        if (BaseApplication.getInstance().getCusInfo().getIsLoginPwd() != 1) {
            mTvModifyLoginPwd.setText("设置登录密码");
        }
        super.onResume();
    }

    @Override
    public void init() {
        registerEventBus();
        mToolBar.setTitle("账户安全");
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolBar);
    }

    @Override
    public void loadData() {
        if (BaseApplication.getInstance().getCusInfo() != null) {
            // Masks the middle four digits of an eleven-digit run, so 13812345678 becomes
            // 138****5678; an account without such a run is shown unchanged.
            rlPhoneValue.setText(BaseApplication.getInstance().getCusInfo().getAccount().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {
        // Captured once when the listeners are installed. The row clicks choose between the modify
        // flow and the initial-setup flow from this object's flags at click time.
        final CusInfo cusInfo = BaseApplication.getInstance().getCusInfo();
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRlModifyPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(ModifyPhoneActivity.class);
            }
        });
        mRlModifyLoginPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cusInfo.getIsLoginPwd() == 1) {
                    goToActivity(ModifyLoginPwdActivity.class);
                } else {
                    // No login password yet: the user is verified by security code first, and the
                    // UseType extra carries the LoginPwdInit status.
                    Intent intent = new Intent(AccountSecurityActivity.this, SecurityCodeActivity.class);
                    intent.putExtra("UseType", ValidationCodeType.ValidationMode.LoginPwdInit.getStatus());
                    goToActivity(intent);
                }
            }
        });
        mRlModifyPayPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cusInfo.getIsPayPwd() == 1) {
                    goToActivity(ModifyPayPwdActivity.class);
                } else {
                    // Same pattern for the pay password, with the PayPwdInit status as UseType.
                    Intent intent = new Intent(AccountSecurityActivity.this, SecurityCodeActivity.class);
                    intent.putExtra("UseType", ValidationCodeType.ValidationMode.PayPwdInit.getStatus());
                    goToActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and releases the bound views after the base teardown.
        super.onDestroy();
        unRegisterEventBus();
        ButterKnife.unbind(this);
    }
}
