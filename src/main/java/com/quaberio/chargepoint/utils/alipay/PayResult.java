package com.quaberio.chargepoint.utils.alipay;

import java.util.Map;

/**
 * The outcome of an Alipay payment, from the map the SDK's payV2 returns: "resultStatus"
 * ("9000" = paid), "result" (the signed order result).
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves status and result null, so callers comparing against "9000" must allow
        // for null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
