/*
 * One click listener class shared by many screens: the type chosen at construction picks a branch,
 * and that branch casts target to the matching activity, dialog or holder and hands it the clicked
 * view. Type 0 drives a Material date picker, and type 11 forwards to an optional wrapped
 * listener. Every value without its own case falls to the subscription activity.
 */
package com.yl.watermarkcamera;

import android.view.View;

import com.yl.watermarkcamera.activity.AboutActivity;
import com.yl.watermarkcamera.activity.AlipayLoginActivity;
import com.yl.watermarkcamera.activity.SavePathActivity;
import com.yl.watermarkcamera.activity.SplashActivity;
import com.yl.watermarkcamera.activity.WaterMarkFromPhotoResultActivity;
import com.yl.watermarkcamera.activity.WaterMarkResultActivity;
import com.yl.watermarkcamera.dialog.MarkTypeFiveEditDialog;
import com.yl.watermarkcamera.dialog.NewFolderDialog;
import com.yl.watermarkcamera.dialog.PoiListDialog;
import com.yl.watermarkcamera.subs.SubsActivity;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Must agree with the runtime class of target; a mismatched pair fails with ClassCastException
     * only when the view is clicked, not at construction.
     */
    public final int type;
    public final Object target;

    public ClickDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                com.google.android.material.datepicker.d picker = (com.google.android.material.datepicker.d) this.target;
                picker.Q.setEnabled(picker.f().isSelectionComplete());
                // The flip below maps 1 to 0 and any other value to 1, so D alternates between 0
                // and 1 in step with this toggle.
                picker.O.toggle();
                // switch between the two input modes
                picker.D = picker.D == 1 ? 0 : 1;
                picker.k(picker.O);
                picker.j();
                return;
            }
            case 2:
                AboutActivity.onButtonClick((AboutActivity) this.target, view);
                return;
            case 3:
                AlipayLoginActivity.onButtonClick((AlipayLoginActivity) this.target, view);
                return;
            case 4:
                SavePathActivity.onButtonClick((SavePathActivity) this.target, view);
                return;
            case 5:
                SplashActivity.onButtonClick((SplashActivity) this.target, view);
                return;
            case 6:
                WaterMarkFromPhotoResultActivity.onButtonClick((WaterMarkFromPhotoResultActivity) this.target, view);
                return;
            case 7:
                WaterMarkResultActivity.onButtonClick((WaterMarkResultActivity) this.target, view);
                return;
            case 8:
                MarkTypeFiveEditDialog.onButtonClick((MarkTypeFiveEditDialog) this.target, view);
                return;
            case 9:
                NewFolderDialog.onButtonClick((NewFolderDialog) this.target, view);
                return;
            case 10:
                PoiListDialog.onButtonClick((PoiListDialog) this.target, view);
                return;
            case 11: {
                // If the holder carries no listener, the click is ignored.
                View.OnClickListener clickListener = ((ClickHolder) this.target).clickListener;
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                return;
            }
            // Reached for type 1, for 12 and above and for negative types, so all of them require
            // a SubsActivity target.
            default:
                SubsActivity.onButtonClick((SubsActivity) this.target, view);
                return;
        }
    }
}
