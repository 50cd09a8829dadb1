/*
 * Acts as a no-argument callback that resets the zero edit dialog's preview to its saved bean, and
 * refreshes the time views with the current time when that bean uses the default time.
 */
package com.yl.watermarkcamera.activity

internal class PhotoApplyZeroEditDialogData(private val activity: WaterMarkFromPhotoResultActivity) :
    Function0<Unit> {
    override fun invoke() {
        // Starts the preview from a copy of the saved bean, so unsaved edits are dropped.
        activity.zeroEditDialog!!.previewZeroEditBean = activity.zeroEditDialog!!.saveZeroEditBean.copy()
        if (activity.zeroEditDialog!!.saveZeroEditBean.defaultTime) {
            activity.binding.viewInclude0.timeLayout.useDefaultTime(true)
            activity.binding.viewInclude0.date2.useDefaultTime(true)
            // One timestamp feeds all three views, so they show the same instant.
            val time = System.currentTimeMillis()
            activity.binding.viewInclude0.date2.updateSelectText(time)
            activity.binding.viewInclude0.date3.updateSelectText(time)
            activity.binding.viewInclude0.timeLayout.updateSelectText(time)
        }
        // A set save flag skips the redraw and is then cleared, so it affects only one call.
        if (!activity.zeroEditDialog!!.save) {
            activity.updateZeroView(activity.zeroEditDialog!!.saveZeroEditBean)
        } else {
            activity.zeroEditDialog!!.save = false
        }
    }
}
