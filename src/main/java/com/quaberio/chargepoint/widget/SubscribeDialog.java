/*
 * Builds the app's prompt dialog when it is constructed, so the chained setters can fill the head
 * icon, message and buttons before show(). The window loses its title and default background, so
 * only the layout's own look shows.
 */
package com.quaberio.chargepoint.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaberio.chargepoint.R;

/**
 * The app's prompt: an optional head icon, a message and up to two buttons. The setters return
 * the dialog so that calls chain; a button without a listener stays hidden.
 */
public class SubscribeDialog extends Dialog {

    private ImageView mIvHead;
    private TextView mTvMessage;
    private Button mBtnPositive;
    private Button mBtnNegative;

    public SubscribeDialog(Context context) {
        super(context);
        // The no-title feature has to be requested before setContentView. The platform rejects
        // window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_subscribe_dialog);
        // The views are looked up once here. Each setter then writes straight into them, whether
        // or not the dialog is showing.
        mIvHead = (ImageView) findViewById(R.id.iv_dialog_head);
        mTvMessage = (TextView) findViewById(R.id.tv_dialog_message);
        mBtnPositive = (Button) findViewById(R.id.btn_dialog_positive);
        mBtnNegative = (Button) findViewById(R.id.btn_dialog_negative);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // A transparent window background lets the layout's own shape and corners show instead
            // of the default dialog frame.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Showing the head image is one-way: no setter hides it again.
     */
    public SubscribeDialog setHeadIcon(int resId) {
        mIvHead.setImageResource(resId);
        mIvHead.setVisibility(View.VISIBLE);
        return this;
    }

    public SubscribeDialog setMessage(CharSequence message) {
        mTvMessage.setText(message);
        return this;
    }

    /**
     * The click only runs the given listener. Nothing here dismisses the dialog, so the listener
     * must call dismiss() if it should close.
     */
    public SubscribeDialog setPositiveButton(String text, View.OnClickListener listener) {
        mBtnPositive.setText(text);
        mBtnPositive.setOnClickListener(listener);
        mBtnPositive.setVisibility(View.VISIBLE);
        return this;
    }

    public SubscribeDialog setNegativeButton(String text, View.OnClickListener listener) {
        mBtnNegative.setText(text);
        mBtnNegative.setOnClickListener(listener);
        mBtnNegative.setVisibility(View.VISIBLE);
        return this;
    }
}
