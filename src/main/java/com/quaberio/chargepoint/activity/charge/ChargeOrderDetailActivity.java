/*
 * Shows one charging order, loaded by the "id" intent extra, and when the order still awaits
 * payment lets the user pay it by balance, personal monthly card, WeChat Pay or Alipay. loadData
 * starts the detail request, and its callback fills the station header and fee rows through
 * initOrderDetail. Depending on the order status, it then either loads the payment methods through
 * the recharge presenter or shows the payment info and a comment button. Balance and card payments
 * open a password view whose input callback dispatches on payMode, which was set just before. The
 * WeChat result arrives as an EventBus event and the Alipay result comes through mHandler; each
 * success path builds the same bundle, posts ERefreshActivity, opens OrderStatusActivity and
 * finishes.
 */
package com.quaberio.chargepoint.activity.charge;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.activity.accountMgr.SecurityCodeActivity;
import com.quaberio.chargepoint.activity.order.OrderStatusActivity;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.account.CusInfo;
import com.quaberio.chargepoint.bean.chargeOrder.ChargeOrderDetail;
import com.quaberio.chargepoint.bean.pub.PayAli;
import com.quaberio.chargepoint.bean.pub.PayWechat;
import com.quaberio.chargepoint.bean.pub.ValidationCodeType;
import com.quaberio.chargepoint.bean.subscribe.PaymentInfo;
import com.quaberio.chargepoint.event.ERefreshActivity;
import com.quaberio.chargepoint.event.EWechatPayResult;
import com.quaberio.chargepoint.utils.PicassoUtil;
import com.quaberio.chargepoint.utils.alipay.AuthResult;
import com.quaberio.chargepoint.utils.alipay.PayResult;
import com.quaberio.chargepoint.widget.BalancePayView;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;
import com.module.mvp.model.ICallBack;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.widget.lib.countdown.CountdownView;
import com.widget.lib.progress.ProgressActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.balance.impl.RechargePresenter;
import mvp.quaberio.chargepoint.presenter.charge.impl.ChargeOrderDetailPresenter;
import mvp.cooldingsoft.chargepoint.view.balance.IRechargeView;
import mvp.quaberio.chargepoint.view.charge.IChargeOrderDetailView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:订单详情
 */
public class ChargeOrderDetailActivity extends ChargeAppCompatActivity implements IChargeOrderDetailView, IRechargeView {

