/*
 * Callback that resyncs the type-4 watermark with the four edit dialog's saved bean. Default-time
 * fields get the current clock, then the view is redrawn from the saved bean unless the dialog's
 * save flag is set; the dialog must exist, since every access uses !!.
 */
package com.yl.watermarkcamera.activity

internal class ApplyFourEditDialogData(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        // The preview restarts from a copy of the saved bean, so the next edit changes only itself.
        activity.fourEditDialog!!.previewFourEditBean = activity.fourEditDialog!!.saveFourEditBean.copy()

        if (activity.fourEditDialog!!.saveFourEditBean.defaultTime) {
            //时间模式
            activity.binding.includedWaterType4.timeText.useDefaultTime(true)
            activity.binding.includedWaterType4.dateText.useDefaultTime(true)
            // One timestamp is shared so date, weekday and time show the same instant.
            val time = System.currentTimeMillis()
            activity.binding.includedWaterType4.dateText.updateSelectText(time)
            activity.binding.includedWaterType4.weekdayText.updateSelectText(time)
            activity.binding.includedWaterType4.timeText.updateSelectText(time)
        }

        // A set save flag skips this one redraw and is reset.
        if (!activity.fourEditDialog!!.save) {
            activity.updateFourView(activity.fourEditDialog!!.saveFourEditBean)
        } else {
            activity.fourEditDialog!!.save = false
        }
    }
}
