/*
 * Formats a millisecond span into text and can drive it with a CountDownTimer. start() cancels any
 * earlier count, then calls updateShow() every second, or every 10 ms when milliseconds are shown.
 * On finish it shows zero and calls end(), which tells the listener. mRemainTime keeps the last
 * shown value, so customTimeShow() can redraw it with the new parts. stop() and leaving the window
 * cancel both the timer and a pending immediate end.
 */
package com.widget.lib.countdown;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Shows a time span as "HH:mm:ss" (the parts chosen by customTimeShow) and can count it down to
 * zero, then tells its OnCountdownEndListener.
 */
public class CountdownView extends AppCompatTextView {

    private boolean mShowDay = false;
    private boolean mShowHour = true;
    private boolean mShowMinute = true;
    private boolean mShowSecond = true;
    private boolean mShowMillisecond = false;
    private CountDownTimer mTimer;
    private long mRemainTime;
    private OnCountdownEndListener mOnCountdownEndListener;
    /**
     * A single Runnable instance, so stop() can remove exactly the end that start() posted.
     */
    private final Runnable mEnd = this::end;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Chooses which parts are shown. */
    public void customTimeShow(boolean isShowDay, boolean isShowHour, boolean isShowMinute,
                               boolean isShowSecond, boolean isShowMillisecond) {
        mShowDay = isShowDay;
        mShowHour = isShowHour;
        mShowMinute = isShowMinute;
        mShowSecond = isShowSecond;
        mShowMillisecond = isShowMillisecond;
        updateShow(mRemainTime);
    }

    /**
     * Counts down from the given milliseconds; 0 or less ends on the next pass of the main loop, as
     * a count does, so a listener set just after start hears it.
     */
    public void start(long millisecond) {
        // Cancels the previous timer and any pending end first, so only the newest count reaches
        // the listener.
        stop();
        if (millisecond <= 0) {
            updateShow(0);
            post(mEnd);
            return;
        }
        updateShow(millisecond);
        // The tick interval follows mShowMillisecond at start time; changing the parts later does
        // not change it.
        mTimer = new CountDownTimer(millisecond, mShowMillisecond ? 10 : 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateShow(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Cleared before end(), so a stop() called afterwards finds no finished timer to
                // cancel.
                mTimer = null;
                updateShow(0);
                end();
            }
        };
        mTimer.start();
    }

    public void stop() {
        removeCallbacks(mEnd);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /** Shows the given milliseconds without counting. */
    public void updateShow(long ms) {
        mRemainTime = ms;
        // Hours are total hours unless days are shown, and then only what is left after whole
        // days: 90000000 ms shows 25:00:00 alone, or 1天01:00:00 with days.
        long day = ms / 86400000L;
        long hour = ms / 3600000L;
        if (mShowDay) {
            hour %= 24;
        }
        long minute = ms % 3600000L / 60000L;
        long second = ms % 60000L / 1000L;
        // Hundredths of a second as two digits: 1234 ms shows .23.
        long milli = ms % 1000L / 10L;
        StringBuilder sb = new StringBuilder();
        if (mShowDay) {
            sb.append(day).append("天");
        }
        append(sb, mShowHour, hour);
        append(sb, mShowMinute, minute);
        append(sb, mShowSecond, second);
        if (mShowMillisecond) {
            sb.append('.').append(String.format("%02d", milli));
        }
        setText(sb.toString());
    }

    private static void append(StringBuilder sb, boolean show, long value) {
        if (!show) {
            return;
        }
        // Puts a colon between parts but none right after the day mark, which gives 1天01:00:00 and
        // not 1天:01:00:00.
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '天') {
            sb.append(':');
        }
        sb.append(String.format("%02d", value));
    }

    private void end() {
        if (mOnCountdownEndListener != null) {
            mOnCountdownEndListener.onEnd(this);
        }
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        mOnCountdownEndListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the count when the view leaves the window, so the timer stops updating this view
        // and reports no end.
        stop();
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
