package com.yl.watermarkcamera.activity

internal class ApplyTwoEditDialogData(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        // The preview restarts from a copy of the saved bean, so the next edit changes only itself.
        activity.twoEditDialog!!.previewTwoEditBean = activity.twoEditDialog!!.saveTwoEditBean.copy()

        if (activity.twoEditDialog!!.saveTwoEditBean.defaultTime) {
            //时间模式
            activity.binding.includedWaterType2.llUserDate.useDefaultTime(true)
            activity.binding.includedWaterType2.llDefaultGps.useDefaultTime(true)
            // One timestamp is shared so all three fields show the same instant.
            val time = System.currentTimeMillis()
            activity.binding.includedWaterType2.llDefaultGps.updateSelectText(time)
            activity.binding.includedWaterType2.tvDefaultGps.updateSelectText(time)
            activity.binding.includedWaterType2.llUserDate.updateSelectText(time)
        }

        // Without a save, views revert to the saved data. With a save, the flag is only cleared,
        // ready for the next opening.
        if (!activity.twoEditDialog!!.save) {
            activity.updateTwoView(activity.twoEditDialog!!.saveTwoEditBean)
        } else {
            activity.twoEditDialog!!.save = false
        }
    }
}
