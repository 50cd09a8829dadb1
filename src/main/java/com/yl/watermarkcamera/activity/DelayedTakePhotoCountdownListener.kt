/*
 * When the countdown ends, takes a photo and re-enables every control view, but only while the
 * activity is neither destroyed nor finishing.
 */
package com.yl.watermarkcamera.activity

import com.yl.watermarkcamera.ui.CountdownTextView

internal class DelayedTakePhotoCountdownListener(private val activity: MainActivity) : CountdownTextView.OnCountdownFinishedListener {
    override fun onCountdownFinished() {
        if (activity.isDestroyed.not() && activity.isFinishing.not()) {
            activity.takePhoto()
            activity.controlViews.forEach { it.isEnabled = true }
        }
    }
}
