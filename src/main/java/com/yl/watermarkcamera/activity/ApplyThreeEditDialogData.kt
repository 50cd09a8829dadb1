package com.yl.watermarkcamera.activity

import com.yl.watermarkcamera.bean.TypeThreeEditBean

internal class ApplyThreeEditDialogData(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        // The preview resets to defaults and keeps only the saved time mode and selected time.
        activity.threeEditDialog!!.previewThreeEditBean = TypeThreeEditBean.createDefaultEditDialogData()
        activity.threeEditDialog!!.previewThreeEditBean.defaultTime = activity.threeEditDialog!!.saveThreeEditBean.defaultTime
        activity.threeEditDialog!!.previewThreeEditBean.selectTime = activity.threeEditDialog!!.saveThreeEditBean.selectTime

        if (activity.threeEditDialog!!.saveThreeEditBean.defaultTime) {
            //时间模式
            activity.binding.includedWaterType3.llUserDate.useDefaultTime(true)
            activity.binding.includedWaterType3.llDefaultGps.useDefaultTime(true)
            // One timestamp is shared so all three fields show the same instant, not one a few
            // milliseconds later.
            val time = System.currentTimeMillis()
            activity.binding.includedWaterType3.llDefaultGps.updateSelectText(time)
            activity.binding.includedWaterType3.tvDefaultGps.updateSelectText(time)
            activity.binding.includedWaterType3.llUserDate.updateSelectText(time)
        }

        // Without a save, views revert to the saved data. With a save, the flag is only cleared.
        if (!activity.threeEditDialog!!.save) {
            activity.updateThreeView(activity.threeEditDialog!!.saveThreeEditBean)
        } else {
            activity.threeEditDialog!!.save = false
        }
    }
}
