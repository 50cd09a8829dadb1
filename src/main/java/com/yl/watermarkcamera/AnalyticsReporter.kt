package com.yl.watermarkcamera

import android.util.Log
import org.json.JSONObject

/** Payment events for the second analytics service; none is linked into this build, so they are logged. */
object AnalyticsReporter {
    private const val TAG = "AnalyticsReporter"

    @JvmStatic
    fun reportEvent(eventId: String, params: JSONObject) {
        Log.i(TAG, "event $eventId $params")
    }
}
