// Stand-in for the Alipay SDK's sign-in sheet (not served here): no Alipay account can be bound,
// so every request is answered as the SDK does when the user leaves the sheet.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /** Blocking, off the main thread as the SDK's; resultStatus 6001: the user cancelled. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
