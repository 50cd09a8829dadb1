package com.yl.watermarkcamera

import android.app.Activity
import com.yl.watermarkcamera.subs.SubsActivity

/** Opens the subscription screen from the notices screen. */
object SubscriptionLauncher {

    @JvmStatic
    fun launch(activity: Activity) {
        SubsActivity.startSubsActivity(activity, "news")
    }
}
