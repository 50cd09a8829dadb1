/*
 * An OnTimeSelectListener that forwards both arguments unchanged to one dialog, fixed when the
 * listener is built, so each confirm reaches MarkTypeThreeEditDialog.onTimeSelected.
 */
package com.yl.watermarkcamera;

import android.view.View;

import com.yl.watermarkcamera.dialog.MarkTypeThreeEditDialog;

import java.util.Date;

/** Hands a confirmed time to the type-three edit dialog. */
public final class TimeSelectListener implements OnTimeSelectListener {
    private final MarkTypeThreeEditDialog dialog;

    public TimeSelectListener(MarkTypeThreeEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        dialog.onTimeSelected(date, v);
    }
}
