/*
 * Lets the user apply for a refund of their balance. initView shows the amount and keeps the trade
 * id from the starting intent. The submit button checks the account and real-name fields, then
 * sends the refund through the public presenter. On success it opens the refund record screen and
 * reloads the current user's info before closing; on failure it stays open and shows the error.
 */
package com.quaberio.chargepoint.activity.balance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.module.mvp.model.ICallBack;
import com.widget.lib.materialedittext.MaterialEditText;

import java.util.Arrays;

/**
 * 余额退款
 */
public class RemainRefundActivity extends ChargeAppCompatActivity {

    /**
     * Replaced in initView by the intent's tradeId extra, which is null if that extra is absent;
     * sent unchanged with the refund request.
     */
    private String tradeId = "";

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.refund_money)
    TextView refundMoneyText;
    @Bind(R.id.rb1)
    RadioButton mRb1;
    @Bind(R.id.rg)
    RadioGroup mRg;
    @Bind(R.id.met_account)
    MaterialEditText mMetAccount;
    @Bind(R.id.met_realname)
    MaterialEditText mMetRealname;
    @Bind(R.id.btn_submit)
    AppCompatButton mBtnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_remain_refund);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // The public presenter is set up here, ahead of the submit handler's getPubPresenter call.
        initPubPresenter();
        mToolBar.setTitle("余额退款");
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolBar);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // The amount arrives as text and is shown unchanged; submit parses this displayed text, so
        // the extra has to be a plain decimal such as 12.34.
        String receiveAmountStr = intent.getStringExtra("refundMoney");
        tradeId = intent.getStringExtra("tradeId");

        refundMoneyText.setText(receiveAmountStr);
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

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission goes on only when checkEditIsEmpty returns true for both fields;
                // otherwise the handler returns before any dialog or request.
                if (!checkEditIsEmpty(Arrays.asList(mMetAccount, mMetRealname))) {
                    return;
                }

                showProgressDialog();

                // The amount is sent in cents, so "12.34" becomes 1234. The product is rounded, so
                // 0.29 * 100 = 28.999… becomes 29. parseDouble throws on non-numeric text.
                getPubPresenter().remainRefund(
                        Math.round(Double.parseDouble(refundMoneyText.getText().toString()) * 100),
                        mMetRealname.getText().toString(),
                        2,
                        mMetAccount.getText().toString(),
                        tradeId,
                        new ICallBack<String, String>() {
                            // The refund record screen is opened first, then the user info is
                            // reloaded, and this screen finishes whether or not that reload
                            // succeeds.
                            @Override
                            public void onSuccess(String s) {
                                showToast("申请余额退款成功");
                                goToActivity(RefundRecordActivity.class);

                                // 刷新当前用户信息后关闭页面
                                getCusInfoOfCurrent(new ICallBack<String, String>() {
                                    @Override
                                    public void onSuccess(String s) {
                                        finish();
                                    }

                                    @Override
                                    public void onFail(String errMsg) {
                                        finish();
                                    }
                                });
                            }

                            // Failure closes the progress dialog and leaves the form filled in, so
                            // the user can submit again.
                            @Override
                            public void onFail(String errMsg) {
                                dismissProgressDialog();
                                showToast(errMsg);
                            }
                        }
                );
            }
        });
    }

    private InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.equals(".") && dest.toString().length() == 0) {
                return "0.";
            }

            if (dest.toString().contains(".")) {
                int index = dest.toString().indexOf(".");
                int length = dest.toString().substring(index).length();
                if (length == 3) {
                    return "";
                }
            }
            return null;
        }
    };
}
