/*
 * Shows the user's recharge records in a paged pull-to-refresh list and walks a chosen record
 * through a refund request. Pages of ten come from ReChargeFeePresenter through getData, which
 * replaces the list on refresh and appends to it on load-more. Tapping a record's refund action
 * stores its index and starts a chain: a rules dialog, then a balance fetch into remainderMoney,
 * then a confirmation dialog that fixes refundMoney, then applyRefund. applyRefund asks the server
 * for an online refund only while the record is still inside a time window set by its pay mode;
 * otherwise it opens RemainRefundActivity with the amount and trade id.
 */
package com.quaberio.chargepoint.activity.balance;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.http.bean.base.BaseContentList;
import com.common.http.bean.base.BaseResult;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.adapter.balance.ReChargeFeeAdapter;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.account.CusInfo;
import com.quaberio.chargepoint.bean.account.ReChargeFee;
import com.module.mvp.model.ICallBack;
import com.widget.lib.progress.ProgressActivity;
import com.widget.lib.refresh.RefreshLoadView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.accountMgr.impl.ReChargeFeePresenter;
import mvp.cooldingsoft.chargepoint.presenter.pub.impl.PubPresenter;
import mvp.cooldingsoft.chargepoint.view.accountMgr.IReChargeFeeView;

public class RechargeFeeActivity extends ChargeAppCompatActivity implements
        IReChargeFeeView {
    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.rlv_refresh)
    RefreshLoadView mRlvRefresh;
    @Bind(R.id.progressBar)
    ProgressActivity mProgressBar;
    private ReChargeFeePresenter mPresenter;
    /**
     * Backing list shared with mAdapter; it is cleared and refilled in place so the adapter keeps
     * the same list object.
     */
    private List<ReChargeFee> mDatas;
    private ReChargeFeeAdapter mAdapter;
    /**
     * Account balance, rounded by formatMoney, written by getCusInfoOfCurrent just before
     * showDoSureDialog reads it.
     */
    private Double remainderMoney = 0d;
    /**
     * Index into mDatas of the record whose refund was tapped; it stays -1 until the first tap,
     * and every refund step reads it.
     */
    private Integer position = -1;
    /**
     * Amount offered for refund, set in showDoSureDialog and later passed as text to
     * RemainRefundActivity on the offline path.
     */
    private Double refundMoney = 0d;

    /**
     * The layout and bindings are set up before super.onCreate, so any code the superclass runs
     * during onCreate already sees the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recharge_fee_layout);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void loadData() {
        getData(true, 1);
    }

    @Override
    public void setListener() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRlvRefresh.setOnRefreshListener(new RefreshLoadView.OnRefreshListener() {
            @Override
            public void onRefresh(int nextPage) {
                getData(true, nextPage);
            }

            @Override
            public void onLoadMore(int nextPage) {
                getData(false, nextPage);
            }
        });
        // Uses mAdapter, so initView must already have created it, or this line throws a
        // NullPointerException.
        mAdapter.setApplyRefundOnClickListener(new ReChargeFeeAdapter.applyRefundOnClickListener() {
            @Override
            public void onItemClick(int position) {
                showRefundTipsDialog();
                // Showing the dialog does not block, so the index is stored before the user can
                // press the dialog's button.
                RechargeFeeActivity.this.position = position;
            }
        });
    }

    /**
     * Every return to the screen empties the list and reloads the first page, so the records show
     * the result of a refund made elsewhere.
     */
    @Override
    public void onResume() {
        super.onResume();
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        getData(true, 1);
    }

    @Override
    public void initView() {
        mDatas = new ArrayList<>();
        mAdapter = new ReChargeFeeAdapter(getApplicationContext(), mDatas);
        mRlvRefresh.setLayoutManager(new LinearLayoutManager(this));
        mRlvRefresh.setAdapter(mAdapter);
    }

    @Override
    public void init() {
        initPubPresenter();
        mToolBar.setTitle("充值记录");
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolBar);
        mPresenter = new ReChargeFeePresenter();
        mPresenter.attach(this, new DataInteractor());
    }

    /**
     * 得到充值记录
     *
     * @param isRefresh 是否刷新
     */
    private void getData(final boolean isRefresh, int pageNum) {
        // Asks for page pageNum with ten rows; on success the list control is told the total page
        // count so it knows whether more pages can be loaded.
        mPresenter.getReChargeRecords(pageNum, 10, new ICallBack<BaseContentList<ReChargeFee>.Result<ReChargeFee>, String>() {
            @Override
            public void onSuccess(BaseContentList<ReChargeFee>.Result<ReChargeFee> result) {
                if (isRefresh) {
                    mDatas.clear();
                    mRlvRefresh.refreshSuccess(result.getTotalPages());
                } else {
                    mRlvRefresh.loadMoreSuccess(result.getTotalPages());
                }
                // On refresh the old rows were cleared just above, so the list holds exactly one
                // page; on load-more the new page is appended.
                mDatas.addAll(result.getContent());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                // The failure is reported to the matching refresh or load-more state so the list
                // control stops its spinner.
                showSnackbar(mRlvRefresh, error);
                if (isRefresh) {
                    mRlvRefresh.refreshFail();
                } else {
                    mRlvRefresh.loadMoreFail();
                }
            }
        });
    }

    /**
     * 申请退款
     */
    private void applyRefund() {
        String tradeId = mDatas.get(position).getTradeId();
        String strTime = mDatas.get(position).getRechargeDate();
        int payModeval = mDatas.get(position).getPayMode();
        // Pay modes 1 to 4 get a three-month window and 10 to 14 a twelve-month window; any other
        // mode keeps -1, which makes isOverTime return false and so always takes the offline path.
        int monthVal = -1;
        if (payModeval == 1 || payModeval == 2 || payModeval == 3 || payModeval == 4) {
            monthVal = 3;
        } else if (payModeval == 10 || payModeval == 11 || payModeval == 12 || payModeval == 13 || payModeval == 14) {
            monthVal = 12;
        }
        // True means the record is still inside its window. For example, a pay-mode 2 record
        // recharged four months ago has a three-month window that has already ended, so it goes to
        // the offline refund screen.
        final boolean isWithOneYear = isOverTime(strTime, monthVal);
        if (isWithOneYear) {
            showProgressDialog();
            mPresenter.applyRefundMoney(tradeId, new ICallBack<BaseResult<String>, String>() {
                @Override
                public void onSuccess(BaseResult<String> entity) {
                    dismissProgressDialog();
                    Toast.makeText(RechargeFeeActivity.this, "退款成功", Toast.LENGTH_LONG).show();
                    mDatas.clear();
                    mAdapter.notifyDataSetChanged();
                    // After a refund the first page is reloaded, and the account info is fetched
                    // again; if that fetch fails, the screen closes.
                    getData(true, 1);
                    getCusInfoOfCurrent(new ICallBack<String, String>() {
                        @Override
                        public void onSuccess(String inner) {

                        }

                        @Override
                        public void onFail(String error) {
                            finish();
                        }
                    });

                }

                @Override
                public void onFail(String error) {
                    dismissProgressDialog();
                    Toast.makeText(RechargeFeeActivity.this, error, Toast.LENGTH_LONG).show();
                }
            });
        } else {//转线下退款
            // The offline refund screen gets the amount that showDoSureDialog already capped at
            // the balance.
            Intent intent = new Intent(RechargeFeeActivity.this, RemainRefundActivity.class);
            intent.putExtra("refundMoney", String.valueOf(refundMoney));
            intent.putExtra("tradeId", tradeId);
            startActivity(intent);
        }
    }

    /**
     * @param postTime 传入的时间
     * @param monthVal 月份数
     * @return 传入的时间加上monthVal个月是否超过现在时间
     */
    private boolean isOverTime(String postTime, int monthVal) {
        boolean isPass = false;
        // A missing date or a negative month count counts as outside the window.
        if (postTime == null) {
            return false;
        }
        if (monthVal < 0) {
            return false;
        }
        try {
            // The pattern is parsed in the device's default time zone; text that does not match
            // falls to the catch and gives false.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date newTime = dateFormat.parse(postTime);
            Calendar orderTime = Calendar.getInstance();
            orderTime.setTime(newTime);
            orderTime.add(Calendar.MONTH, monthVal);
            Date now = new Date();
            // Only a strictly positive gap counts: a record whose window ends at this very
            // millisecond is already outside it.
            long diff = orderTime.getTime().getTime() - now.getTime();
            if (diff > 0) {
                isPass = true;
            }
        } catch (ParseException e) {
        }
        return isPass;
    }

    /**
     * 显示退款规则
     */
    private void showRefundTipsDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("退款规则");
        builder.setMessage("1、线上实时退款仅支持按充值记录申请退款;\n" +
                "2、充值金额在未消费的情况下，可全部退回;\n" +
                "3、充值金额若已部分消费，仅可退回剩余金额;\n" +
                "4、充值金额若已全部消费，不可申请退款;\n" +
                "5、使用微信支付充值时间超过1年的记录无法申请线上实时退款，系统将转线下转账退款流程;\n" +
                "6、使用支付宝支付充值时间超过3个月的记录无法申请线上实时退款，系统将转线下转账退款流程;\n" +
                "7、线上实时退款将原路退回你的支付账户.");
        builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                // Confirming the rules fetches the current balance, whose success callback goes on
                // to show the confirmation dialog.
                getCusInfoOfCurrent();
            }
        });
        builder.show();
    }

    private void showDoSureDialog() {
        // The stored recharge amount is divided by 100 and rounded to two decimals, so 5000
        // becomes 50.0.
        refundMoney = formatMoney(mDatas.get(position).getRechargeMoney() / 100.0);
        String msg = "";
        int canApply = 0;
        // With refundMoney 50.0: a balance of 30.0 gives case 2 and caps the refund at 30.0; a
        // balance of 80.0 gives case 1 for the full 50.0; a balance of 0 gives case 3.
        // remainderMoney has passed through formatMoney, so it is never negative.
        if (remainderMoney < refundMoney && remainderMoney != 0) {//本次最多能申请退款
            canApply = 2;
            refundMoney = remainderMoney;
        } else if (remainderMoney >= refundMoney && remainderMoney != 0) {//本次申请退款
            canApply = 1;
        } else if (remainderMoney <= 0) {//无法申请退款
            canApply = 3;
        }
        switch (canApply) {
            case 1:
                msg = "您当前账户余额<span style='color:#70c870'>" + remainderMoney + "</span>元,本次申请退款<span style='color:#ee1c23'>" + refundMoney + "</span>元，确认要申请退款吗？";
                break;
            case 2:
                msg = "您当前账户余额<span style='color:#70c870'>" + remainderMoney + "</span>元,本次仅能申请退款<span style='color:#ee1c23'>" + remainderMoney + "</span>元，确认要申请退款吗？";
                break;
            case 3:
                msg = "您当前账户余额<span style='color:#70c870'>" + remainderMoney + "</span>元,无法申请退款！";
                break;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("操作确认");
        builder.setMessage(Html.fromHtml(msg));
        // The anonymous listener can only capture a variable that is not reassigned, and canApply
        // is reassigned above, so a final copy is taken.
        final int canApplyTemp = canApply;
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // In case 3 the OK button only closes the dialog.
                if (canApplyTemp != 3) {
                    applyRefund();
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * 获取当前账户信息
     */
    private void getCusInfoOfCurrent() {
        // A separate PubPresenter is created and attached on each call; this local one hides the
        // mPresenter field inside this method.
        PubPresenter mPresenter = new PubPresenter();
        mPresenter.attach(this, new DataInteractor());
        showProgressDialog();
        mPresenter.getCusDetailInfo(1, new ICallBack<CusInfo, String>() {
            @Override
            public void onSuccess(CusInfo entity) {
                dismissProgressDialog();
                // parseDouble throws if the balance text is null or not a number.
                Double oldMoney = Double.parseDouble(entity.getRemainderMoney());
                remainderMoney = formatMoney(oldMoney);
                showDoSureDialog();
            }

            @Override
            public void onFail(String error) {
                dismissProgressDialog();
                Toast.makeText(RechargeFeeActivity.this, "获取余额失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private Double formatMoney(Double inputVal) {
        // Zero, negative and NaN-free non-positive inputs all become 0, which showDoSureDialog
        // reads as "nothing to refund".
        if (inputVal <= 0) {
            return 0d;
        }
        // The BigDecimal holds the double's exact binary value before it is rounded half-up to two
        // places; 0.125 is exact and becomes 0.13.
        BigDecimal b = new BigDecimal(inputVal);
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
