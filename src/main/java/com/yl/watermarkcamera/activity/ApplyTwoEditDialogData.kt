package com.yl.watermarkcamera.activity

import com.yl.watermarkcamera.bean.TypeTwoEditBean

internal class ApplyTwoEditDialogData(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        // The preview resets to defaults and keeps only the saved time mode and selected time.
        activity.twoEditDialog!!.previewTwoEditBean = TypeTwoEditBean.createDefaultEditDialogData()
        activity.twoEditDialog!!.previewTwoEditBean.defaultTime = activity.twoEditDialog!!.saveTwoEditBean.defaultTime
        activity.twoEditDialog!!.previewTwoEditBean.selectTime = activity.twoEditDialog!!.saveTwoEditBean.selectTime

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
