/*
 * Dismiss listener that forwards the dismissal of a MainActivity dialog to one of two static
 * handlers on MainActivity, chosen by type.
 */
package com.yl.watermarkcamera;

import android.content.DialogInterface;

import com.yl.watermarkcamera.activity.MainActivity;

public final class MainDismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final MainActivity activity;

    /**
     * Parameters arrive as activity then type, the reverse of the field order.
     */
    public MainDismissListener(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Only 0 selects the first handler; every other value, not just 1, goes to the second.
        switch (this.type) {
            case 0:
                MainActivity.onFirstDialogDismiss(this.activity, dialogInterface);
                return;
            default:
                MainActivity.onSecondDialogDismiss(this.activity, dialogInterface);
                return;
        }
    }
}
