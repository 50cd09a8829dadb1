/*
 * Callback that resyncs the type-6 watermark with the six edit dialog's saved bean. Default-time
 * fields take the current clock, then the view is redrawn from the saved bean unless the save flag
 * is set; the dialog must be non-null, as every access uses !!.
 */
package com.yl.watermarkcamera.activity

internal class ApplySixEditDialogData(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        // The preview restarts from a copy of the saved bean, so the next edit changes only itself.
        activity.sixEditDialog!!.previewSixEditBean = activity.sixEditDialog!!.saveSixEditBean.copy()

        if (activity.sixEditDialog!!.saveSixEditBean.defaultTime) {
            //时间模式
            activity.binding.includedWaterType6.timeText.useDefaultTime(true)
            activity.binding.includedWaterType6.dateText.useDefaultTime(true)
            // One timestamp is shared so date, weekday and time show the same instant.
            val time = System.currentTimeMillis()
            activity.binding.includedWaterType6.dateText.updateSelectText(time)
            activity.binding.includedWaterType6.weekdayText.updateSelectText(time)
            activity.binding.includedWaterType6.timeText.updateSelectText(time)
        }

        // A set save flag skips this redraw once and is cleared.
        if (!activity.sixEditDialog!!.save) {
            activity.updateSixView(activity.sixEditDialog!!.saveSixEditBean)
        } else {
            activity.sixEditDialog!!.save = false
        }
    }
}
