/*
 * Takes up to six numeric digits through the normal EditText input and draws them itself as dots
 * in six boxes. A text watcher reports every change to the listener and, whenever the text is six
 * long, also reports it as finished. The length filter keeps the text from growing past six.
 */
package com.widget.lib.password;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * A six-digit password entry drawn as a row of six boxes with a dot for each digit typed. Every
 * change goes to OnPasswordChangedListener.onTextChanged, and a full entry also to onInputFinish.
 */
public class GridPasswordView extends AppCompatEditText {

    private static final int PASSWORD_LENGTH = 6;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPasswordChangedListener mListener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Caps the text at PASSWORD_LENGTH characters, so onDraw never draws more dots than there
        // are boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(Color.LTGRAY);
        mLinePaint.setStrokeWidth(2);
        mDotPaint.setColor(Color.BLACK);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Without a listener the changes are simply dropped; nothing is kept for a
                // listener set later.
                if (mListener == null) {
                    return;
                }
                String psw = s.toString();
                mListener.onTextChanged(psw);
                // Checked after each change, so deleting the last digit and typing it again calls
                // onInputFinish a second time.
                if (psw.length() == PASSWORD_LENGTH) {
                    mListener.onInputFinish(psw);
                }
            }
        });
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Splits the width into six equal cells. A 600 by 100 view gives cells 100 wide and
        // divider lines at x 100 to 500. The dot for digit i is centered at 100i + 50 with radius
        // min(100, 100) / 8 = 12.5.
        float cell = (float) getWidth() / PASSWORD_LENGTH;
        float h = getHeight();
        // Inset by one pixel so the two-pixel stroke, which is centered on the edge, stays inside
        // the view.
        canvas.drawRect(1, 1, getWidth() - 1, h - 1, mLinePaint);
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            canvas.drawLine(cell * i, 0, cell * i, h, mLinePaint);
        }
        int typed = getText() == null ? 0 : getText().length();
        for (int i = 0; i < typed; i++) {
            canvas.drawCircle(cell * i + cell / 2, h / 2, Math.min(cell, h) / 8, mDotPaint);
        }
    }

    public interface OnPasswordChangedListener {
        /** Any change of the digits typed. */
        void onTextChanged(String psw);

        /** All six digits typed. */
        void onInputFinish(String psw);
    }
}
