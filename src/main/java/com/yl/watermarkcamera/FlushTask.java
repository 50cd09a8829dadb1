/*
 * Runnable that checks whether the app log instance has been initialized and whether its session
 * allows sending, and only then calls the instance's f(). An uninitialized instance is reported
 * through the shared logger as a failed assertion instead of throwing.
 */
package com.yl.watermarkcamera;

public final class FlushTask implements Runnable {
    public final AppLogInstance appLogInstance;

    @Override
    public final void run() {
        AppLogInstance appLogInstance = this.appLogInstance;
        com.bytedance.bdtracker.a m = appLogInstance.m;
        boolean notInitialized;
        if (m != null) {
            notInitialized = false;
        } else {
            AppLogger.get().error("[Assert failed] {}", null, "Please initialize first");
            notInitialized = true;
        }
        SessionState sessionState = null;
        if (!notInitialized) {
            sessionState = appLogInstance.m.d;
        }
        // All three conditions must hold: a session state exists, sending is not disabled, and the
        // "enter_background_not_send" preference is false or absent, since an absent key reads as
        // false.
        if (sessionState != null && !sessionState.sendDisabled && !sessionState.prefs.getBoolean("enter_background_not_send", false)) {
            this.appLogInstance.f();
        }
    }

    public FlushTask(AppLogInstance appLogInstance) {
        this.appLogInstance = appLogInstance;
    }
}
