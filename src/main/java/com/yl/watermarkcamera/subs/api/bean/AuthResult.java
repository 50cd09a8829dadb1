/*
 * Fields stay null when their input is absent; only the getters and toString read them.
 */
package com.yl.watermarkcamera.subs.api.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * The answer of an Alipay auth: resultStatus, result and memo from the map, and result_code and
 * auth_code from the "k=v&k=v" result string.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null, so callers' string compares fail.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Given result_code=200&auth_code="ab" and removeBrackets, resultCode becomes 200 and
        // authCode becomes ab.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs without '=' are skipped, and only the first '=' splits, so later ones stay in
            // the value.
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // Only a matching pair of surrounding quotes is removed; a value of one quote stays.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // A repeated key overwrites the earlier value.
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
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

    @Override
    public String toString() {
        // Leaves out resultCode and authCode; this text is appended to the auth failure toast.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
