/*
 * Menu screen offering two ways to change the pay password. The first row opens
 * ModifyPayPwdNewPwdActivity for a result. The second row opens SecurityCodeActivity in
 * pay-password mode. The screen reuses the phone-change layout and relabels its two texts in
 * initView. It subscribes to the event bus from init until onDestroy and shows as a toast any
 * EToastActivity event addressed to this class, such as the one ModifyPayPwdForgetActivity posts
 * after a reset.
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

public class ModifyPayPwdActivity extends ChargeAppCompatActivity {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.text1)
    TextView text1;
    @Bind(R.id.rl_phone_available)
    RelativeLayout mRlPhoneAvailable;
    @Bind(R.id.text2)
    TextView text2;
    @Bind(R.id.rl_phone_abandon)
    RelativeLayout mRlPhoneAbandon;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EToastActivity eToastActivity) {
        // Every EToastActivity event reaches every subscriber, so only events whose target class
        // is this activity show a toast. A null event is skipped.
        if (eToastActivity != null && eToastActivity.getTargetCls().equals(ModifyPayPwdActivity.class)) {
            showToast(eToastActivity.getMsg());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_phone);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void init() {
        registerEventBus();
        // registerEventBus is called before the toolbar setup and is paired with
        // unRegisterEventBus in onDestroy.
        mToolBar.setTitle(getString(R.string.personal_modify_pay_password));
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolBar);

    }

    @Override
    public void initView() {
        // The reused layout's labels are replaced here with the pay-password texts.
        text1.setText(R.string.personal_modify_pay_password);
        text2.setText(R.string.personal_forget_pay_password);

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
        mRlPhoneAvailable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 is the one onActivityResult checks for.
                goToActivityForResult(ModifyPayPwdNewPwdActivity.class, 0);
            }
        });
        mRlPhoneAbandon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ModifyPayPwdActivity.this, SecurityCodeActivity.class);
                // The "UseType" key is the same one ModifyPayPwdForgetActivity reads to choose its
                // mode.
                intent.putExtra("UseType", ValidationCodeType.ValidationMode.PayPwd.getStatus());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A toast is shown only when the request-0 child returns RESULT_OK. Cancelled or other
        // results are ignored.
        if (resultCode == RESULT_OK && requestCode == 0) {
            showToast("编辑成功");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the event bus and unbinds the views after super.onDestroy, so no
        // further events reach this screen.
        unRegisterEventBus();
        ButterKnife.unbind(this);
    }
}
