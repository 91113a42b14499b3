/*
 * Shows the balance and deposit and routes the user to top-up, the trade list, recharge records
 * and deposit actions. onCreate sets and binds the layout before the base runs init, setListener
 * and loadData. loadData refreshes the customer info, and showCusInfo fills the views from the
 * application's cached copy. The deposit button's action depends on that same cached deposit
 * state. The event-bus subscribers rerun loadData after a top-up or a deposit request.
 */
package com.quaberio.chargepoint.activity.balance;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.account.CusInfo;
import com.quaberio.chargepoint.event.EReChargeSuccess;
import com.quaberio.chargepoint.event.ETakeOutDepositApply;
import com.quaberio.chargepoint.utils.NumberHelper;
import com.module.mvp.model.ICallBack;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的余额: the account balance and deposit, read fresh from the server. Top-up (10003), the
 * trade list (10004) and paying (10006) or taking out (10005) the deposit run through the base
 * class's processStart flows; a finished top-up or deposit request reloads the figures.
 */
public class MyBalanceActivity extends ChargeAppCompatActivity {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.tv_balance)
    TextView mTvBalance;
    @Bind(R.id.tv_deposit)
    TextView mTvDeposit;
    @Bind(R.id.btn_recharge)
    AppCompatButton mBtnRecharge;
    @Bind(R.id.tv_trade_detail)
    TextView mTvTradeDetail;
    @Bind(R.id.tv_recharge_record)
    TextView mTvRechargeRecord;
    @Bind(R.id.tv_deposit_action)
    TextView mTvDepositAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set and bound before super.onCreate because init uses mToolBar straight away.
        setContentView(R.layout.activity_my_balance);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // Needed for rechargeSuccess and takeOutDepositApply to receive their events.
        registerEventBus();
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        mToolBar.setTitle("我的余额");
        setSupportActionBar(mToolBar);
    }

    @Override
    public void initView() {
    }

    @Override
    public void setListener() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processStart(MyBalanceActivity.class, 10003);
            }
        });
        mTvTradeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processStart(MyBalanceActivity.class, 10004);
            }
        });
        mTvRechargeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This class never calls setBundle, so the record screen is opened without extras.
                goToActivity(RechargeFeeActivity.class);
            }
        });
        mTvDepositAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CusInfo cusInfo = BaseApplication.getInstance().getCusInfo();
                // Without cached customer info the click does nothing.
                if (cusInfo == null) {
                    return;
                }
                // YES starts the take-out flow and NO the pay flow; APPLY, labelled as a refund in
                // progress, falls through and does nothing.
                if (cusInfo.getIsDeposit() == CusInfo.Deposit.YES.getType()) {
                    processStart(MyBalanceActivity.class, 10005);
                } else if (cusInfo.getIsDeposit() == CusInfo.Deposit.NO.getType()) {
                    processStart(MyBalanceActivity.class, 10006);
                }
            }
        });
    }

    @Override
    public void loadData() {
        getCusInfoOfCurrent(new ICallBack<String, String>() {
            @Override
            public void onSuccess(String result) {
                // The figures come from the application's cached info, not from the result string.
                showCusInfo(BaseApplication.getInstance().getCusInfo());
            }

            @Override
            public void onFail(String error) {
                showSnackbar(mToolBar, error);
            }
        });
    }

    private void showCusInfo(CusInfo cusInfo) {
        mTvBalance.setText(cusInfo.getRemainderMoney());
        // The deposit is scaled by 0.01 before rounding down to two places, e.g. a stored 30000 is
        // passed on as 300.0.
        mTvDeposit.setText("押金：" + NumberHelper.round_down(cusInfo.getDeposit() * 0.01, 2) + "元");
        // Any state other than YES or APPLY is labelled as paying, though the click acts only on
        // NO.
        if (cusInfo.getIsDeposit() == CusInfo.Deposit.YES.getType()) {
            mTvDepositAction.setText("取出押金");
        } else if (cusInfo.getIsDeposit() == CusInfo.Deposit.APPLY.getType()) {
            mTvDepositAction.setText("押金退还中");
        } else {
            mTvDepositAction.setText("缴纳押金");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rechargeSuccess(EReChargeSuccess event) {
        // Rereads the customer info so the new balance shows.
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void takeOutDepositApply(ETakeOutDepositApply event) {
        // Rereads the customer info so the deposit label follows the new state.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
