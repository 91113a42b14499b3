/*
 * A RelativeLayout that inflates a bottom sheet holding a numeric keypad and six password cells.
 * Digit keys fill the cells left to right, with currentIndex pointing at the last filled cell, and
 * the delete key clears backwards. Once the sixth cell receives a digit, the listener from
 * setOnFinishInput gets all six characters joined. toggle() opens or closes the sheet, a touch
 * outside the open sheet closes it, and every collapse resets the cells, while sliding shifts the
 * container background between two colours.
 */
package com.quaberio.chargepoint.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.utils.AssetsUtil;

public class BalancePayView extends RelativeLayout {
    @Bind(R.id.bottomSheet)
    RelativeLayout mBottomSheet;
    @Bind(R.id.fl_contailer)
    FrameLayout mFlContailer;
    @Bind(R.id.tv_no_1)
    TextView mTvNo1;
    @Bind(R.id.tv_no_2)
    TextView mTvNo2;
    @Bind(R.id.tv_no_3)
    TextView mTvNo3;
    @Bind(R.id.tv_no_4)
    TextView mTvNo4;
    @Bind(R.id.tv_no_5)
    TextView mTvNo5;
    @Bind(R.id.tv_no_6)
    TextView mTvNo6;
    @Bind(R.id.tv_no_7)
    TextView mTvNo7;
    @Bind(R.id.tv_no_8)
    TextView mTvNo8;
    @Bind(R.id.tv_no_9)
    TextView mTvNo9;
    @Bind(R.id.tv_no_0)
    TextView mTvNo0;
    @Bind(R.id.tv_del)
    RelativeLayout mTvDel;
    @Bind(R.id.tv_pass1)
    TextView mTvPass1;
    @Bind(R.id.tv_pass2)
    TextView mTvPass2;
    @Bind(R.id.tv_pass3)
    TextView mTvPass3;
    @Bind(R.id.tv_pass4)
    TextView mTvPass4;
    @Bind(R.id.tv_pass5)
    TextView mTvPass5;
    @Bind(R.id.tv_pass6)
    TextView mTvPass6;
    private UnScrollBottomSheetBehavior mBehavior;
    private ArgbEvaluator mEvaluator;
    /**
     * Both default to the same colour, so sliding changes nothing visible until
     * setBackgroundEvaluate supplies others.
     */
    private int mStartValue = getResources().getColor(R.color.fulltranparent);
    private int mEndValue = getResources().getColor(R.color.fulltranparent);

    //当前输入位置
    private int currentIndex = -1;
    //存放6个textview
    private TextView[] tvList;
    //密码
    private String strPassword;

    public BalancePayView(Context context) {
        super(context);
        init(context);
    }

    public BalancePayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BalancePayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {


        // Inflating with this as parent attaches the layout's children here, which must happen
        // before bind looks them up.
        LayoutInflater.from(context).inflate(R.layout.widget_balance_pay, this);
        ButterKnife.bind(this);
        mEvaluator = new ArgbEvaluator();
        mBehavior = UnScrollBottomSheetBehavior.from(mBottomSheet);

        // Array position i is password cell i+1, so currentIndex addresses cells directly.
        tvList = new TextView[6];
        tvList[0] = mTvPass1;
        tvList[1] = mTvPass2;
        tvList[2] = mTvPass3;
        tvList[3] = mTvPass4;
        tvList[4] = mTvPass5;
        tvList[5] = mTvPass6;

        setLisenter();
    }

