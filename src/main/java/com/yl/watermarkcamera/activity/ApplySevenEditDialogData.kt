package com.yl.watermarkcamera.activity

internal class ApplySevenEditDialogData(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        // The preview restarts from a copy of the saved bean, so the next edit changes only itself.
        activity.sevenEditDialog!!.previewSevenEditBean = activity.sevenEditDialog!!.saveSevenEditBean.copy()

        if (activity.sevenEditDialog!!.saveSevenEditBean.defaultTime) {
            //时间模式
            activity.binding.includedWaterType7.dateText.useDefaultTime(true)
            // In default time mode the field shows the current time.
            val time = System.currentTimeMillis()
            activity.binding.includedWaterType7.dateText.updateSelectText(time)
        }

        // Without a save, views revert to the saved data. With a save, the flag is only cleared.
        if (!activity.sevenEditDialog!!.save) {
            activity.updateSevenView(activity.sevenEditDialog!!.saveSevenEditBean)
        } else {
            activity.sevenEditDialog!!.save = false
        }
    }
}
