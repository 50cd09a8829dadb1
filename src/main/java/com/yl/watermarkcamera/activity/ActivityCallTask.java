/*
 * Defers one of two static activity callbacks behind a Runnable: run() reads the kind fixed at
 * construction and passes the stored activity to the matching method.
 */
package com.yl.watermarkcamera.activity;

import com.yl.watermarkcamera.app.BaseActivity;

public final class ActivityCallTask implements Runnable {
    public final BaseActivity activity;
    public final int kind;

    public ActivityCallTask(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override
    public final void run() {
        // Kind 0 casts to SettingsActivity and every other value casts to AlipayLoginActivity, so
        // a mismatched activity throws ClassCastException.
        switch (this.kind) {
            case 0:
                SettingsActivity.runAlipayAuth((SettingsActivity) this.activity);
                break;
            default:
                AlipayLoginActivity.onPrivacyNetworkError((AlipayLoginActivity) this.activity);
                break;
        }
    }
}