    @Bind(R.id.tool_bar)
    Toolbar mToolbar;
    @Bind(R.id.progressBar)
    ProgressActivity mProgressBar;
    @Bind(R.id.progressBarChild)
    ProgressActivity mProgressBarChild;
    @Bind(R.id.iv_site)
    ImageView mIvSite;
    @Bind(R.id.tv_site_name)
    TextView mTvSiteName;
    @Bind(R.id.tv_site_distance)
    TextView mTvSiteDistance;
    @Bind(R.id.rb_site_score)
    RatingBar mRbSiteScore;
    @Bind(R.id.tv_site_score)
    TextView mTvSiteScore;
    @Bind(R.id.tv_site_content)
    TextView mTvSiteContent;
    @Bind(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @Bind(R.id.ll_order_detail)
    LinearLayoutCompat mLlOrderDetail;
    @Bind(R.id.ll_pay_type)
    LinearLayoutCompat mLlPayType;
    @Bind(R.id.rs_spec)
    BalancePayView mProductSpecView;
    @Bind(R.id.tv_order_state)
    TextView mTvOrderState;
    @Bind(R.id.tv_pay_type)
    TextView mTvPayType;
    @Bind(R.id.ll_pay_msg)
    LinearLayoutCompat mLlPayMsg;
    @Bind(R.id.tv_pay_msg)
    TextView mTvPayMsg;
    @Bind(R.id.btn_comment)
    AppCompatButton mBtnComment;//评价/查看评价
    private ChargeOrderDetailPresenter mChargeOrderDetailPresenter;
    private RechargePresenter mRechargePresenter;
    /**
     * WeChat API handle built in init; it checks whether the installed WeChat supports payment and
     * sends the PayReq.
     */
    private IWXAPI api;
    /**
     * Filled from the loaded detail in initOrderDetail and copied into every success bundle; it
     * stays 0 until the detail has loaded.
     */
    private long stationId;
    /**
     * Pay order number returned with the WeChat or Alipay parameters, overwritten each time one of
     * those requests succeeds.
     */
    private String mPayOrderCode;
    /**
     * Value of Message.what for the Alipay pay result that the worker thread in
     * getPayParamOfAliBySubscribe posts to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success bundle: orderStatus is fixed at 1, and id, orderType and
                        // isProcess are copied from the intent with defaults -1, -1 and false.
                        Bundle bundle = new Bundle();
                        bundle.putLong("id", getIntent().getLongExtra("id", -1));
                        bundle.putLong("stationId", stationId);
                        bundle.putInt("orderType", getIntent().getIntExtra("orderType", -1));
                        bundle.putInt("orderStatus", 1);
                        bundle.putBoolean("isProcess", getIntent().getBooleanExtra("isProcess", false));
                        setBundle(bundle);

                        // refreshList in this class ignores this event because it only reacts to
                        // the ChargeCommentActivity target, so posting it does not close this
                        // screen early.
                        postEvent(new ERefreshActivity(ChargeOrderDetailActivity.class));
                        goToActivity(OrderStatusActivity.class);
                        finish();
                    } else {
                        // Any other status, including a cancelled payment, gives the same failure
                        // toast.
                        showToast("支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showToast("授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));

                    } else {
                        // 其他状态值则为授权失败
                        showToast("授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };
    /**支付模式<p>1.余额 2.个人月卡**/
    private int payMode = -1;
    /*充电枪类型*/
    private int gunType = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_charge_order_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerEventBus in init, so the two @Subscribe methods stop receiving events
        // once the activity is gone.
        unRegisterEventBus();
        super.onDestroy();
    }

    @Override
    public void init() {
        // Registered first so weChatPayResult and refreshList can receive events while a payment
        // is in progress.
        registerEventBus();
        // The API object is created with a null app id and then registered with one; sendReq in
        // the WeChat pay path depends on this registration.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        mToolbar.setTitle(getString(R.string.order_title));
        mToolbar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolbar);

