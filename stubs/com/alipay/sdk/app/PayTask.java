// Stand-in for the Alipay SDK's payment sheet (not served here): no payment can be made, so every
// order stays unpaid and the answer is the one the SDK gives when the user leaves the sheet.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Blocking, off the main thread as the SDK's; resultStatus 6001: the user cancelled. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