    private void setLisenter() {
        // Touches on the container go to closeOutSide, which consumes them only while the sheet is
        // expanded.
        mFlContailer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return closeOutSide(event);
            }
        });

        mTvNo0.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes only while currentIndex is between -1 and 4: after three digits it is 2,
                // so a press moves it to 3 and fills the fourth cell; at 5 all six are full and
                // presses are ignored. Every digit key below repeats this guard.
                if(currentIndex >= -1 && currentIndex < 5){
                    currentIndex++;
                    tvList[currentIndex].setText("0");
                }
            }
        });

        mTvNo1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(currentIndex >= -1 && currentIndex < 5){
                    currentIndex++;
                    tvList[currentIndex].setText("1");
                }
            }
        });

        mTvNo2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(currentIndex >= -1 && currentIndex < 5){
                    currentIndex++;
                    tvList[currentIndex].setText("2");
                }
            }
        });

        mTvNo3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(currentIndex >= -1 && currentIndex < 5){
                    currentIndex++;
                    tvList[currentIndex].setText("3");
                }
            }
        });

        mTvNo4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(currentIndex >= -1 && currentIndex < 5){
                    currentIndex++;
                    tvList[currentIndex].setText("4");
                }
            }
        });

        mTvNo5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(currentIndex >= -1 && currentIndex < 5){
                    currentIndex++;
                    tvList[currentIndex].setText("5");
                }
            }
        });

        mTvNo6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(currentIndex >= -1 && currentIndex < 5){
                    currentIndex++;
                    tvList[currentIndex].setText("6");
                }
            }
        });

        mTvNo7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(currentIndex >= -1 && currentIndex < 5){
                    currentIndex++;
                    tvList[currentIndex].setText("7");
                }
            }
        });

        mTvNo8.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(currentIndex >= -1 && currentIndex < 5){
                    currentIndex++;
                    tvList[currentIndex].setText("8");
                }
            }
        });

        mTvNo9.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(currentIndex >= -1 && currentIndex < 5){
                    currentIndex++;
                    tvList[currentIndex].setText("9");
                }
            }
        });

        mTvDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when a cell is filled: with currentIndex 3 the fourth cell is cleared
                // and the index drops to 2; at -1 the press does nothing.
                if(currentIndex - 1 >= -1){
                    tvList[currentIndex].setText("");
                    currentIndex--;
                }
            }
        });

        mBehavior.setBottomSheetCallback(new UnScrollBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // toggle brings a CoordinatorLayout at index 0 to the front before expanding;
                // here, on collapse, a non-CoordinatorLayout child at index 0 is brought forward
                // instead. bringToFront moves a child to the end of its parent's child list, so
                // each call changes which child sits at index 0.
                if (!(getChildAt(0) instanceof CoordinatorLayout)) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        getChildAt(0).bringToFront();
                    }
                }
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        // Any collapse, including one from an outside touch, clears the cells and
                        // the stored password, so the next opening starts empty.
                        resetView();
                    }

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // slideOffset 0 yields mStartValue and 1 yields mEndValue, with each ARGB channel
                // interpolated in between.
                int value = (int) mEvaluator.evaluate(slideOffset, mStartValue, mEndValue);
                mFlContailer.setBackgroundColor(value);
            }
        });
    }

    public void setBackgroundEvaluate(Integer startValue, Integer endValue) {
        if (AssetsUtil.notNull(startValue)) {
            mStartValue = startValue;
        }
        if (AssetsUtil.notNull(endValue)) {
            mEndValue = endValue;
        }
    }


    private boolean closeOutSide(MotionEvent event) {
        // While expanded, every touch on the container is consumed, and one outside the sheet's
        // screen rectangle collapses it; otherwise this returns false so the touch passes on.
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            float x = event.getRawX();
            float y = event.getRawY();
            RectF sheetRect = calcViewScreenLocation(mBottomSheet);
            if (!sheetRect.contains(x, y)) {
                mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
            return true;
        }
        return false;
    }

    public void toggle() {
        // Only a collapsed sheet is expanded; any other state leads to a collapse.
        if (mBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            if (getChildAt(0) instanceof CoordinatorLayout) {
                getChildAt(0).bringToFront();
            }
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * 计算view的位置
     */
    public RectF calcViewScreenLocation(View view) {
        // Builds the screen rectangle from the top-left corner plus the current size: a 1080x720
        // view at (0, 1200) gives (0, 1200, 1080, 1920).
        int[] location = new int[2];
        // 获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(),
                location[1] + view.getHeight());
    }

    public void resetView() {
        // Clearing the last cell gives it empty text, which the finish watcher skips because its
        // length is 0.
        for (int i = 0; i < tvList.length; i++) {
            tvList[i].setText("");
        }
        currentIndex = -1;
        strPassword = "";
    }

    /**
     * 密码输入结束回调
     */
    public interface OnPasswordInputFinish{
        void inputFinish(String password);
    }

    public void setOnFinishInput(final OnPasswordInputFinish listener){
        // Each call adds another watcher to the last cell; earlier ones stay attached.
        tvList[5].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length 1 means a digit was just written to the last cell, which the keypad only
                // allows after the other five are filled; the clearing from delete or resetView
                // gives length 0 and is skipped.
                if(s.toString().length() == 1){
                    strPassword = "";//每次清空strPassword变量
                    // Joins the trimmed text of the six cells in order, e.g. digits 1 to 6 give
                    // 123456.
                    for (int j = 0; j < 6; j++) {
                        strPassword += tvList[j].getText().toString().trim();
                    }
                    // The cells stay filled after the callback and are cleared only by delete
                    // presses or a collapse.
                    listener.inputFinish(strPassword);
                }
            }
        });
    }
}