        mChargeOrderDetailPresenter = new ChargeOrderDetailPresenter();
        // Both presenters are attached here, each with its own DataInteractor, before loadData and
        // setListener use them.
        mChargeOrderDetailPresenter.attach(this, new DataInteractor());
        mRechargePresenter = new RechargePresenter();
        mRechargePresenter.attach(this, new DataInteractor());
    }

    @Override
    public void loadData() {
        getCusInfo();
        getChargeOrderDetail();
    }

    /**
     * 获取订单详情
     */
    private void getChargeOrderDetail() {
        // Covers the whole page with the loading state; on failure showError offers a retry that
        // calls this method again.
        showLoading();
        mChargeOrderDetailPresenter.getChargeOrderDetail(getIntent().getLongExtra("id", -1), new ICallBack<ChargeOrderDetail, String>() {
            @Override
            public void onSuccess(ChargeOrderDetail result) {
                showContent();
                // Must be assigned before initOrderDetail, which reads gunType to decide on the
                // energy row.
                gunType = result.getGunType();
                // A suspended order passes isChargeEnd = true, which builds the shorter row list
                // with no occupancy fee or paid-total row and hides the payment type and message
                // texts.
                if (result.getStatus() == ChargeOrderDetail.Status.YIGUAQI.getStatus()) {//已挂起
                    initOrderDetail(result, true);
                } else {
                    initOrderDetail(result, false);
                }
                // Only these three statuses add more UI. Pending payment loads the method list,
                // while awaiting comment and completed both show the payment info and a comment
                // button with different labels. Any other status shows just the detail rows.
                if (result.getStatus() == ChargeOrderDetail.Status.DAIZHIFU.getStatus()) {//待支付
                    getPaymentList();
                } else if (result.getStatus() == ChargeOrderDetail.Status.DAIPINGJIA.getStatus()) {//待评价
                    initPayMsg(result.getPayTypeName(), result.getPayTime(), result.getStatusName());
                    mBtnComment.setVisibility(View.VISIBLE);
                    mBtnComment.setText("立即评价");
                    mBtnComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Text such as "12.50度" becomes 12.5 once the unit is stripped. Zero
                            // or less means no energy was charged, so commenting is refused.
                            double totalElec = Double.parseDouble(result.getTotalElec().replaceAll("度", ""));
                            if (totalElec <= 0) {
                                showToast("该订单无法评价");
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putLong("id", result.getId());
                            // The comment screen receives both the order id and its current
                            // status.
                            bundle.putInt("orderStatus", result.getStatus());
                            setBundle(bundle);
                            goToActivity(ChargeCommentActivity.class);
                        }
                    });
                } else if (result.getStatus() == ChargeOrderDetail.Status.YIWANCHENG.getStatus()) {//已完成
                    initPayMsg(result.getPayTypeName(), result.getPayTime(), result.getStatusName());
                    mBtnComment.setVisibility(View.VISIBLE);
                    mBtnComment.setText("查看评价");
                    mBtnComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the same energy check as the comment button above, so "0.00度"
                            // gives 0 and viewing the comment is refused.
                            double totalElec = Double.parseDouble(result.getTotalElec().replaceAll("度", ""));
                            if (totalElec <= 0) {
                                showToast("该订单无法查看评价");
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putLong("id", result.getId());
                            bundle.putInt("orderStatus", result.getStatus());
                            setBundle(bundle);
                            goToActivity(ChargeCommentActivity.class);
                        }
                    });
                }
            }

            @Override
            public void onFail(String errorMsg) {
                showError(errorMsg);
            }
        });
    }

    @Override
    public void initView() {
    }

    @Override
    public void setListener() {
        // Toolbar back arrow simply closes the screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Called with the password typed into BalancePayView. The progress dialog is shown first,
        // and payMode then picks the balance or the card endpoint for the order in the "id" extra.
        mProductSpecView.setOnFinishInput(new BalancePayView.OnPasswordInputFinish() {
            @Override
            public void inputFinish(String code) {
                showProgressDialog();
                if (payMode == 1) {
                    // Balance payment sends the order id and the entered password. On success it
                    // follows the same bundle, event, navigate and finish sequence as the other
                    // payment methods.
                    mRechargePresenter.chargeOrderBalancePay(getIntent().getLongExtra("id", -1), code, new ICallBack<String, String>() {
                        @Override
                        public void onSuccess(String response) {
                            dismissProgressDialog();
                            Bundle bundle = new Bundle();
                            bundle.putLong("id", getIntent().getLongExtra("id", -1));
                            bundle.putLong("stationId", stationId);
                            bundle.putInt("orderStatus", 1);
                            bundle.putInt("orderType", getIntent().getIntExtra("orderType", -1));
                            bundle.putBoolean("isProcess", getIntent().getBooleanExtra("isProcess", false));
                            setBundle(bundle);

                            postEvent(new ERefreshActivity(ChargeOrderDetailActivity.class));
                            goToActivity(OrderStatusActivity.class);
                            finish();
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            dismissProgressDialog();
                            showToast(errorMsg);
                            // After a failure the password view is cleared so the user can enter
                            // the password again.
                            mProductSpecView.resetView();
                        }
                    });
                } else if (payMode == 2) {
                    // Personal monthly card payment behaves the same as the balance branch and
                    // differs only in the presenter call.
                    mRechargePresenter.chargeOrderPersonCardPay(getIntent().getLongExtra("id", -1), code, new ICallBack<String, String>() {
                        @Override
                        public void onSuccess(String response) {
                            dismissProgressDialog();
                            Bundle bundle = new Bundle();
                            bundle.putLong("id", getIntent().getLongExtra("id", -1));
                            bundle.putLong("stationId", stationId);
                            bundle.putInt("orderStatus", 1);
                            bundle.putInt("orderType", getIntent().getIntExtra("orderType", -1));
                            bundle.putBoolean("isProcess", getIntent().getBooleanExtra("isProcess", false));
                            setBundle(bundle);

                            postEvent(new ERefreshActivity(ChargeOrderDetailActivity.class));
                            goToActivity(OrderStatusActivity.class);
                            finish();
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            dismissProgressDialog();
                            showToast(errorMsg);
                            mProductSpecView.resetView();
                        }
                    });
                }
            }
        });
    }

    /**
     * Closes this screen when an ERefreshActivity targeting ChargeCommentActivity arrives; events
     * targeting this class are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(ERefreshActivity event) {
        if (event != null && event.getTargetCls().equals(ChargeCommentActivity.class)) {
            finish();
        }
    }
    
    /**
     * 初始化订单详情
     */
    private void initOrderDetail(final ChargeOrderDetail detail, boolean isChargeEnd) {
        // stationId is kept here so every later success bundle can forward it.
        stationId = detail.getStationId();
        PicassoUtil.with(ChargeOrderDetailActivity.this)
                .load(detail.getCoverPic())
                .placeholder(R.mipmap.bg_station_pic)
                .error(R.mipmap.bg_station_pic)
                .into(mIvSite);

        mTvSiteName.setText(detail.getStationName());

        // The score fills both the star rating and its text, so the two always show the same
        // value.
        mRbSiteScore.setRating(detail.getScore().floatValue());
        mTvSiteScore.setText(detail.getScore().toString());

        mTvTotalMoney.setText(detail.getRealPayTotal());

        // site_content is formatted with the order's charge count and comment count.
        mTvSiteContent.setText(String.format(getString(R.string.site_content), detail.getChargeNum(), detail.getCommentNum()));

        int[] ids;
        String[] contents;
        // Rows 0 (start time) and 1 (duration) are always added; the rows after them depend on
        // which amounts are non-zero. In this branch the energy row comes last, and there is no
        // occupancy or paid-total row.
        if (isChargeEnd) {
            mTvPayType.setVisibility(View.GONE);
            mTvPayMsg.setVisibility(View.GONE);

            List<Integer> keyIds = new ArrayList<>();
            List<String> valueList = new ArrayList<>();
            keyIds.add(R.string.order_charge_time);
            keyIds.add(R.string.order_charge_duration);

            valueList.add(detail.getStartTime());
            // The duration is multiplied by 1000 and stored as text; row 1 parses it back with
            // Long.parseLong for the CountdownView. For example 90 becomes "90000".
            valueList.add("" + detail.getChargeLong() * 1000);

            String elec = detail.getElecTotal();
            // An amount row is skipped only when the server text equals exactly "0.00元".
            if (!elec.equals("0.00元")) {
                keyIds.add(R.string.order_charge_ele);
                valueList.add(elec);
            }
            String service = detail.getServiceTotal();
            if (!service.equals("0.00元")) {
                keyIds.add(R.string.order_charge_service);
                valueList.add(service);
            }


            // The constant comes first in equals, so this comparison does not call a method on a
            // null prepayment value. The paid amount and refund amount rows are added or skipped
            // together.
            if (!"0.00元".equals(detail.getPrepaymentPayMoney())) {
                keyIds.add(R.string.order_charge_prepayment_money);
                valueList.add(detail.getPrepaymentPayMoney());
                keyIds.add(R.string.order_charge_prepayment_refund_money);
                valueList.add(detail.getPrepaymentRefundMoney());
            }
            // Gun type 4 never shows the energy row.
            if (gunType != 4) {
                keyIds.add(R.string.order_charge_degree);
                valueList.add(detail.getTotalElec());
            }

            // keyIds and valueList always grow together, so both arrays have the same length and
            // the same index pairs a label with its value.
            ids = new int[keyIds.size()];
            contents = new String[valueList.size()];
            for (int i = 0; i < keyIds.size(); i++) {
                ids[i] = keyIds.get(i);
                contents[i] = valueList.get(i);
            }

            int length = ids.length;
            for (int i = 0; i < length; i++) {
                // Index 1 is always the duration, because the first two rows are unconditional. It
                // uses the CountdownView layout, set with fixed display flags, instead of a plain
                // TextView.
                if (i == 1) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_order_detail_2, mLlOrderDetail, false);
                    PayMsgHolder2 holder = new PayMsgHolder2(view);
                    holder.tvName.setText(getString(ids[i]));
                    holder.tvValue.customTimeShow(false, true, true, true, false);
                    holder.tvValue.updateShow(Long.parseLong(contents[i]));
                    mLlOrderDetail.addView(view);
                } else {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_order_detail, mLlOrderDetail, false);
                    PayMsgHolder holder = new PayMsgHolder(view);
                    holder.tvName.setText(getString(ids[i]));
                    holder.tvValue.setText(contents[i]);
                    // The last row gets the highlight colour and text size 16. Here that is the
                    // energy row, or the last added amount when gun type is 4.
                    if (i == length - 1) {
                        holder.tvValue.setTextColor(Color.parseColor("#fd8c23"));
                        holder.tvValue.setTextSize(16);
                    }
                    mLlOrderDetail.addView(view);
                }
            }
        } else {
            // The fee rows are ordered start time, duration, energy (unless gun type is 4),
            // electricity, service, occupancy, prepayment pair, and then the paid total.
            List<Integer> keyIds = new ArrayList<>();
            List<String> valueList = new ArrayList<>();
            keyIds.add(R.string.order_charge_time);
            keyIds.add(R.string.order_charge_duration);

            valueList.add(detail.getStartTime());
            valueList.add("" + detail.getChargeLong() * 1000);

            if (gunType != 4) {
                keyIds.add(R.string.order_charge_degree);
                valueList.add(detail.getTotalElec());
            }

            String elec = detail.getElecTotal();
            if (!elec.equals("0.00元")) {
                keyIds.add(R.string.order_charge_ele);
                valueList.add(elec);
            }

            String service = detail.getServiceTotal();
            if (!service.equals("0.00元")) {
                keyIds.add(R.string.order_charge_service);
                valueList.add(service);
            }

            String occupyTotal = detail.getOccupyTotal();
            if (!occupyTotal.equals("0.00元")) {
                keyIds.add(R.string.order_charge_occupy_total);
                valueList.add(occupyTotal);
            }

            if (!"0.00元".equals(detail.getPrepaymentPayMoney())) {
                keyIds.add(R.string.order_charge_prepayment_money);
                valueList.add(detail.getPrepaymentPayMoney());
                keyIds.add(R.string.order_charge_prepayment_refund_money);
                valueList.add(detail.getPrepaymentRefundMoney());
            }
            // The paid total is always added last, so it is always the highlighted final row in
            // this branch.
            keyIds.add(R.string.order_pay);
            valueList.add(detail.getRealPayTotal());

            ids = new int[keyIds.size()];
            contents = new String[valueList.size()];
            for (int i = 0; i < keyIds.size(); i++) {
                ids[i] = keyIds.get(i);
                contents[i] = valueList.get(i);
            }

            // Renders the same way as the suspended branch: index 1 becomes the duration
            // countdown, and the final row is highlighted.
            int length = ids.length;
            for (int i = 0; i < length; i++) {
                if (i == 1) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_order_detail_2, mLlOrderDetail, false);
                    PayMsgHolder2 holder = new PayMsgHolder2(view);
                    holder.tvName.setText(getString(ids[i]));
                    holder.tvValue.customTimeShow(false, true, true, true, false);
                    holder.tvValue.updateShow(Long.parseLong(contents[i]));
                    mLlOrderDetail.addView(view);
                } else {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_order_detail, mLlOrderDetail, false);
                    PayMsgHolder holder = new PayMsgHolder(view);
                    holder.tvName.setText(getString(ids[i]));
                    holder.tvValue.setText(contents[i]);
                    if (i == length - 1) {
                        holder.tvValue.setTextColor(Color.parseColor("#fd8c23"));
                        holder.tvValue.setTextSize(16);
                    }
                    mLlOrderDetail.addView(view);
                }
            }
        }
    }

    /**
     * Clears earlier rows so a retry from showErrorChild does not duplicate methods, and hides the
     * paid-state views while a choice is pending.
     */
    private void initPayType(List<PaymentInfo> result) {
        mLlPayType.removeAllViews();
        mTvPayMsg.setVisibility(View.GONE);
        mLlPayMsg.setVisibility(View.GONE);
        mTvOrderState.setVisibility(View.GONE);

        // One tappable row per PaymentInfo. A limited method is disabled so Android sends it no
        // clicks, and its limit reason is shown as the row value.
        for (int i = 0; i < result.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_order_pay_type, mLlPayType, false);
            PayTypeHolder holder = new PayTypeHolder(view);
            holder.tvName.setText(result.get(i).getPayTypeName());
            holder.imgType.setImageResource(result.get(i).getPayTypeImg(result.get(i).getPayType()));
            if (result.get(i).getIsLimit() == PaymentInfo.IsLimit.YES.getType()) {
                view.setEnabled(false);
            }
            holder.tvValue.setText(result.get(i).getLimitReason());
            // The loop index is copied into an effectively final local so the anonymous listener
            // can capture it.
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dispatches on the pay type code; an unrecognised type only shows its name in
                    // a snackbar.
                    if (result.get(finalI).getPayType() == PaymentInfo.PaymentType.WECAHT.getType()) {//微信支付
                        getPayParamOfWeChatBySubscribe();
                    } else if (result.get(finalI).getPayType() == PaymentInfo.PaymentType.BALANCE.getType()) {//余额支付
                        balancePay();
                    } else if (result.get(finalI).getPayType() == PaymentInfo.PaymentType.PERSONALCARD.getType()) {//个人月卡支付
                        personalCardPay();
                    } else if (result.get(finalI).getPayType() == PaymentInfo.PaymentType.ALI.getType()) {//支付宝支付
                        getPayParamOfAliBySubscribe();
                    } else {
                        showSnackbar(mToolbar, result.get(finalI).getPayTypeName());
                    }
                }
            });
            mLlPayType.addView(view);
        }
    }

    /**
     * 个人月卡支付
     */
    private void personalCardPay() {
        // Reads the pay-password flag from the customer info held by BaseApplication. If the
        // password is set, payMode becomes 2 and the password view toggles. If it is not set,
        // SecurityCodeActivity opens in PayPwdInit mode. Any other flag value does nothing.
        if (BaseApplication.getInstance().getCusInfo().getIsPayPwd() == CusInfo.IsPayPwd.ISSETPAYPWD.getIsPayPwd()) {
            payMode = 2;
            mProductSpecView.toggle();
        } else if (BaseApplication.getInstance().getCusInfo().getIsPayPwd() == CusInfo.IsPayPwd.NOTSETPAYPWD.getIsPayPwd()) {
            Bundle bundle = new Bundle();
            bundle.putInt("UseType", ValidationCodeType.ValidationMode.PayPwdInit.getStatus());
            setBundle(bundle);
            goToActivity(SecurityCodeActivity.class);
        }
    }

    /**
     * 余额支付
     */
    private void balancePay() {
        // Same flow as personalCardPay, but it sets payMode to 1 so inputFinish calls the balance
        // endpoint.
        if (BaseApplication.getInstance().getCusInfo().getIsPayPwd() == CusInfo.IsPayPwd.ISSETPAYPWD.getIsPayPwd()) {
            payMode = 1;
            mProductSpecView.toggle();
        } else if (BaseApplication.getInstance().getCusInfo().getIsPayPwd() == CusInfo.IsPayPwd.NOTSETPAYPWD.getIsPayPwd()) {
            Bundle bundle = new Bundle();
            bundle.putInt("UseType", ValidationCodeType.ValidationMode.PayPwdInit.getStatus());
            setBundle(bundle);
            goToActivity(SecurityCodeActivity.class);
        }
    }

    /**
     * Replaces the payment chooser with the order status name. Both the pay type name and the pay
     * time must be non-empty, otherwise no payment rows are added.
     */
    private void initPayMsg(String payTypeName, String payTime, String statusName) {
        mTvPayType.setVisibility(View.GONE);
        mLlPayType.setVisibility(View.GONE);
        mTvOrderState.setVisibility(View.VISIBLE);
        mTvOrderState.setText(statusName);
        if (TextUtils.isEmpty(payTypeName) || TextUtils.isEmpty(payTime)) {
            mTvPayMsg.setVisibility(View.GONE);
        } else {
            // Labels and values are paired by index: pay type name, then pay time.
            int[] ids = new int[]{R.string.order_pay_type, R.string.order_pay_time};
            String[] contents = new String[]{payTypeName, payTime};

            int length = ids.length;
            for (int i = 0; i < length; i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_order_detail, mLlPayMsg, false);
                PayMsgHolder holder = new PayMsgHolder(view);
                holder.tvName.setText(getString(ids[i]));
                holder.tvValue.setText(contents[i]);
                mLlPayMsg.addView(view);
            }
        }
    }

    /**
     * 获取支付方式列表
     */
    public void getPaymentList() {
        // Uses the child progress view, so only the payment section shows loading or an error, and
        // its retry calls this method again.
        showLoadingChild();
        mRechargePresenter.getPaymentList(PaymentInfo.OrderType.CHARGEORDER.getType(), getIntent().getLongExtra("id", -1), new ICallBack<List<PaymentInfo>, String>() {
            @Override
            public void onSuccess(List<PaymentInfo> result) {
                showContentChild();
                initPayType(result);
            }

            @Override
            public void onFail(String errorMsg) {
                showErrorChild(errorMsg);
            }
        });
    }

    /**
     * Row holder for one payment method, with its icon, name and limit reason bound through
     * ButterKnife.
     */
    class PayTypeHolder {
        @Bind(R.id.img_type)
        ImageView imgType;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_value)
        TextView tvValue;

        PayTypeHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a plain label and value row, used for the fee rows and the payment info rows.
     */
    class PayMsgHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_value)
        TextView tvValue;

        PayMsgHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the duration row, whose value is a CountdownView filled from a millisecond count.
     */
    class PayMsgHolder2 {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.cdv_charge_long)
        CountdownView tvValue;

        PayMsgHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void showLoading() {
        mProgressBar.showLoading();
    }

    /**
     * Whole-page error state whose retry button reloads the order detail.
     */
    private void showError(String errorMsg) {
        IconDrawable iconDrawable = new IconDrawable(this, Iconify.IconValue.zmdi_info).colorRes(R.color.colorAccent);
        ArrayList<Integer> ids = new ArrayList<>();
        mProgressBar.showError(iconDrawable, "数据加载失败", errorMsg, "重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getChargeOrderDetail();
            }
        }, ids);
    }

    private void showContent() {
        mProgressBar.showContent();
    }

    private void showLoadingChild() {
        mProgressBarChild.showLoading();
    }

    /**
     * Error state for the payment section only; its retry reloads the payment list and leaves the
     * detail rows as they are.
     */
    private void showErrorChild(String errorMsg) {
        IconDrawable iconDrawable = new IconDrawable(this, Iconify.IconValue.zmdi_info).colorRes(R.color.colorAccent);
        ArrayList<Integer> ids = new ArrayList<>();
        mProgressBarChild.showError(iconDrawable, "数据加载失败", errorMsg, "重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPaymentList();
            }
        }, ids);
    }

    private void showContentChild() {
        mProgressBarChild.showContent();
    }

    /**
     * 获取订阅下单支付微信参数
     */
    private void getPayParamOfWeChatBySubscribe() {
        // Requests WeChat parameters for the "chargeOrderPayHandler" handler, passing the order id
        // and the current customer id as a string. The payment outcome does not come back here but
        // later through weChatPayResult.
        showProgressDialog();
        mRechargePresenter.getPayParamOfWeChatByCharge("chargeOrderPayHandler", getIntent().getLongExtra("id", -1), BaseApplication.getInstance().getCusInfo().getId() + "", new ICallBack<PayWechat, String>() {
            @Override
            public void onSuccess(final PayWechat result) {
                dismissProgressDialog();
                // Payment is sent only when the installed WeChat reports an API level of at least
                // PAY_SUPPORTED_SDK_INT; otherwise a snackbar explains it is unsupported.
                if (api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
                    // Every PayReq field is copied one for one from the server response.
                    PayReq req = new PayReq();
                    req.appId = result.getAppid();
                    req.partnerId = result.getPartnerid();
                    req.prepayId = result.getPrepayid();
                    req.nonceStr = result.getNoncestr();
                    req.timeStamp = result.getTimestamp();
                    req.packageValue = result.getPackageValue();
                    req.sign = result.getSign();
                    mPayOrderCode = result.getPayOrderNo();
                    api.sendReq(req);
                } else {
                    dismissProgressDialog();
                    showSnackbar(mToolbar, R.string.unsupport_wechat_pay_tips);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                dismissProgressDialog();
                showSnackbar(mToolbar, errorMsg);
            }
        });
    }

    /**
     * 获取订阅下单支付支付宝参数
     */
    private void getPayParamOfAliBySubscribe() {
        // Requests the Alipay order string in the same way as the WeChat path, except that the
        // order id is passed as a string.
        showProgressDialog();
        mRechargePresenter.getPayParamOfAliByCharge("chargeOrderPayHandler", getIntent().getLongExtra("id", -1) + "", BaseApplication.getInstance().getCusInfo().getId() + "", new ICallBack<PayAli, String>() {
            @Override
            public void onSuccess(final PayAli result) {
                dismissProgressDialog();
                final String orderInfo = result.getPayString();
                mPayOrderCode = result.getPayOrderNo();
                // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its
                // result map is then handed back to the main thread through mHandler with
                // SDK_PAY_FLAG.
                Runnable authRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask payTask = new PayTask(ChargeOrderDetailActivity.this);
                        Map<String, String> result = payTask.payV2(orderInfo, true);
                        Log.i("msp", result.toString());
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread authThread = new Thread(authRunnable);
                authThread.start();

            }

            @Override
            public void onFail(String errorMsg) {
                dismissProgressDialog();
                showSnackbar(mToolbar, errorMsg);
            }
        });
    }

    /**
     * @param event 微信支付结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatPayResult(EWechatPayResult event) {
        // Runs on the main thread. ERR_OK takes the shared success path, a user cancel closes
        // silently, and the known error codes show a matching snackbar. Any other code is ignored.
        if (event != null) {
            dismissProgressDialog();
            switch (event.getStatusCode()) {
                case BaseResp.ErrCode.ERR_OK:
                    Bundle bundle = new Bundle();
                    bundle.putLong("id", getIntent().getLongExtra("id", -1));
                    bundle.putLong("stationId", stationId);
                    bundle.putInt("orderType", getIntent().getIntExtra("orderType", -1));
                    bundle.putInt("orderStatus", 1);
                    bundle.putBoolean("isProcess", getIntent().getBooleanExtra("isProcess", false));
                    setBundle(bundle);

                    postEvent(new ERefreshActivity(ChargeOrderDetailActivity.class));
                    goToActivity(OrderStatusActivity.class);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    showSnackbar(mToolbar, R.string.pay_order_recharge_wechat_auth_denied);
                    break;
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    showSnackbar(mToolbar, R.string.pay_order_recharge_wechat_sent_failed);
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    showSnackbar(mToolbar, R.string.pay_order_recharge_wechat_unsupport);
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    showSnackbar(mToolbar, R.string.pay_order_recharge_error);
                    break;
                default:
                    break;
            }
        }
    }
}
