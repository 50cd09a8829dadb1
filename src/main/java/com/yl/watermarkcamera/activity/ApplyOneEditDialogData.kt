package com.yl.watermarkcamera.activity

import com.yl.watermarkcamera.bean.TypeOneEditBean

internal class ApplyOneEditDialogData(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        // The preview resets to defaults and keeps only the saved time mode and selected time.
        activity.oneEditDialog!!.previewOneEditBean = TypeOneEditBean.createDefaultEditDialogData()
        activity.oneEditDialog!!.previewOneEditBean.defaultTime = activity.oneEditDialog!!.saveOneEditBean.defaultTime
        activity.oneEditDialog!!.previewOneEditBean.selectTime = activity.oneEditDialog!!.saveOneEditBean.selectTime

        if (activity.oneEditDialog!!.saveOneEditBean.defaultTime) {
            //时间模式
            activity.binding.includedWaterType1.tvDateGps.useDefaultTime(true)
            activity.binding.includedWaterType1.tvDateGpsUserToTime.useDefaultTime(true)
            // One timestamp is shared so all three fields show the same instant.
            val time = System.currentTimeMillis()
            activity.binding.includedWaterType1.tvDateGpsUserToTime.updateSelectText(time)
            activity.binding.includedWaterType1.tvDefaultGpsTime.updateSelectText(time)
            activity.binding.includedWaterType1.tvDateGps.updateSelectText(time)
        }

        // Without a save, views revert to the saved data. With a save, the flag is only cleared,
        // ready for the next opening.
        if (!activity.oneEditDialog!!.save) {
            activity.updateOneView(activity.oneEditDialog!!.saveOneEditBean)
        } else {
            activity.oneEditDialog!!.save = false
        }
    }
}
