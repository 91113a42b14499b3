/*
 * Shows the live state of one charging order and polls for updates until the order leaves the
 * charging stages. The order id comes from the launching intent. Each fetch goes through
 * ChargeStartPresenter, its subscription is kept in a CompositeSubscription, and setView renders
 * the result, choosing widgets by gun type and content by order status. A one-shot
 * MyCountDownTimer lasting the configured refresh interval fires the next fetch when it finishes,
 * and it is restarted after every reply, success or failure, which gives a fixed-interval polling
 * loop. onResume starts the loop, onPause and onDestroy stop it, and a finished-order status stops
 * it and hands over to ChargeOrderDetailActivity.
 */
package com.quaberio.chargepoint.activity.charge;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.charge.ChargingData;
import com.quaberio.chargepoint.event.ERefreshActivity;
import com.quaberio.chargepoint.utils.NumberHelper;
import com.quaberio.chargepoint.widget.SubscribeDialog;
import com.module.mvp.model.ICallBack;
import com.widget.lib.countdown.CountdownView;
import com.widget.lib.progress.ProgressActivity;
import com.widget.lib.wave.WaveHelper;
import com.widget.lib.wave.WaveView;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.charge.impl.ChargeStartPresenter;
import mvp.quaberio.chargepoint.view.charge.IChargeStartView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ChargeStartActivity extends ChargeAppCompatActivity implements IChargeStartView {
    @Bind(R.id.tool_bar)
    Toolbar mToolbar;
    @Bind(R.id.btn_charge_finish)
    AppCompatButton mBtnChargeFinish;
    @Bind(R.id.progressBar)
    ProgressActivity mProgressBar;
    @Bind(R.id.tv_present)
    TextView mTvPresent;
    @Bind(R.id.cdv_charge_left_time)
    CountdownView mCdvChargeLeftTime;
    @Bind(R.id.cdv_charge_long)
    CountdownView mCdvChargeLong;
    @Bind(R.id.tv_charge_degree)
    TextView mTvChargeDegree;
    @Bind(R.id.tv_charge_money)
    TextView mTvChargeMoney;
    @Bind(R.id.wv_charge_car)
    WaveView waveView;
    @Bind(R.id.bg_charge)
    ImageView mIvCar;
    @Bind(R.id.tv_charge_voltage)
    TextView mTvChargeVoltage;                          // 充电电压
    @Bind(R.id.tv_charge_current)
    TextView mTvChargeCurrent;                          // 充电电流
    @Bind(R.id.tv_charge_left_time)
    TextView mTvChargeLeftTime;                         // 剩余时间
    @Bind(R.id.tv_charge_type)
    TextView mTvChargeType;                             // 充电类型
    @Bind(R.id.tv_occupy_current)
    TextView mTvOccupyCurrent;                          // 资源占用费
    @Bind(R.id.tv_charge_notice)
    TextView mTvChargeNotice;                           // 注意提示
    @Bind(R.id.ll_occupy)
    LinearLayout mLlOccupy;
    @Bind(R.id.tv_charge_temperature)
    TextView mTvChargeTemperature;                      // 电池包温度
    @Bind(R.id.battery_layout)
    FrameLayout batteryLayout;
    @Bind(R.id.ly_charge_degree)
    LinearLayout mLyChargeDegree;                     // 具体充电数据 充电度数、充电金额

    @Bind(R.id.sb_reminder_line)
    LinearLayoutCompat sbReminderLine;
    @Bind(R.id.chargeDurationLayout)
    LinearLayout chargeDurationLayout; //充电时长Layout
    @Bind(R.id.chargeReminderLayout)
    LinearLayout chargeReminderLayout; //提醒时长
    @Bind(R.id.cdv_reminder_charge_long)
    CountdownView reminderDownView; //提醒时长


    @Bind(R.id.ll_prepayment_money)
    LinearLayout llPrepaymentMoney;
    @Bind(R.id.tv_prepayment_current)
    TextView tvPrepaymentMoney;

    /**
     * Holds the subscriptions of in-flight fetches. clear() cancels them and leaves the container
     * usable for the next resume, while unsubscribe() in onDestroy makes it refuse any later
     * additions.
     */
    private CompositeSubscription subscription;
    /**
     * Its finish triggers the next fetch. It is built in init, rebuilt by the callbacks' null
     * checks, and set to null only in onDestroy.
     */
    private MyCountDownTimer mc; //计时器

    private ChargeStartPresenter mChargeStartPresenter;
    private WaveHelper mWaveHelper;
    private SubscribeDialog mMaterialDialog;
    /**
     * Poll interval in milliseconds. init replaces the 5000 default with the application's
     * in-charge refresh frequency before any timer is built.
     */
    private long time = 5000;

    /**
     * Copied from each result. A value of 4 swaps the elapsed-time area for the reminder
     * countdown.
     */
    private int chargeType = -1;//充电类型
    /**
     * Simulated wave level, in percent, for guns other than type 1. It advances by 2 on each
     * charging or occupied refresh and wraps back to 10 once it passes 85.
     */
    private int mProgress = 10; //进度


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views bound before setOnClickListener runs, because it
        // dereferences mBtnChargeFinish and would throw on an unbound null field.
        setContentView(R.layout.activity_charge_start);
        ButterKnife.bind(this);
        setOnClickListener();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // initGetData needs the subscription and presenter created in init, so init must have run
        // before the first resume.
        initGetData();
        Log.e("onResume", "initGetData===============>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        super.onResume();

    }

    @Override
    protected void onPause() {
        // Stops polling while the screen is hidden. The timer object is kept so that initGetData
        // can restart it on resume.
        if (mc != null) {
            mc.cancel();
        }
        subscription.clear();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mc != null) {
            mc.cancel();
            mc = null;
        }
        // Unlike clear() in onPause, unsubscribe() is final, so nothing may be added to the
        // container after this.
        subscription.unsubscribe();
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public void init() {
        mToolbar.setTitle("充电");
        mToolbar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolbar);
        // Must be read before the timer is constructed, because the timer's duration is fixed at
        // construction.
        time = BaseApplication.getInstance().getInchargeRefreshFrequency();

        mChargeStartPresenter = new ChargeStartPresenter();
        mChargeStartPresenter.attach(this, new DataInteractor());

        // Must exist before onResume, since initGetData clears it on every resume.
        subscription = new CompositeSubscription();
        // 创建定时器
        mc = new MyCountDownTimer(time, 1000l);
    }

    @Override
    public void initView() {
        // Builds the confirm dialog once. The finish button's handler reuses it, so it must exist
        // before that button can be tapped.
        initSubscribeDialog();
        // makeMeasureSpec(0, 0) means size 0 with mode UNSPECIFIED, so the image measures at its
        // natural size even though layout has not run yet.
        int wide = View.MeasureSpec.makeMeasureSpec(0, 0);
        int high = View.MeasureSpec.makeMeasureSpec(0, 0);
        mIvCar.measure(wide, high);
        int height = mIvCar.getMeasuredHeight();
        int width = mIvCar.getMeasuredWidth();

        // The wave spans the image's full width and 31.5% of its height. For example, a 600 px
        // tall image gives a 189 px wave.
        waveView.setLayoutParams(new RelativeLayout.LayoutParams(width, (int) (height * 0.315)));
        waveView.setWaveColor(Color.parseColor("#28E30B20"), Color.parseColor("#E30B20"));
        waveView.setBorder(1, Color.parseColor("#44FFFFFF"));
        waveView.setShapeType(WaveView.ShapeType.SQUARE);

        // Placeholder readings. With "0", the range 0..1 covers just the digit, so the digit gets
        // the large black style and the unit and label get the small gray one.
        setChargeVoltageText("0", 0, 1);
        setChargeCurrentText("0", 0, 1);
        setChargeTemperatureText("0", 0, 1);
    }

    @Override
    public void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void loadData() {

    }

    /**
     * Builds the value, unit and a bracketed label on a second line. Characters from start to end
     * are drawn at 28 dp in black, and the rest at 12 dp in gray. For "220" with 0 and 3, the text
     * is "220V\n[充电电压]" and the unit V falls in the small gray part.
     */
    private void setChargeVoltageText(String str, int start, int end) {
        Spannable span = new SpannableString(str + "V\n[充电电压]");
        span.setSpan(new AbsoluteSizeSpan(28, true), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(12, true), end, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.GRAY), end, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvChargeVoltage.setText(span);
    }

    /**
     * Same styling as the voltage label, with unit A and the current label.
     */
    private void setChargeCurrentText(String str, int start, int end) {
        Spannable span = new SpannableString(str + "A\n[充电电流]");
        span.setSpan(new AbsoluteSizeSpan(28, true), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(12, true), end, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.GRAY), end, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvChargeCurrent.setText(span);
    }

    /**
     * Same styling again, with the ℃ unit and the battery-pack label.
     */
    private void setChargeTemperatureText(String str, int start, int end) {
        Spannable span = new SpannableString(str + "℃\n[电池包温度]");
        span.setSpan(new AbsoluteSizeSpan(28, true), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(12, true), end, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.GRAY), end, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvChargeTemperature.setText(span);
    }

    /**
     * Cancelling the timer and clearing pending fetches first stops earlier cycles, so only this
     * request and its follow-up countdown remain. The loading state is then shown until a reply
     * arrives.
     */
    private void initGetData() {
        if (mc != null) {
            mc.cancel();
        }
        subscription.clear();
        showLoading();
        Log.e("onResume", "充电单号：" + getIntent().getLongExtra("id", -1l));

        // If the intent has no "id" extra, the id defaults to -1, and that value is sent as is.
        Subscription sub = mChargeStartPresenter.getChargingData(getIntent().getLongExtra("id", -1l), new ICallBack<ChargingData, String>() {
            @Override
            public void onSuccess(ChargingData result) {
                // setView runs first, and may finish the activity for a completed order; the
                // countdown is started afterwards.
                setView(result);

                if (mc == null) {
                    // 开启定时器
                    mc = new MyCountDownTimer(time, 1000l);
                }
                mc.start();
            }

            @Override
            public void onFail(String err) {
                // A failed fetch still leaves the loading state and restarts the countdown, so
                // polling keeps retrying at the same interval.
                showContent();
                if (mc == null) {
                    // 开启定时器
                    mc = new MyCountDownTimer(time, 1000l);
                }
                mc.start();
            }
        });
        subscription.add(sub);
    }

    private void setView(ChargingData result) {

        // Leaves the loading state on every render, including the silent refreshes driven by the
        // timer.
        showContent();
        // 设置充电动画
        if (mWaveHelper == null) {
            // The wave animation is built only on the first result and started at level 0. Later
            // refreshes only move its level.
            if (result.getGunType() == 1) {
                mWaveHelper = new WaveHelper(waveView, false);
            } else {
                mWaveHelper = new WaveHelper(waveView, false);
            }
            mWaveHelper.start();
            mWaveHelper.setLevel(0f);
        }

        String prepaymentPayMoney = result.getPrepaymentPayMoney();
        // The string "--元" marks that there is no prepayment, and only then is the row hidden. The
        // text is set in both cases.
        if (!"--元".equals(prepaymentPayMoney)){
            llPrepaymentMoney.setVisibility(View.VISIBLE);
            tvPrepaymentMoney.setText(prepaymentPayMoney);

        } else {
            llPrepaymentMoney.setVisibility(View.GONE);
            tvPrepaymentMoney.setText(prepaymentPayMoney);
        }

        chargeType =result.getChargeType();
        // Gun type 1 shows temperature, the percent text and the reminder line. Types 2 and 3 hide
        // those three. Type 4 replaces the car image and the degree/money area with the battery
        // layout.
        if (result.getGunType() == 1) {
            mTvChargeType.setText("快充");
            mTvChargeTemperature.setVisibility(View.VISIBLE);
            mIvCar.setVisibility(View.VISIBLE);
            mLyChargeDegree.setVisibility(View.VISIBLE);
            batteryLayout.setVisibility(View.GONE);
            sbReminderLine.setVisibility(View.VISIBLE);
            mTvPresent.setVisibility(View.VISIBLE);
        } else if (result.getGunType() == 2) {
            mTvChargeType.setText("慢充");
            mTvChargeTemperature.setVisibility(View.GONE);
            mIvCar.setVisibility(View.VISIBLE);
            mLyChargeDegree.setVisibility(View.VISIBLE);
            batteryLayout.setVisibility(View.GONE);
            sbReminderLine.setVisibility(View.GONE);
            mTvPresent.setVisibility(View.GONE);
        } else if (result.getGunType() == 3) {
            mTvChargeType.setText("微充");
            mTvChargeTemperature.setVisibility(View.GONE);
            mIvCar.setVisibility(View.VISIBLE);
            mLyChargeDegree.setVisibility(View.VISIBLE);
            batteryLayout.setVisibility(View.GONE);
            sbReminderLine.setVisibility(View.GONE);
            mTvPresent.setVisibility(View.GONE);
        } else if(result.getGunType() == 4){ //  单车充
            mTvChargeType.setText("电动单车");
            mTvChargeTemperature.setVisibility(View.GONE);
            mLyChargeDegree.setVisibility(View.GONE);
            mIvCar.setVisibility(View.GONE);
            batteryLayout.setVisibility(View.VISIBLE);
            sbReminderLine.setVisibility(View.GONE);
            mTvPresent.setVisibility(View.GONE);
        }else {
            mTvChargeType.setText("未知");
            mTvChargeTemperature.setVisibility(View.GONE);

            mIvCar.setVisibility(View.VISIBLE);
            batteryLayout.setVisibility(View.GONE);
        }

        // Status codes come from ChargingData.Status. A status matched by none of the three
        // branches below renders only the gun-type widgets and the prepayment row.
        if (result.getStatus() == ChargingData.Status.DAIZHIFU.getStatus()
                || result.getStatus() == ChargingData.Status.DAIPINGJIA.getStatus()
                || result.getStatus() == ChargingData.Status.YIWANCHENG.getStatus()
                || result.getStatus() == ChargingData.Status.YIGUAQI.getStatus()) {

            // 此时说明已充电完成，取消定时刷新，跳转到订单详情界面
            mc.cancel(); // 取消定时轮询
            subscription.clear(); // 取消订阅事件
            Bundle bundle = new Bundle();
            // The detail page receives the same order id and orderType this activity was started
            // with, or -1 where an extra is absent.
            bundle.putLong("id", getIntent().getLongExtra("id", -1l));
            bundle.putInt("orderType", getIntent().getIntExtra("orderType", -1));
            setBundle(bundle);
            // Posts an ERefreshActivity event naming this class before navigating to the detail
            // page and finishing.
            postEvent(new ERefreshActivity(ChargeStartActivity.class));
            goToActivity(ChargeOrderDetailActivity.class);
            finish();

        } else if (result.getStatus() == ChargingData.Status.CHONGDIANZHONG.getStatus()) {

            // While charging, the title shows the status name sent with the data.
            mToolbar.setTitle(result.getStatusName());

            // Type 4 feeds getReminderTime to the reminder countdown unchanged. Other types show
            // the charge length times 1000, so 90 gives 90,000.
            if (chargeType ==4) {
                chargeDurationLayout.setVisibility(View.GONE);
                chargeReminderLayout.setVisibility(View.VISIBLE);
                reminderDownView.updateShow(result.getReminderTime()); // 修改显示
            } else {
                chargeDurationLayout.setVisibility(View.VISIBLE);
                chargeReminderLayout.setVisibility(View.GONE);
                mCdvChargeLong.updateShow(result.getChargeLong() * 1000); // 充电时长
            }
            // Left time is scaled by 60 × 1000, so 30 gives 1,800,000.
            mCdvChargeLeftTime.updateShow(result.getLeftTime() * 60 * 1000);  // 剩余时间
            // 充电进度
            if (result.getGunType() == 1) {
                // Only gun type 1 uses real progress. For example, 56 gives wave level 0.56 and
                // the text "56%", with any fraction dropped by the int cast.
                mWaveHelper.setLevel(result.getChargeProgress() * 0.01F);
                mTvPresent.setText((int) result.getChargeProgress().floatValue() + "%");
            } else {
                // Other guns show simulated movement. Starting from 10, the level goes 0.12, 0.14
                // … 0.84; then 86 exceeds 85 and resets to 10, so one lap takes 38 refreshes.
                mProgress += 2;
                if (mProgress > 85) {
                    mProgress = 10;
                }
                mWaveHelper.setLevel(mProgress * 0.01F);
            }

            mTvChargeDegree.setText(result.getTotalElec());                     // 充电度数
            mTvChargeMoney.setText(result.getOrderTotal());                    // 充电金额
            // Each reading's own string length marks the end of the large text, so every digit is
            // styled large whatever the digit count.
            setChargeVoltageText(result.getVoltage().toString(), 0, result.getVoltage().toString().length());     // 充电电压
            setChargeCurrentText(result.getCurrentImport().toString(), 0, result.getCurrentImport().toString().length());   // 充电电流
            setChargeTemperatureText(result.getTemperature().toString(), 0, result.getTemperature().toString().length()); // 电池包温度

        } else if (result.getStatus() == ChargingData.Status.DAIJIECHUZHANYONG.getStatus()) {

            // Occupied state: shows the same readings as charging, and also closes any progress
            // dialog, hides the finish button and explains the occupancy fee.
            dismissProgressDialog();

            mToolbar.setTitle(result.getStatusName());

            if (chargeType ==4) {
                chargeDurationLayout.setVisibility(View.GONE);
                chargeReminderLayout.setVisibility(View.VISIBLE);
                reminderDownView.updateShow(result.getReminderTime()); // 修改显示
            } else {
                chargeDurationLayout.setVisibility(View.VISIBLE);
                chargeReminderLayout.setVisibility(View.GONE);
                mCdvChargeLong.updateShow(result.getChargeLong() * 1000); // 充电时长
            }
            mCdvChargeLeftTime.updateShow(result.getLeftTime() * 60 * 1000);   // 剩余时间
            // 充电进度
            if (result.getGunType() == 1) {
                mWaveHelper.setLevel(result.getChargeProgress() * 0.01F);
                mTvPresent.setText((int) result.getChargeProgress().floatValue() + "%");
            } else {
                mProgress += 2;
                if (mProgress > 85) {
                    mProgress = 10;
                }
                mWaveHelper.setLevel(mProgress * 0.01F);
            }
            mTvChargeDegree.setText(result.getTotalElec());                     // 充电度数
            mTvChargeMoney.setText(result.getOrderTotal());                    // 充电金额
            setChargeVoltageText(result.getVoltage().toString(), 0, result.getVoltage().toString().length());     // 充电电压
            setChargeCurrentText(result.getCurrentImport().toString(), 0, result.getCurrentImport().toString().length());   // 充电电流
            setChargeTemperatureText(result.getTemperature().toString(), 0, result.getTemperature().toString().length()); // 电池包温度
            mBtnChargeFinish.setVisibility(View.GONE);
            // The fee is multiplied by 0.01 and rounded down to 2 decimals, so 1234 is shown as
            // 12.34元.
            if (result.getIsOccupy() == 1) { // 表示充电站里要收取资源占用费
                mLlOccupy.setVisibility(View.VISIBLE);
                mTvOccupyCurrent.setText(NumberHelper.round_down(result.getOccupyTotal() * 0.01, 2) + "元");                // 资源占用费
                // A start time of 0 selects the text for fees charged right after completion, and
                // a positive value is inserted as minutes. A negative value leaves the notice
                // unchanged.
                if (result.getOccupyStartTime() == 0) {
                    mTvChargeNotice.setText("注：1、充电完成后，需拔枪后才能进行订单支付；\n" +
                            "2、资源占用费是指用户充完电之后继续占用充电枪和停车位所产生的费用，充电完成后立即收取资源占用费");
                } else if (result.getOccupyStartTime() > 0) {
                    mTvChargeNotice.setText("注：1、充电完成后，需拔枪后才能进行订单支付；\n" +
                            "2、资源占用费是指用户充完电之后继续占用充电枪和停车位所产生的费用，充完电"
                            + result.getOccupyStartTime() + "分钟之后开始收取资源占用费。");
                }
            } else {
                // Without a fee, the occupancy row's visibility is not changed here; only the
                // notice states that no fee is charged.
                mTvChargeNotice.setText("注：1、充电完成后，需拔枪后才能进行订单支付；\n" +
                        "2、资源占用费是指用户充完电之后继续占用充电枪和停车位所产生的费用，此充电站不收取资源占用费");
            }

        }
    }

    /**
     * Waits `time` ms without using its one-second ticks. onFinish then fetches once and restarts
     * this countdown from the reply, so polling repeats until a cancel stops it.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Unlike initGetData, this shows no loading state, so refreshes update the screen in
            // place.
            Subscription sub = mChargeStartPresenter.getChargingData(getIntent().getLongExtra("id", -1l), new ICallBack<ChargingData, String>() {
                @Override
                public void onSuccess(ChargingData result) {
                    if (mc == null) {
                        // 开启定时器
                        mc = new MyCountDownTimer(time, 1000l);
                    }
                    // The restart comes before setView, so for a finished order the cancel inside
                    // setView stops this new countdown.
                    mc.start();

                    setView(result);
                }

                @Override
                public void onFail(String err) {
                    if (mc == null) {
                        // 开启定时器
                        mc = new MyCountDownTimer(time, 1000l);
                    }
                    // Failures restart the countdown too, so an error only delays the next try by
                    // one interval.
                    mc.start();
                }
            });
            subscription.add(sub);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

    }

    private void setOnClickListener() {
        mBtnChargeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the dialog from initSubscribeDialog, keeping its cancel button. Each
                // click sets the icon, message and confirm action again.
                mMaterialDialog.setHeadIcon(R.mipmap.pop_img_lightning)
                        .setMessage("正在充电中,\n是否结束充电？")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMaterialDialog.dismiss();

                                // The progress dialog stays up until endCharge replies. The
                                // endCharge call's return value is not kept in the composite
                                // subscription, so pausing does not cancel it.
                                showProgressDialog();
                                // 结束充电
                                mChargeStartPresenter.endCharge(getIntent().getLongExtra("id", -1l), new ICallBack<String, String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        dismissProgressDialog();
                                        // Confirming the tips dialog finishes the activity.
                                        // Meanwhile the refetch below keeps updating the screen
                                        // behind it.
                                        showTips("已结束充电，请拔枪");

                                        mBtnChargeFinish.setVisibility(View.GONE);

                                        // 取消订阅调用
                                        // 重新获取数据
                                        initGetData();
                                    }

                                    @Override
                                    public void onFail(String err) {
                                        dismissProgressDialog();
                                        Log.e("error", "========>>>>>>>Test");
                                        // The presenter's error text is shown as given. The finish
                                        // button stays visible, so ending the charge can be tried
                                        // again.
                                        showToast(err);
                                    }
                                });
                            }
                        })
                        .show();
            }
        });
    }

    private void initSubscribeDialog() {
        // Created with only its cancel button; the confirm button is attached on each click of the
        // finish button.
        mMaterialDialog = new SubscribeDialog(this);
        mMaterialDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
    }

    /**
     * Switches the ProgressActivity widget to its loading state; showContent below switches it
     * back to content.
     */
    private void showLoading() {
        mProgressBar.showLoading();
    }

    private void showContent() {
        mProgressBar.showContent();
    }

    private void showTips(String tip) {
        // This local dialog shadows the shared field, so the confirm dialog's settings stay
        // untouched. Its OK button closes it and finishes the activity.
        final SubscribeDialog mMaterialDialog = new SubscribeDialog(this);
        mMaterialDialog.setMessage(tip)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                        finish();
                    }
                })
                .show();
    }

}
