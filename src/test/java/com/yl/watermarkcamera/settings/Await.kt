package com.yl.watermarkcamera.settings

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Runs the main looper until the screen's pool thread has posted a toast; its text, or null. */
fun awaitToast(): String? {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        ShadowToast.getTextOfLatestToast()?.let { return it }
        Thread.sleep(25)
    }
    return null
}
