/*
 * Callback that resyncs the type-2 watermark with the two edit dialog's saved bean. Default-time
 * fields take the current clock, then the view is redrawn from the saved bean unless the save flag
 * is set; the dialog must be non-null, as every access uses !!.
 */
package com.yl.watermarkcamera.activity

internal class ApplyTwoEditDialogData(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        // The preview restarts from a copy of the saved bean, so the next edit changes only itself.
        activity.twoEditDialog!!.previewTwoEditBean = activity.twoEditDialog!!.saveTwoEditBean.copy()

        if (activity.twoEditDialog!!.saveTwoEditBean.defaultTime) {
            //时间模式
            activity.binding.includedWaterType2.timeText.useDefaultTime(true)
            activity.binding.includedWaterType2.dateText.useDefaultTime(true)
            // One timestamp is shared so date, weekday and time show the same instant.
            val time = System.currentTimeMillis()
            activity.binding.includedWaterType2.dateText.updateSelectText(time)
            activity.binding.includedWaterType2.weekdayText.updateSelectText(time)
            activity.binding.includedWaterType2.timeText.updateSelectText(time)
        }

        // A set save flag skips this redraw once and is cleared.
        if (!activity.twoEditDialog!!.save) {
            activity.updateTwoView(activity.twoEditDialog!!.saveTwoEditBean)
        } else {
            activity.twoEditDialog!!.save = false
        }
    }
}
