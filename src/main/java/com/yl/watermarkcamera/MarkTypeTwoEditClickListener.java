/*
 * Click listener for MarkTypeTwoEditDialog that routes a click to one of three static handlers on
 * that dialog, passing the dialog and the clicked view.
 */
package com.yl.watermarkcamera;

import android.view.View;

import com.yl.watermarkcamera.dialog.MarkTypeTwoEditDialog;

public final class MarkTypeTwoEditClickListener implements View.OnClickListener {
    public final int type;
    public final MarkTypeTwoEditDialog dialog;

    public MarkTypeTwoEditClickListener(MarkTypeTwoEditDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Types 0 and 1 pick the first two handlers; any other value, negatives included, picks
        // the third.
        switch (this.type) {
            case 0:
                MarkTypeTwoEditDialog.onFirstButtonClick(this.dialog, view);
                return;
            case 1:
                MarkTypeTwoEditDialog.onSecondButtonClick(this.dialog, view);
                return;
            default:
                MarkTypeTwoEditDialog.onThirdButtonClick(this.dialog, view);
                return;
        }
    }
}
