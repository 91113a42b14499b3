/*
 * Keeps the JPush alias and tag set for this device and registers them, and stores what JPush
 * confirmed so that unchanged values need not be sent again. Callers fill the static alias and
 * tagSet through setAlias and setTagSet, then call handlerAlias or handlerTags with an action
 * number. The JPush results reach onAliasOperatorResult and onTagOperatorResult, which save a
 * success in the "PUSH" preferences under "alias" and "appVer" for isNeedSetAlias and isNeedSetTag
 * to compare. On error 6002 or 6014 a retry is posted for 60 seconds later, using the context kept
 * by init.
 */
package com.quaberio.chargepoint.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

/**
 * 保存标签和别名到本地
 * 
 * 
 */
public class TagAliasOperatorHelper {
    /**
     * A shared counter used as the JPush action number; deleteAlias and each retry increment it.
     */
    public static int sequence = 1;
    private static TagAliasOperatorHelper mInstance = null;
    private static Set<String> tagSet = new HashSet<String>();
    private static String alias = "";
    
    /**
     * The application context saved by init; retries use it because they have no caller context of
     * their own.
     */
    private Context context;

    public static TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            synchronized (TagAliasOperatorHelper.class) {
                if (mInstance == null) {
                    mInstance = new TagAliasOperatorHelper();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context) {
        if (context != null) {
            // Keeping the application context avoids holding an Activity past its life; a null
            // argument keeps the previous value.
            this.context = context.getApplicationContext();
        }
    }


    public void setAlias(String alias) {
        TagAliasOperatorHelper.alias = alias;
    }

    /**
     * Each call replaces the tags, so tags from an earlier user are not kept in the set.
     */
    public void setTagSet(String md5code, String userId) {
        // With userId "42" the set becomes {"ANDROID", "ALL", md5code, "42"}; equal values
        // collapse, so equal arguments leave three tags.
        tagSet.clear();
        tagSet.add("ANDROID");
        tagSet.add("ALL");
        tagSet.add(md5code);
        tagSet.add(userId);
    }

    public void handlerAlias(Context context, int action) {
        if (alias.length() == 0) {
            Log.e("onAliasOperatorResult","设置用户别名的手机号为空");
        } else {
            init(context);
            // The caller's context, not the saved one, goes to JPush; the result arrives later
            // through onAliasOperatorResult.
            JPushInterface.setAlias(context, action, TagAliasOperatorHelper.alias);
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        init(context);
        Log.d("设置别名返回结果", JSON.toJSONString(jPushMessage));
        // Error code 0 means success, and only then is the returned alias stored; any other code
        // goes to RetryActionIfNeeded with what=0.
        if (jPushMessage.getErrorCode() == 0) {
            saveAlias(context, jPushMessage.getAlias());
            Log.d("onAliasOperatorResult", "alias:" + jPushMessage.getAlias() + " sequence:"
                    + jPushMessage.getSequence());
        } else {
            Log.e("onAliasOperatorResult", "设置别名出错");
            RetryActionIfNeeded(jPushMessage.getErrorCode(), 0);
        }
    }

    public void deleteAlias(Context context, String alias) {
        if (alias.length() == 0) {
            Log.d("deleteAlias", "删除别名不能为空");
            return;
        } else {
            init(context);
            // The alias argument is only checked and logged; JPush removes whatever alias the
            // device has, under the next sequence number.
            int action = sequence++;
            JPushInterface.deleteAlias(context, action);
            Log.e("删除别名成功", alias + " " + action);
        }
    }

    public boolean isNeedSetAlias(Context context, String userId) {
        String appVer = context.getSharedPreferences("PUSH", Context.MODE_PRIVATE).getString("alias", "");
        Log.d("上次设置的别名", appVer);
        // The call is skipped only when a stored alias equals userId: stored "42" with userId "42"
        // gives false, while nothing stored gives true.
        if (appVer.length() > 0 && appVer.equals(userId)) {
            return false;
        }
        return true;
    }

    public boolean isNeedSetTag(Context context, String appVer) {
        String pushVer = context.getSharedPreferences("PUSH", Context.MODE_PRIVATE).getString("appVer", "");
        Log.d("上次设置的标签", pushVer);
        // The stored value is the tag set as JSON, so this is a substring test: stored
        // ["ANDROID","ALL","v2"] with appVer "v2" gives false.
        if (pushVer.length() > 0 && pushVer.contains(appVer)) {
            return false;
        }
        return true;
    }

    public boolean saveAlias(Context context, String alias) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PUSH", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("alias", alias);
        boolean commit = editor.commit();
        return commit;
    }

    private boolean saveTags(Context context, String appVer) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PUSH", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("appVer", appVer);
        boolean commit = editor.commit();
        return commit;
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e("设置标签返回结果", JSON.toJSONString(jPushMessage));
        if (jPushMessage.getErrorCode() == 0) {
            // The whole returned tag set is saved as one JSON string under "appVer", which
            // isNeedSetTag later searches.
            saveTags(context, JSON.toJSONString(jPushMessage.getTags()));
            Log.d("onTagOperatorResult", "设置的标签信息：" + JSON.toJSONString(jPushMessage.getTags()));
        } else {
            Log.e("onAliasOperatorResult", "设置标签出错");
            RetryActionIfNeeded(jPushMessage.getErrorCode(), 1);
        }
    }


