package com.quaberio.chargepoint.widget;

import android.app.Dialog;
import android.content.Context;

import com.quaberio.chargepoint.R;

/**
 * A spinner shown over the screen while a payment is being sent; the back key does not close it.
 */
public class Loading extends Dialog {

    public Loading(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.widget_loading);
        // Back and outside taps do nothing; only dismiss() in code closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
