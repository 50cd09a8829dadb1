/*
 * Callback that resyncs the type-3 watermark with the three edit dialog's saved bean. Default-time
 * fields take the current clock, then the view is redrawn from the saved bean unless the save flag
 * is set; the dialog must be non-null, since every access uses !!.
 */
package com.yl.watermarkcamera.activity

internal class ApplyThreeEditDialogData(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        // The preview restarts from a copy of the saved bean, so the next edit changes only itself.
        activity.threeEditDialog!!.previewThreeEditBean = activity.threeEditDialog!!.saveThreeEditBean.copy()

        if (activity.threeEditDialog!!.saveThreeEditBean.defaultTime) {
            //时间模式
            activity.binding.includedWaterType3.timeText.useDefaultTime(true)
            activity.binding.includedWaterType3.dateText.useDefaultTime(true)
            // One timestamp is shared so date, weekday and time show the same instant.
            val time = System.currentTimeMillis()
            activity.binding.includedWaterType3.dateText.updateSelectText(time)
            activity.binding.includedWaterType3.weekdayText.updateSelectText(time)
            activity.binding.includedWaterType3.timeText.updateSelectText(time)
        }

        // A set save flag skips this one redraw and is reset.
        if (!activity.threeEditDialog!!.save) {
            activity.updateThreeView(activity.threeEditDialog!!.saveThreeEditBean)
        } else {
            activity.threeEditDialog!!.save = false
        }
    }
}
