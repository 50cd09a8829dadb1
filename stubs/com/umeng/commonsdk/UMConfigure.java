// Stand-in for UMeng's common SDK (an analytics service, not served here): it keeps whether
// analytics may run and gives no device id, so the app's own fallback for that id runs.
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UMConfigure {
    private static final String TAG = "UMConfigure";
    private static boolean initialized;

    public interface OnGetOaidListener {
        void onGetOaid(String oaid);
    }

    /** Before consent: nothing is collected yet. */
    public static void preInit(Context context) {
        Log.i(TAG, "preInit");
    }

    public static void init(Context context) {
        initialized = true;
        Log.i(TAG, "init");
    }

    public static boolean isInit() {
        return initialized;
    }

    /** No advertising id can be read here: the listener gets none, on the main thread. */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetOaid(null));
    }
}
