// Stand-in for Alipay's PayTask (com.alipay.sdk.app), the billing side of an Alipay payment.
// It never pays: every payV2 answers as a user cancel (resultStatus 6001). Only a test's
// own call to setPaid(true) makes it answer as paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public String getVersion() {
        // A fixed text here, while Alipay's PayTask gives its SDK version.
        return "stand-in";
    }

    public Map<String, String> payV2(String info, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("memo", paid ? "" : "用户取消");
        result.put("result", paid ? info : "");
        return result;
    }
}
