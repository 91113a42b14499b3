/*
 * Shows an update prompt with a title, content, an optional time, two buttons and an optional link
 * that opens a web page. Builder setters write into static fields, create() builds the dialog, and
 * onCreate reads those fields when the dialog is first shown. Every value therefore comes from
 * whatever any Builder set last. Button clicks dismiss the dialog, except the positive one when
 * isForce is 1, and then call the shared listener.
 */
package com.quaberio.chargepoint.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.app.BaseApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateDialog extends Dialog {

    /**
     * These are static, so every instance shares them, and a setter left uncalled on a new Builder
     * keeps the previous Builder's value.
     */
    private static String mTitle;
    private static String mContent;
    private static String mTime;
    private static String mUrl;
    private static String mNegativeText;
    private static String mPositiveText;
    private static Context mContext;
    private static OnDialogButtonClickListener mListener;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvTime;
    private TextView mBtnNegative;
    private TextView mBtnPositive;
    private TextView mBtnMore;

    /**
     * A value of 1 keeps the dialog open after a positive click, and create() makes the dialog
     * non-cancelable for any value other than 0.
     */
    private int isForce = 0;

    protected UpdateDialog(Context context, int isForce) {
        super(context, R.style.dialog_transparent_bg);
        this.isForce = isForce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);

        // Outside touches never dismiss the dialog, whatever isForce is; back-key cancelling is
        // set separately in create().
        setCanceledOnTouchOutside(false);

        mTvTitle = (TextView) findViewById(R.id.update_title);
        mTvContent = (TextView) findViewById(R.id.update_detail);
        mTvTime = (TextView) findViewById(R.id.update_time);
        mBtnNegative = (TextView) findViewById(R.id.update_negative);
        mBtnPositive = (TextView) findViewById(R.id.update_positive);
        mBtnMore = (TextView) findViewById(R.id.more_detail);

        mTvTitle.setText(mTitle);
        mTvContent.setText(mContent);
        // An empty or null time hides its view instead of leaving a blank line.
        if(TextUtils.isEmpty(mTime)) {
            mTvTime.setVisibility(View.GONE);
        } else {
            mTvTime.setText(mTime);
        }
        // Empty or null button texts fall back to fixed default labels.
        if (TextUtils.isEmpty(mNegativeText))
            mBtnNegative.setText("更新");
        else
            mBtnNegative.setText(mNegativeText);
        if (TextUtils.isEmpty(mPositiveText))
            mBtnPositive.setText("取消");
        else
            mBtnPositive.setText(mPositiveText);
        // The link view is shown and wired only when a URL was set; otherwise its visibility stays
        // as the layout defines it.
        if (!TextUtils.isEmpty(mUrl)) {
            mBtnMore.setVisibility(View.VISIBLE);
            mBtnMore.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Pattern p = Pattern.compile("^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+$");
                    Matcher m = p.matcher(mUrl);
                    if (!m.matches()) {
                        Toast.makeText(BaseApplication.getInstance(), "地址错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Starts a VIEW intent on the stored static context, so the system picks an
                    // app for the URI.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(mUrl);
                    intent.setData(content_url);
                    mContext.startActivity(intent);
                }
            });
        }
        mBtnNegative.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed first and the listener notified after.
                UpdateDialog.this.dismiss();
                mListener.OnNegativeButtonClick();
            }

        });

        mBtnPositive.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With isForce 1 the dialog stays on screen while the listener is notified; any
                // other value dismisses it first.
                if(isForce != 1)
                    UpdateDialog.this.dismiss();
                mListener.OnPositiveButtonClick();
            }

        });

    }

    public static class Builder {
        private int isForce = 0;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public Builder setTime(String time) {
            mTime = time;
            return this;
        }

        public Builder setBtnUrl(String url) {
            mUrl = url;
            return this;
        }

        public Builder setNegativeText(String text) {
            mNegativeText = text;
            return this;
        }

        public Builder setPositiveText(String text) {
            mPositiveText = text;
            return this;
        }

        public Builder setOnDialogButtonClickListener(OnDialogButtonClickListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setCancelable(final int isFocus) {
            isForce = isFocus;
            return this;
        }

        public UpdateDialog create() {
            UpdateDialog dialog = new UpdateDialog(mContext, isForce);
            // For example, isForce 0 gives a cancelable dialog, while 1 or 2 give a non-cancelable
            // one, and only 1 also stays open on a positive click.
            dialog.setCancelable(isForce == 0);
            return dialog;
        }
    }

    public interface OnDialogButtonClickListener {
        void OnNegativeButtonClick();
        void OnPositiveButtonClick();
    }

}
