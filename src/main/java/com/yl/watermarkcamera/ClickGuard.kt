package com.yl.watermarkcamera

import android.os.SystemClock

/** Drops a second tap that comes within [MIN_INTERVAL_MS] of the one before. */
object ClickGuard {
    private const val MIN_INTERVAL_MS = 800L
    private var lastClickTime = 0L

    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < MIN_INTERVAL_MS) return true
        lastClickTime = now
        return false
    }
}
