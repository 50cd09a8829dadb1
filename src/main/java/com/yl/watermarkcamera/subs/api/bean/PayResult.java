/*
 * Wraps the key-value map returned for a payment and extracts the status, memo and result strings
 * from it. getOderId parses the result string as JSON to pull out the trade number, and toString
 * joins the three values for display.
 */
package com.yl.watermarkcamera.subs.api.bean;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Map;

public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A null map leaves all three fields null, and keys other than the three recognised ones are
     * ignored.
     */
    public PayResult(Map<String, String> map) {
        if (map == null) {
            return;
        }
        for (String key : map.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                this.resultStatus = map.get(key);
            } else if (TextUtils.equals(key, "result")) {
                this.result = map.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                this.memo = map.get(key);
            }
        }
    }

    public String getMemo() {
        return this.memo;
    }

    public String getOderId() {
        // An empty or null result gives an empty string without any parsing.
        if (TextUtils.isEmpty(this.result)) {
            return "";
        }
        JsonElement json = JsonParser.parseString(this.result);
        // Expects result to be a JSON object holding alipay_trade_app_pay_response with an
        // out_trade_no string inside it.
        return json.getAsJsonObject().getAsJsonObject("alipay_trade_app_pay_response").get("out_trade_no").getAsString();
    }

    public String getResult() {
        return this.result;
    }

    public String getResultStatus() {
        return this.resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + this.resultStatus + "};memo={" + this.memo + "};result={" + this.result + "}";
    }
}
