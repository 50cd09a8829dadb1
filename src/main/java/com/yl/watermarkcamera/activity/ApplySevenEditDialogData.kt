package com.yl.watermarkcamera.activity

import com.yl.watermarkcamera.bean.TypeSevenEditBean

internal class ApplySevenEditDialogData(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        // The preview resets to defaults and keeps only the saved time mode and selected time.
        activity.sevenEditDialog!!.previewSevenEditBean = TypeSevenEditBean.createDefaultEditDialogData()
        activity.sevenEditDialog!!.previewSevenEditBean.defaultTime = activity.sevenEditDialog!!.saveSevenEditBean.defaultTime
        activity.sevenEditDialog!!.previewSevenEditBean.selectTime = activity.sevenEditDialog!!.saveSevenEditBean.selectTime

        if (activity.sevenEditDialog!!.saveSevenEditBean.defaultTime) {
            //时间模式
            activity.binding.includedWaterType7.llDate.useDefaultTime(true)
            // In default time mode the field shows the current time.
            val time = System.currentTimeMillis()
            activity.binding.includedWaterType7.llDate.updateSelectText(time)
        }

        // Without a save, views revert to the saved data. With a save, the flag is only cleared.
        if (!activity.sevenEditDialog!!.save) {
            activity.updateSevenView(activity.sevenEditDialog!!.saveSevenEditBean)
        } else {
            activity.sevenEditDialog!!.save = false
        }
    }
}
