/*
 * Runnable that runs one of three static tasks on WaterMarkFromPhotoResultActivity, picked by
 * type, passing the activity held since construction.
 */
package com.yl.watermarkcamera;

import com.yl.watermarkcamera.activity.WaterMarkFromPhotoResultActivity;

public final class PhotoResultTask implements Runnable {
    public final int type;
    public final WaterMarkFromPhotoResultActivity activity;

    public PhotoResultTask(WaterMarkFromPhotoResultActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 0 and 1 select the first two tasks; every other value runs the third.
        switch (this.type) {
            case 0:
                WaterMarkFromPhotoResultActivity.runFirstTask(this.activity);
                return;
            case 1:
                WaterMarkFromPhotoResultActivity.runSecondTask(this.activity);
                return;
            default:
                WaterMarkFromPhotoResultActivity.runThirdTask(this.activity);
                return;
        }
    }
}
