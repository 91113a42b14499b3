/*
 * Builds a privacy notice dialog whose body text holds two red, underlined, tappable links and two
 * buttons that each close it. Builder stores the context in the static mContext and create()
 * builds the dialog from it, so a Builder must be constructed before create() is called. Link taps
 * call onSpannableClickListener with 0 or 1, and button taps call onButtonClickListener with 0 or
 * 1 before dismissing. Each handler reads the listener when tapped and skips the call if it is
 * null, so it can be set any time before a tap.
 */
package com.quaberio.chargepoint.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quaberio.chargepoint.R;

public class PrivateTipsDialog extends Dialog {

    /**
     * Shared by every instance; written by each Builder constructor and read by create().
     */
    private static Context mContext;
    private TextView mKnow;
    private TextView mNavigation;
    private TextView mTips;
    public OnButtonListener listener;

    protected PrivateTipsDialog(Context context) {
        super(context, R.style.dialog_transparent_bg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy_tips);
        // Taps outside the window never close it; whether the back key cancels it is decided
        // separately by Builder.setCancelable.
        this.setCanceledOnTouchOutside(false);
        mKnow = findViewById(R.id.update_positive);
        mNavigation = findViewById(R.id.update_navigation);
        mTips = findViewById(R.id.tips);
        // Without LinkMovementMethod the ClickableSpans below would receive no taps; the
        // transparent highlight stops a tapped link from showing a colored background.
        mTips.setMovementMethod(LinkMovementMethod.getInstance());
        mTips.setHighlightColor(Color.TRANSPARENT);

        String tips = "    本应用尊重并保护所有用户的个人隐私权。为了给您提供更准确、更有个性化的服务，本应用会" +
                "按照隐私政策的规定使用和披露您的个人信息。可阅读服务协议和隐私政策";

        SpannableString spannableString = new SpannableString(tips);
        // The text ends with "服务协议和隐私政策". With 服务协议 at index i, the trailing 隐私政策 starts at i+5,
        // so end is i+4. Since end is exclusive, the span covers exactly the four characters of
        // 服务协议 and leaves out 和.
        int start = tips.indexOf("服务协议");
        int end = tips.lastIndexOf("隐私政策") - 1;

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ee1c23")), start, end, 0);
        spannableString.setSpan(new UnderlineSpan(), start, end, 0);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onSpannableClickListener(0);
                }
            }
        }, start, end, 0);

        // lastIndexOf is needed because 隐私政策 also appears earlier in the sentence; this second
        // link runs from the trailing occurrence to the end of the text.
        start = tips.lastIndexOf("隐私政策");
        end = tips.length();

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ee1c23")), start, end, 0);
        spannableString.setSpan(new UnderlineSpan(), start, end, 0);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onSpannableClickListener(1);
                }
            }
        }, start, end, 0);

        mTips.setText(spannableString);
        mKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onButtonClickListener(0);
                }
                // Dismisses after notifying, whether or not a listener is set.
                dismiss();
            }
        });
        mNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onButtonClickListener(1);
                }
                dismiss();
            }
        });
    }

    public void onButtonListener(OnButtonListener listener) {
        this.listener = listener;
    }

    public static class Builder {
        private int isForce = 0;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * 0 leaves the dialog cancelable by the back key; any other value makes create() build it
         * non-cancelable.
         */
        public Builder setCancelable(int isForce) {
            this.isForce = isForce;
            return this;
        }


        public PrivateTipsDialog create() {
            PrivateTipsDialog mDialog = new PrivateTipsDialog(mContext);
            mDialog.setCancelable(isForce == 0);
            return mDialog;
        }
    }

    public interface OnButtonListener {
        void onButtonClickListener(int position);

        void onSpannableClickListener(int position);
    }
}
