package com.quaberio.chargepoint.utils.alipay;

import java.util.Map;

/**
 * The outcome of an Alipay authorisation, from the map the SDK's authV2 returns:
 * "resultStatus" ("9000" = done) and "result", a text "k1=v1&k2=v2..." holding "result_code"
 * ("200" = authorised) and "auth_code". Values may come quoted ("\"200\"");
 * removeBrackets drops those quotes.
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map, or one without "result", leaves the codes null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            // Splits at the first '=', so a value may hold '='; pairs without one are skipped, and
            // a repeated key keeps its last value.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // Only a value quoted at both ends is unwrapped: "\"200\"" becomes 200, while a lone
            // quote stays.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
