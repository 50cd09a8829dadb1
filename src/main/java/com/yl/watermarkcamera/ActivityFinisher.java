/*
 * Runnable that calls finish() on the activity given to its constructor whenever it runs, so
 * closing the activity can be posted or delayed.
 */
package com.yl.watermarkcamera;

import android.app.Activity;

public final class ActivityFinisher implements Runnable {
    public final Activity activity;

    public ActivityFinisher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.finish();
    }
}
