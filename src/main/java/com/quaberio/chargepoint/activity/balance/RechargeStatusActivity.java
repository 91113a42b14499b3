/*
 * Polls the result of a recharge about once a second after payment and shows success when the
 * server reports it. A one-second MyCountDownTimer reaches onFinish, which sends the payOrderCode
 * from the launching intent to RechargeStatusPresenter. A null status, any status other than 1, or
 * a failure restarts the timer. Status 1 shows the success text and button, posts
 * EReChargeSuccess, and closes the screen three seconds later. onDestroy cancels the timer and
 * sets it to null, which is what ends the loop.
 */
package com.quaberio.chargepoint.activity.balance;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.event.EReChargeSuccess;
import com.quaberio.chargepoint.utils.AssetsUtil;
import com.module.mvp.model.ICallBack;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.balance.impl.RechargeStatusPresenter;
import mvp.cooldingsoft.chargepoint.view.balance.IRechargeStatusView;

public class RechargeStatusActivity extends ChargeAppCompatActivity implements IRechargeStatusView {

    private MyCountDownTimer mc;
    @Bind(R.id.tool_bar)
    Toolbar mToolbar;
    @Bind(R.id.tv_order_type)
    TextView mTvOrderType;
    @Bind(R.id.btn_scan)
    AppCompatButton mBtnScan;
    private RechargeStatusPresenter mOrderStatusPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are bound before super.onCreate, so any setup the superclass runs already has
        // them.
        setContentView(R.layout.activity_recharge_status);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Setting mc to null matters as well: a query still in flight checks mc before restarting
        // the timer, so polling stops after the screen is gone.
        if (mc != null) {
            mc.cancel();
            mc = null;
        }
        super.onDestroy();
    }

    @Override
    public void init() {
        mToolbar.setNavigationIcon(R.mipmap.ic_back);
        mToolbar.setTitle("支付完成");
        setSupportActionBar(mToolbar);
        mOrderStatusPresenter = new RechargeStatusPresenter();
        mOrderStatusPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void loadData() {
        // With the total time equal to the interval, each run is simply a one-second delay before
        // onFinish.
        mc = new MyCountDownTimer(1000, 1000);
        mc.start();
    }

    @Override
    public void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initView() {

    }

    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // The code is read from the intent on every poll; if the extra is absent, null is
            // sent.
            String payOrderCode = getIntent().getStringExtra("payOrderCode");
            mOrderStatusPresenter.getRechargeResult(payOrderCode, new ICallBack<Integer, String>() {
                @Override
                public void onSuccess(Integer status) {
                    if (AssetsUtil.notNull(status)) {
                        if (status == 1) {
                            if (mc != null) {
                                mc.cancel();
                            }
                            mTvOrderType.setText("充值成功");
                            mBtnScan.setVisibility(View.VISIBLE);
                            mBtnScan.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Passes this same activity class and request code 10001 to
                                    // processStart.
                                    processStart(RechargeStatusActivity.class, 10001);
                                }
                            });
                            postEvent(new EReChargeSuccess());
                            // The toolbar's handler runs the close three seconds after the success
                            // is shown.
                            mToolbar.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 3000);
                        } else if (mc != null) {
                            // A status other than 1 means the result is not final yet, so another
                            // one-second wait starts.
                            mc.start();
                        }
                    } else if (mc != null) {
                        mc.start();
                    }
                }

                @Override
                public void onFail(String error) {
                    // Failures are retried in the same way, with no limit, until status 1 arrives
                    // or the screen is destroyed.
                    if (mc != null) {
                        mc.start();
                    }
                }
            });
        }
    }
}
