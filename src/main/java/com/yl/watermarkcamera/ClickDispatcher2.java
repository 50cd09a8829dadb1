/*
 * Routes click events to one of several screens or dialogs. A single listener class serves every
 * case: the id chosen at construction picks the handler, and the stored target is cast to the
 * matching type before the view is passed on.
 */
package com.yl.watermarkcamera;

import android.view.View;

import com.yl.watermarkcamera.activity.SavePathActivity;
import com.yl.watermarkcamera.activity.SettingsActivity;
import com.yl.watermarkcamera.activity.WaterMarkResultActivity;
import com.yl.watermarkcamera.dialog.MarkTypeSevenEditDialog;
import com.yl.watermarkcamera.dialog.NormalDialog;
import com.yl.watermarkcamera.dialog.StoragePermissionDialog;
import com.yl.watermarkcamera.subs.SubsActivity;

public final class ClickDispatcher2 implements View.OnClickListener {
    public final int id;
    public final Object target;

    /**
     * The target must be an instance of the type that the id selects, or the cast in onClick
     * throws ClassCastException.
     */
    public ClickDispatcher2(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0 to 4 each map to one handler; any other id, including negative ones, falls through
        // to the SubsActivity privacy handler.
        int i = this.id;
        if (i == 0) {
            SavePathActivity.onBackButtonClick((SavePathActivity) this.target, view);
        } else if (i == 1) {
            SettingsActivity.dismissCancelAccountDialog((NormalDialog) this.target, view);
        } else if (i == 2) {
            WaterMarkResultActivity.onShareClick((WaterMarkResultActivity) this.target, view);
        } else if (i == 3) {
            MarkTypeSevenEditDialog.openTimeDialog((MarkTypeSevenEditDialog) this.target, view);
        } else if (i == 4) {
            StoragePermissionDialog.handleConfirmClick((StoragePermissionDialog) this.target, view);
        } else {
            SubsActivity.onPrivacyCheckClick((SubsActivity) this.target, view);
        }
    }
}
