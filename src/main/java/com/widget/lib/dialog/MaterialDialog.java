/*
 * Builds its whole view tree in code: a white vertical column of title, message, a frame for
 * custom content and a right-aligned button row, shown in a platform Dialog with no title bar.
 * Title, message and both buttons start GONE and become visible only when their setter is called,
 * so an unset part takes no space. Each setter returns this, so a dialog can be configured in one
 * chain and then shown. show() and dismiss() go straight to the wrapped Dialog.
 */
package com.widget.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A card-like dialog: title, message or custom content, and up to two text buttons. The setters
 * return the dialog so that calls can be chained before show().
 */
public class MaterialDialog {

    private final Dialog mDialog;
    private final TextView mTitle;
    private final TextView mMessage;
    private final FrameLayout mContent;
    private final LinearLayout mButtonLayout;
    private final Button mPositive;
    private final Button mNegative;

    public MaterialDialog(Context context) {
        // Sizes are written in dp and turned into pixels with the screen density, e.g. 24 dp is 72
        // px at density 3.
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = (int) (24 * dp);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The bottom padding is smaller because the button row brings its own 16 dp above it.
        root.setPadding(pad, pad, pad, (int) (8 * dp));

        mTitle = new TextView(context);
        mTitle.setTextSize(20);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setVisibility(View.GONE);
        root.addView(mTitle);

        mMessage = new TextView(context);
        mMessage.setTextSize(16);
        mMessage.setPadding(0, (int) (16 * dp), 0, 0);
        mMessage.setVisibility(View.GONE);
        root.addView(mMessage);

        mContent = new FrameLayout(context);
        root.addView(mContent);

        mButtonLayout = new LinearLayout(context);
        mButtonLayout.setGravity(Gravity.END);
        mButtonLayout.setPadding(0, (int) (16 * dp), 0, 0);
        // Negative is added first, so it sits to the left of positive in the end-aligned row.
        mNegative = textButton(context);
        mPositive = textButton(context);
        mButtonLayout.addView(mNegative);
        mButtonLayout.addView(mPositive);
        root.addView(mButtonLayout);

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        if (mDialog.getWindow() != null) {
            // A transparent window background, so only the white root is drawn and the window's
            // own background does not show around it.
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private static Button textButton(Context context) {
        // The borderless style gives a flat text button; it stays GONE until setPositiveButton or
        // setNegativeButton is called.
        Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
        button.setVisibility(View.GONE);
        return button;
    }

    public MaterialDialog setTitle(CharSequence title) {
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Sets the color first; the plain setTitle then sets the text and shows it.
     */
    public MaterialDialog setTitle(CharSequence title, int color) {
        mTitle.setTextColor(color);
        return setTitle(title);
    }

    public MaterialDialog setMessage(CharSequence message) {
        mMessage.setText(message);
        mMessage.setVisibility(View.VISIBLE);
        return this;
    }

    /** Replaces the message with a view of the caller's. */
    public MaterialDialog setContentView(View view) {
        mContent.removeAllViews();
        mContent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public MaterialDialog setPositiveButton(CharSequence text, View.OnClickListener listener) {
        return setButton(mPositive, text, listener);
    }

    public MaterialDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
        return setButton(mNegative, text, listener);
    }

    /**
     * The listener does not close the dialog by itself; callers close it with dismiss().
     */
    private MaterialDialog setButton(Button button, CharSequence text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
        return this;
    }

    /** Shows or hides the row of buttons (View.VISIBLE / View.GONE). */
    public MaterialDialog setButtonLayoutVisiable(int visibility) {
        // Hides the whole row, including buttons that were set.
        mButtonLayout.setVisibility(visibility);
        return this;
    }

    public MaterialDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
