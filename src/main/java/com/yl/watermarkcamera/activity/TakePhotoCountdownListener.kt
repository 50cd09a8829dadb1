/*
 * On countdown completion, takes a photo and re-enables all control views, provided the activity
 * is not destroyed or finishing.
 */
package com.yl.watermarkcamera.activity

import com.yl.watermarkcamera.ui.CountdownTextView

internal class TakePhotoCountdownListener(private val activity: MainActivity) : CountdownTextView.OnCountdownFinishedListener {
    override fun onCountdownFinished() {
        if (activity.isDestroyed.not() && activity.isFinishing.not()) {
            activity.takePhoto()
            activity.controlViews.forEach { it.isEnabled = true }
        }
    }
}
