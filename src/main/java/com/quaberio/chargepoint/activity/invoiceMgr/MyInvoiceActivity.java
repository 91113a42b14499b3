/*
 * Acts as a menu screen for invoice tasks: a back arrow that finishes it and four text entries
 * that each open another screen. Three entries start invoice activities directly. The rules entry
 * opens the in-app browser with a fixed page address and a title passed in a Bundle. The screen
 * loads no data of its own, so loadData and initView are empty.
 */
package com.quaberio.chargepoint.activity.invoiceMgr;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.activity.pub.BrowserActivity;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;

public class MyInvoiceActivity extends ChargeAppCompatActivity {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.tv_invoice_mgr)
    TextView mTvInvoiceMgr;
    @Bind(R.id.tv_invoice_apply)
    TextView mTvInvoiceApply;
    @Bind(R.id.tv_invoice_history)
    TextView mTvInvoiceHistory;
    @Bind(R.id.tv_invoice_rule)
    TextView mTvInvoiceRule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_invoice);
        // Binding comes before super.onCreate, so the toolbar and text fields are set by the time
        // super.onCreate runs.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

    }

    @Override
    public void init() {
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        mToolBar.setTitle(getString(R.string.my_invoice));
        setSupportActionBar(mToolBar);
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
        // Unlike the rules entry, these three entries start their screens without setting any
        // extras.
        mTvInvoiceMgr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(BillInfoActivity.class);
            }
        });
        mTvInvoiceApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(InvoiceCollectActivity.class);
            }
        });
        mTvInvoiceHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(InvoiceHistoryActivity.class);
            }
        });
        mTvInvoiceRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are set first and the browser screen is opened second. The page
                // address goes under "url" and the title under "browserTitle".
                Bundle bundle=new Bundle();
                bundle.putString("url","https://mobile.portal.example/guest/invoiceRules.html");
                bundle.putString("browserTitle","开票规则");
                setBundle(bundle);
                goToActivity(BrowserActivity.class);
            }
        });
    }
}