    public void handlerTags(Context context, int action) {
        init(context);
        // An empty set, as before any setTagSet call, sends nothing.
        if (tagSet.size() == 0) {
            Log.d("handlerTags", "设置的用户标签数据不能为空");
            return;
        } else {
            init(context);
            JPushInterface.setTags(context, action, tagSet);
        }
    }

    private boolean isConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null) {
                    return networkInfo.isConnected();
                }
            }
        } catch (Exception e) {

        }
        // Any exception, a missing service or no active network counts as offline.
        return false;
    }

    /**
     * Built without a Looper argument, the handler binds to the Looper of the thread that creates
     * it, so RetryActionIfNeeded must run on a thread that has one, or creating the handler
     * throws.
     */
    private class DelaySendHandler extends Handler {
        private final WeakReference<TagAliasOperatorHelper> mTarget;

        DelaySendHandler(TagAliasOperatorHelper tagAliasOperatorHelper) {
            mTarget = new WeakReference<TagAliasOperatorHelper>(tagAliasOperatorHelper);
        }

        @Override
        public void handleMessage(Message msg) {
            TagAliasOperatorHelper tagAliasOperatorHelper = mTarget.get();
            if (tagAliasOperatorHelper != null) {
                switch (msg.what) {
                    case 0:
                        // The retry goes out under the incremented sequence, not under the failed
                        // request's number.
                        sequence++;
                        TagAliasOperatorHelper.this.handlerAlias(
                                TagAliasOperatorHelper.this.context, sequence);
                        Log.e("重新设置别名", sequence + "");
                        break;
                    case 1:
                        sequence++;
                        TagAliasOperatorHelper.this.handlerTags(
                                TagAliasOperatorHelper.this.context, sequence);
                        Log.e("重新设置标签", sequence + "");
                        break;
                }
            }
        }
    }

    // 错误码为6002或6014时，60s之后重试操作
    private void RetryActionIfNeeded(int errorCode, int action) {
        // Being offline is only logged; it does not stop the retry below.
        if (!isConnected(context)) {
            Log.e("RetryActionIfNeeded","no network");
        }
        // 返回6002（超时）需要重连
        // 返回6014（服务器内部错误） 需要重新连接
        if (errorCode == 6002 || errorCode == 6014) {
            Log.d("RetryActionIfNeeded","need retry");
            if (tagSet != null) {
                Message message = new Message();
                message.what = action;
                DelaySendHandler delaySendHandler = new DelaySendHandler(TagAliasOperatorHelper.getInstance());
                // action becomes msg.what, which picks alias (0) or tags (1) in handleMessage;
                // 1000 * 60 = 60000 ms.
                delaySendHandler.sendMessageDelayed(message, 1000 * 60);
            }
        }
    }

}
