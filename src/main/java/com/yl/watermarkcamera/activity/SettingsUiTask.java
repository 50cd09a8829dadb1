/*
 * Defers one of two SettingsActivity text updates behind a Runnable. Which constructor is called
 * fixes the kind, and run() later passes the stored activity and text to the matching static
 * method.
 */
package com.yl.watermarkcamera.activity;

public final class SettingsUiTask implements Runnable {
    public final SettingsActivity settingsActivity;
    public final String text;
    public final int kind;

    /**
     * Activity-first argument order selects kind 0, which run() routes to showAuthError.
     */
    public SettingsUiTask(SettingsActivity settingsActivity, String text) {
        this.kind = 0;
        this.settingsActivity = settingsActivity;
        this.text = text;
    }

    /**
     * String-first argument order selects kind 1; run() sends it and any other kind to
     * showUnreadCount.
     */
    public SettingsUiTask(String text, SettingsActivity settingsActivity) {
        this.kind = 1;
        this.text = text;
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                SettingsActivity.showAuthError(this.settingsActivity, this.text);
                break;
            }
            default: {
                SettingsActivity.showUnreadCount(this.settingsActivity, this.text);
                break;
            }
        }
    }
}
