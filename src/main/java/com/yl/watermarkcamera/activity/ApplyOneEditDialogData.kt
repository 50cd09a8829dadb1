/*
 * Callback that resyncs the type-1 watermark with the one edit dialog's saved bean. Default-time
 * fields take the current clock, then the view is redrawn from the saved bean unless the save flag
 * is set; the dialog must be non-null, as every access uses !!.
 */
package com.yl.watermarkcamera.activity

internal class ApplyOneEditDialogData(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        // The preview restarts from a copy of the saved bean, so the next edit changes only itself.
        activity.oneEditDialog!!.previewOneEditBean = activity.oneEditDialog!!.saveOneEditBean.copy()

        if (activity.oneEditDialog!!.saveOneEditBean.defaultTime) {
            //时间模式
            activity.binding.includedWaterType1.timeText.useDefaultTime(true)
            activity.binding.includedWaterType1.dateText.useDefaultTime(true)
            // One timestamp is shared so date, weekday and time show the same instant.
            val time = System.currentTimeMillis()
            activity.binding.includedWaterType1.dateText.updateSelectText(time)
            activity.binding.includedWaterType1.weekdayText.updateSelectText(time)
            activity.binding.includedWaterType1.timeText.updateSelectText(time)
        }

        // A set save flag skips this redraw once and is cleared.
        if (!activity.oneEditDialog!!.save) {
            activity.updateOneView(activity.oneEditDialog!!.saveOneEditBean)
        } else {
            activity.oneEditDialog!!.save = false
        }
    }
}
