/*
 * Click listener for SettingsActivity that calls one of six static handlers with the activity and
 * the clicked view: save path, notice, customer service, about, account or cancel account, chosen
 * by type.
 */
package com.yl.watermarkcamera;

import android.view.View;

import com.yl.watermarkcamera.activity.SettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final int type;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Types 0 to 4 map to the first five handlers in that order; any other value, including
        // negatives and anything above 4, runs the cancel-account handler, so a new row needs its
        // own case placed before default.
        switch (this.type) {
            case 0:
                SettingsActivity.onSavePathClick(this.activity, view);
                return;
            case 1:
                SettingsActivity.onNoticeClick(this.activity, view);
                return;
            case 2:
                SettingsActivity.onCustomerServiceClick(this.activity, view);
                return;
            case 3:
                SettingsActivity.onAboutClick(this.activity, view);
                return;
            case 4:
                SettingsActivity.onAccountClick(this.activity, view);
                return;
            default:
                SettingsActivity.onCancelAccountClick(this.activity, view);
                return;
        }
    }
}
