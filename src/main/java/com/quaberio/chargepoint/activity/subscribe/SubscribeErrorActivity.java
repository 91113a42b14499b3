/*
 * Reports a failed reservation: the toolbar shows a failure title with a back arrow, and initView
 * prints a fixed apology followed by the error text passed in the intent. Nothing is loaded from
 * elsewhere.
 */
package com.quaberio.chargepoint.activity.subscribe;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;

/**
 * 预约失败的页面
 */
public class SubscribeErrorActivity extends ChargeAppCompatActivity {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.tv_error_info)
    TextView mTvErrorInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding comes before the parent onCreate so that both view fields are set for anything
        // that call uses.
        setContentView(R.layout.activity_subscribe_error);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mToolBar.setTitle("预约失败");
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolBar);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        // The errorInfo extra is appended as is; if it is absent, string concatenation appends the
        // word null.
        mTvErrorInfo.setText("抱歉，预约失败！" + getIntent().getStringExtra("errorInfo"));
    }

    @Override
    public void setListener() {
        // The back arrow just finishes the activity.
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
