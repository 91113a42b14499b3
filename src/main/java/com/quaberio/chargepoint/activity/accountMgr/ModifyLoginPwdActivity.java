/*
 * Offers two ways to change the login password. If the old password is known, the user goes to the
 * new-password screen; if it is forgotten, the user goes to the security-code screen with the
 * LoginPwd use type. The screen reuses the phone-modification layout and relabels its two rows in
 * initView. A successful return from the new-password screen, or an EToastActivity event addressed
 * to this class, shows a toast.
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
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.pub.ValidationCodeType;
import com.quaberio.chargepoint.event.EToastActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyLoginPwdActivity extends ChargeAppCompatActivity {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.text1)
    TextView text1;
    @Bind(R.id.text2)
    TextView text2;
    @Bind(R.id.rl_phone_available)
    RelativeLayout mRlPhoneAvailable;
    @Bind(R.id.rl_phone_abandon)
    RelativeLayout mRlPhoneAbandon;

    /**
     * Listens on the main thread. ModifyLoginPwdForgetActivity posts an event targeted at this
     * class, with the success text, after a reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EToastActivity eToastActivity) {
        if (eToastActivity != null) {
            if (eToastActivity.getTargetCls().equals(ModifyLoginPwdActivity.class)) {
                String msg = eToastActivity.getMsg();
                showToast(msg);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before super.onCreate so that the base class's setup sees them.
        setContentView(R.layout.activity_modify_phone);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void init() {
        registerEventBus();
        mToolBar.setTitle(getString(R.string.personal_modify_login_password));
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolBar);
    }

    @Override
    public void initView() {
        text1.setText(R.string.personal_modify_login_password);
        text2.setText(R.string.personal_forget_login_password);
    }

    @Override
    public void setListener() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRlPhoneAvailable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 is the value onActivityResult checks before showing the success
                // toast.
                goToActivityForResult(ModifyLoginPwdNewPwdActivity.class, 0);
            }
        });
        mRlPhoneAbandon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ModifyLoginPwdActivity.this, SecurityCodeActivity.class);
                intent.putExtra("UseType", ValidationCodeType.ValidationMode.LoginPwd.getStatus());
                // Started without a result, so confirmation of a forgotten-password reset arrives
                // through the EventBus subscription instead.
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both conditions are needed: a cancelled return, or a different request code, shows
        // nothing.
        if (resultCode == RESULT_OK && requestCode == 0) {
            showToast(getString(R.string.edit_success));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
        ButterKnife.unbind(this);
    }
}
