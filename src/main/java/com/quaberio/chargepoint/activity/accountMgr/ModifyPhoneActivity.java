/*
 * Entry screen for changing the account phone number, offering two paths. One row opens
 * SecurityCodeActivity with the phone validation mode as the UseType extra; the other opens
 * ModifyPhoneLoginPwdActivity. The activity also subscribes to the event bus from init until
 * onDestroy, and shows a toast when an event addressed to this class arrives on the main thread.
 */
package com.quaberio.chargepoint.activity.accountMgr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.pub.ValidationCodeType;
import com.quaberio.chargepoint.event.EToastActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyPhoneActivity extends ChargeAppCompatActivity {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;

    @Bind(R.id.rl_phone_available)
    RelativeLayout mRlPhoneAvailable;
    @Bind(R.id.rl_phone_abandon)
    RelativeLayout mRlPhoneAbandon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_modify_phone);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void init() {
        // Registration here is matched by unRegisterEventBus in onDestroy; refreshList only
        // receives events while the activity is registered.
        registerEventBus();
        mToolBar.setTitle("修改手机号");
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolBar);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound after the base teardown, which clears the three bound fields before
        // the bus subscription ends.
        ButterKnife.unbind(this);
        unRegisterEventBus();
    }

    @Override
    public void setListener() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRlPhoneAvailable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ModifyPhoneActivity.this, SecurityCodeActivity.class);
                // The phone mode's status value is sent under the UseType extra key.
                intent.putExtra("UseType", ValidationCodeType.ValidationMode.Phone.getStatus());
                startActivity(intent);
            }
        });

        mRlPhoneAbandon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(ModifyPhoneLoginPwdActivity.class);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EToastActivity eToastActivity) {
        // A null event is ignored outright, before its target class is read.
        if (null == eToastActivity) return;
        // Events aimed at other screens are ignored; only an event whose target class is exactly
        // this activity produces a toast.
        if (eToastActivity.getTargetCls().equals(ModifyPhoneActivity.class)) {
            showToast(eToastActivity.getMsg());
        }
    }
}
