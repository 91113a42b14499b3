/*
 * Shows an update prompt dialog with a title, content, an optional time, two buttons and an
 * optional details link. Builder setters write into static fields shared by all instances, and
 * onCreate reads them when the dialog is first shown, so the last values set through any Builder
 * are the ones used. The listener must be set before a button is pressed. create passes the force
 * flag into the instance, where it controls both back-cancelling and whether the positive button
 * closes the dialog.
 */
package com.allenliu.versionchecklib.core;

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

import com.allenliu.versionchecklib.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateDialog extends Dialog{

    /**
     * Static, so values persist across dialogs and Builders: a later Builder overwrites them, and
     * values that are not set carry over from earlier use.
     */
    private static String mTitle;
    private static String mContent;
    private static String mNegativeText;
    private static String mPositiveText;
    private static String mTime;
    private static String mUrl;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvTime;
    private TextView mBtnNegative;
    private TextView mBtnPositive;
    private TextView mBtnMore;
    private static Context mContext;
    private static OnDialogButtonClickListener mListener;
    /**
     * A value of 1 keeps the dialog open after the positive button is pressed; any other value
     * dismisses it.
     */
    private int isForce = 0;

    protected UpdateDialog(Context context, int isForce) {
        super(context, R.style.dialog_transparent_bg);
        this.isForce = isForce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content is added.
        requestWindowFeature (Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        setCanceledOnTouchOutside(false);
        mTvTitle = findViewById(R.id.update_title);
        mTvContent = findViewById(R.id.update_detail);
        mTvTime = findViewById(R.id.update_time);
        mBtnNegative = findViewById(R.id.update_negative);
        mBtnPositive = findViewById(R.id.update_positive);
        mBtnMore = findViewById(R.id.more_detail);

        mTvTitle.setText(mTitle);
        mTvContent.setText(mContent);

        // Hides the time row when the time is null or empty, so no blank line is left.
        if(TextUtils.isEmpty(mTime)) {
            mTvTime.setVisibility(View.GONE);
        }else{
            mTvTime.setText(mTime);
        }

        // Without custom text, the negative button reads 更新 and the positive one reads 取消.
        if(TextUtils.isEmpty(mNegativeText)){
            mBtnNegative.setText("更新");
        }else {
            mBtnNegative.setText(mNegativeText);
        }

        if(TextUtils.isEmpty(mPositiveText)){
            mBtnPositive.setText("取消");
        }else {
            mBtnPositive.setText(mPositiveText);
        }

        // The details link keeps its layout's default visibility unless a URL is set.
        if(!TextUtils.isEmpty(mUrl)) {
            mBtnMore.setVisibility(View.VISIBLE);
            mBtnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Accepts only URLs that start with http, https or ftp in any letter case,
                    // followed by a colon and slashes, host and path characters and an optional
                    // query of key=value pairs joined by &; anything else only shows a toast.
                    Pattern pat = Pattern.compile("^([hH][tT]{2}[pP]:/*|[hH][tT]{2}[pP][sS]:/*|[fF][tT][pP]:/*)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+(\\?{0,1}(([A-Za-z0-9-~]+\\={0,1})([A-Za-z0-9-~]*)\\&{0,1})*)$");
                    Matcher mat = pat.matcher(mUrl);
                    boolean isURL = mat.matches();
                    if(!isURL) {
                        Toast.makeText(mContext, "地址错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Opens the URL through an ACTION_VIEW intent, started from the context stored
                    // by the Builder.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(mUrl);
                    intent.setData(content_url);
                    mContext.startActivity(intent);
                }
            });
        }

        mBtnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The negative button always dismisses before it calls the listener; the listener
                // is called directly, so one must be set through the Builder first.
                UpdateDialog.this.dismiss();
                mListener.OnNegativeButtonClick();
            }
        });

        mBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With force set to 1 the dialog stays up, so the positive button alone can't
                // close it.
                if(isForce != 1) {
                    UpdateDialog.this.dismiss();
                }
                mListener.OnPositiveButtonClick();
            }
        });
    }


    public interface OnDialogButtonClickListener {
        void OnNegativeButtonClick();

        void OnPositiveButtonClick();

    }

    /**
     * The constructor stores the context in the shared static field, and each setter returns this
     * for chaining; only isForce is kept per Builder.
     */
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

        public Builder setNegativeText (String negativeText) {
            mNegativeText = negativeText;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            mPositiveText = positiveText;
            return this;
        }

        public Builder setOnDialogButtonClickListener(OnDialogButtonClickListener listener){
            mListener = listener;
            return this;
        }

        public Builder setCancelable(int isForce){
            this.isForce = isForce;
            return this;
        }

        public UpdateDialog create () {
            UpdateDialog dialog = new UpdateDialog(mContext, isForce);
            // Only isForce 0 allows cancelling with back; e.g. 2 blocks back, yet the positive
            // button still dismisses, because only 1 keeps the dialog open.
            dialog.setCancelable(isForce == 0);
            return dialog;
        }
    }
}
