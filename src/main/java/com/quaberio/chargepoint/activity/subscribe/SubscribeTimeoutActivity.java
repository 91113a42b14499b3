/*
 * Shows a reservation layout whose only bound view is the toolbar: init titles it and makes it the
 * action bar, setListener finishes the screen on the back arrow, and initView and loadData do
 * nothing.
 */
package com.quaberio.chargepoint.activity.subscribe;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;

public class SubscribeTimeoutActivity extends ChargeAppCompatActivity {
    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The field is bound before super.onCreate, so mToolBar is already set when the base
        // class's onCreate runs.
        setContentView(R.layout.activity_subscribe_timeout);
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
    public void initView() {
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
    }
}
