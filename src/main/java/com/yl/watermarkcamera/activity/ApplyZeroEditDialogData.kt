package com.yl.watermarkcamera.activity

// 在外层创建一个类，用于模拟 Lambda
internal class ApplyZeroEditDialogData(private val activity: MainActivity) : () -> Unit {
    /**
     * The preview restarts from a copy of the saved bean, so the dialog reopens on the last saved
     * choices and the next edit changes only what the user changes.
     */
    override fun invoke() {
        val dialog = activity.zeroEditDialog!!
        dialog.previewZeroEditBean = dialog.saveZeroEditBean.copy()
        if (dialog.saveZeroEditBean.defaultTime) {
            activity.binding.includedWaterType.timeText.useDefaultTime(true)
            activity.binding.includedWaterType.dateText.useDefaultTime(true)
            // One timestamp is shared so all three views show the same instant.
            val timestamp = System.currentTimeMillis()
            activity.binding.includedWaterType.dateText.updateSelectText(timestamp)
            activity.binding.includedWaterType.weekdayText.updateSelectText(timestamp)
            activity.binding.includedWaterType.timeText.updateSelectText(timestamp)
        }
        // Without a save, the view falls back to the saved bean; a set save flag is cleared so it
        // applies to one close only.
        if (!dialog.save) {
            activity.updateZeroView(activity.zeroEditDialog!!.saveZeroEditBean)
        } else {
            activity.zeroEditDialog!!.save = false
        }
    }
}
