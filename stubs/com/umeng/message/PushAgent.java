// Stand-in for UMeng push (not served here): an alias is kept for this device and reported back
// as set; no message is ever received.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {
    private static PushAgent instance;

    public interface UPushAliasCallback {
        void onMessage(boolean success, String message);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setAlias(String alias, String type, UPushAliasCallback callback) {
        Log.i("PushAgent", "alias " + type + "=" + alias);
        callback.onMessage(true, "alias set");
    }
}
