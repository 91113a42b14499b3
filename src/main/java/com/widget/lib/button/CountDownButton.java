/*
 * Shows a countdown on a button: startCountDown disables it and starts a CountDownTimer built once
 * in init from layout attributes. Each tick paints the operation color and shows the remaining
 * seconds. Finishing or cancelling re-enables the button with the idle color and the
 * verification-code string. The timer's length and interval are fixed when the view is
 * constructed, so changing them needs a new view.
 */
package com.widget.lib.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.widget.lib.R;

/**
 * ClassName: CountDownButton
 * Description: 倒计时Button
 */

public class CountDownButton extends AppCompatButton {

    // 默认的计时时间(ms)
    private static final int DEFAULT_COUNT_DOWN_TIME = 60000;
    // Default interval time
    private static final int DEFAULT_INTERVAL_TIME = 1000;
    // 计时总时间
    private int mCountDownTime;
    // 回调间隔时间
    private int mIntervalTime;
    // 空闲状态的背景颜色
    private int mColorIdel;
    // 操作状态的背景颜色
    private int mColorOperation;
    // 计时器
    private CountDownTimer mCountDownTimer;
    // Context
    private Context mContext;

    /**
     * This constructor has no attributes, so init uses the default times and colors.
     */
    public CountDownButton(Context context) {
        super(context);
        this.mContext = context;
        init(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Any attribute the layout omits falls back to the constant or color given in its read
        // below, and the array is recycled only after every read is done.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.countDownButton);
        mCountDownTime = a.getInteger(R.styleable.countDownButton_count_down_time, DEFAULT_COUNT_DOWN_TIME);
        mIntervalTime = a.getInteger(R.styleable.countDownButton_interval_time, DEFAULT_INTERVAL_TIME);
        mColorIdel = a.getColor(R.styleable.countDownButton_color_idle, Color.RED);
        mColorOperation = a.getColor(R.styleable.countDownButton_color_operation, Color.WHITE);
        setBackgroundColor(mColorIdel);
        a.recycle();


        // The timer is created once and reused by every start and cancel, so the duration and tick
        // interval stay as read from the attributes for the view's lifetime.
        mCountDownTimer = new CountDownTimer(mCountDownTime, mIntervalTime) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The disabled button keeps the idle look until the first tick, which switches it
                // to the operation color.
                setBackgroundColor(mColorOperation);
                setCountDownTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                setViewEnable(true);
            }
        };
    }

    public void startCountDown() {
        //设置为不可点击
        setViewEnable(false);
        mCountDownTimer.start();
    }

    /**
     * Stops the timer and restores the idle state, so startCountDown can be called again.
     */
    public void cancelCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            setViewEnable(true);
        }
    }

    private void setViewEnable(boolean enabled) {
        setEnabled(enabled);

        if (enabled) {
            setBackgroundColor(mColorIdel);
            setText(mContext.getString(R.string.get_verification_code));
        }
    }

    private void setCountDownTime(long millisUntilFinished) {
        // Integer division truncates, so 59999 ms remaining shows as "59s".
        setText(millisUntilFinished / 1000 + "s");
    }
}
