/*
 * Callback delegating to the activity's camera permission check and start, passing true.
 */
package com.yl.watermarkcamera.activity

internal class CheckCameraPermissionAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.checkCameraPermissionAndStartCamera(true)
    }
}
