/*
 * Screen shown after a reservation completes that at present holds only a toolbar with a details
 * title and a back arrow that closes it. init makes the toolbar the action bar and setListener
 * wires the back navigation, while loadData and initView do nothing.
 */
package com.quaberio.chargepoint.activity.subscribe;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;

/**
 * 预约完成后的界面
 */
public class SubscribeFinishActivity extends ChargeAppCompatActivity {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding comes before the parent onCreate so that the toolbar field is set for anything
        // that call uses.
        setContentView(R.layout.activity_subscribe_finish);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mToolBar.setTitle("预约详情");
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolBar);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {
        // The back arrow just finishes the activity, returning to the previous screen.
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
