/*
 * Shows the result screen after a charge order is paid and polls the order's status until it
 * settles. init sets up the toolbar and attaches the presenter, and loadData starts a one-second
 * timer. Each time the timer finishes, it asks the presenter for the status of the order id from
 * the intent. DAIPINGJIA or YIWANCHENG ends polling and either hands off to payment through an
 * event or reveals the bottom options; anything else, or a failure, restarts the timer. The
 * callbacks share the timer field mc and stop polling once onDestroy has cleared it.
 */
package com.quaberio.chargepoint.activity.order;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.activity.charge.ChargeCommentActivity;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.chargeOrder.ChargeOrderDetail;
import com.quaberio.chargepoint.bean.chargeOrder.OrderStatus;
import com.quaberio.chargepoint.event.EPayOrder;
import com.quaberio.chargepoint.utils.AssetsUtil;
import com.module.mvp.model.ICallBack;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.chargeOrder.impl.OrderStatusPresenter;
import mvp.cooldingsoft.chargepoint.view.chargeOrder.IOrderStatusView;

public class OrderStatusActivity extends ChargeAppCompatActivity implements IOrderStatusView {

    @Bind(R.id.tool_bar)
    Toolbar mToolbar;
    @Bind(R.id.tv_order_type)
    TextView mTvOrderType;
    @Bind(R.id.btn_back_home)
    AppCompatButton mBtnBackHome;
    @Bind(R.id.btn_comment)
    AppCompatButton mBtnComment;

    @Bind(R.id.ll_option)
    LinearLayout mLlOption;

    // 订单详情获取倒计时
    private MyCountDownTimer mc;

    // 订单详情获取Presenter
    private OrderStatusPresenter mOrderStatusPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content view and bindings are set before super.onCreate, so the bound views exist before
        // init touches mToolbar.
        setContentView(R.layout.activity_order_status);
        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onDestroy() {
        // Nulling mc after cancel is what the status callbacks test, so a reply arriving after
        // destruction neither restarts the timer nor touches the views.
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
        this.setSupportActionBar(mToolbar);

        // 订单详情获取绑定
        mOrderStatusPresenter = new OrderStatusPresenter();
        // The presenter must be attached before the timer started in loadData first finishes,
        // since onFinish calls it.
        mOrderStatusPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void loadData() {
        // 获取订单详情
        mc = new MyCountDownTimer(1000, 1000);
        // With a one-second span and a one-second interval, only onFinish matters; it fires about
        // one second after start and triggers the first status request.
        mc.start();
        getIntent().getIntExtra("orderStatus",-1);
    }

    @Override
    public void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBtnBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 关闭自身
                finish();
            }
        });
        mBtnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击评价按钮需要跳转到评价页面，并传递线上充电订单id，传递订单状态表明需要评价
                // 传递数据
                Bundle bundle = new Bundle();
                // The order id comes from the launching intent; -1 is passed on if it is absent.
                bundle.putLong("id", getIntent().getLongExtra("id",-1));
                bundle.putInt("orderStatus", ChargeOrderDetail.Status.DAIPINGJIA.getStatus());
                setBundle(bundle);
                // 跳转到评价页面
                goToActivity(ChargeCommentActivity.class);

                // 关闭自身
                finish();
            }
        });
    }

    /**
     * 内部类 CountDownTimer 倒计时
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        /**
         * Each finish issues one request, and the next request only happens when a callback
         * restarts the timer. Polls therefore never overlap and are spaced about a second plus the
         * request time apart.
         */
        @Override
        public void onFinish() {
            mOrderStatusPresenter.getOrderStatus(getIntent().getLongExtra("id", -1),
                    new ICallBack<OrderStatus, String>() {
                        @Override
                        public void onSuccess(OrderStatus orderStatus) {
                            if (mc == null) {
                                return;
                            }
                            // 若订单未提交 则轮询
                            if (AssetsUtil.notNull(orderStatus.getStatus())) {
                                // Only DAIPINGJIA and YIWANCHENG stop polling; any other non-null
                                // status falls to the else branch and schedules another request a
                                // second later.
                                if (orderStatus.getStatus() == ChargeOrderDetail.Status.DAIPINGJIA.getStatus() ||
                                        orderStatus.getStatus() == ChargeOrderDetail.Status.YIWANCHENG.getStatus()) {
                                    // mc was null-checked at the top of onSuccess, as in onFail, so a
                                    // success arriving after onDestroy returns before reaching here.
                                    mc.cancel();
                                    // 根据传入的字段判断是否为进行中的订单，如果是，跳转到再次支付
                                    if (getIntent().getBooleanExtra("isProcess",false)) {
                                        // 如果是，就跳转到继续支付
                                        postEvent(new EPayOrder(getIntent().getIntExtra("orderType",-1)));

                                        // 关闭自身
                                        finish();
                                    } else {
                                        // When isProcess is false, the activity stays open and
                                        // switches to the completed layout instead of closing.
                                        mTvOrderType.setText("支付完成");
                                        // 显示底部操作
                                        mLlOption.setVisibility(View.VISIBLE);
                                        // 若总充电量为0 则不显示评价按钮
                                        if (orderStatus.getTotalElec() <= 0) {
                                            // With a total of 0 or less, for example an order that
                                            // delivered no charge, the comment button is hidden
                                            // while back-home stays visible.
                                            mBtnComment.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    mc.start();
                                }
                            } else {
                                // A null status is treated like an unsettled one and polled again.
                                mc.start();
                            }
                        }

                        @Override
                        public void onFail(String errMsg) {
                            // Failures retry on the same one-second schedule with no limit on
                            // attempts, until the status settles or the activity is destroyed.
                            if (mc != null) {
                                mc.start();
                            }
                        }
                    });
        }
    }

}
