package com.yl.watermarkcamera.activity

import com.yl.watermarkcamera.bean.TypeZeroEditBean

internal class ShowZeroEditDialogAction(private val activity: WaterMarkFromPhotoResultActivity) :
    Function0<Unit> {
    override fun invoke() {
        // Starts the preview from fresh temp data and carries over only the two time flags from
        // the saved bean.
        activity.zeroEditDialog!!.previewZeroEditBean = TypeZeroEditBean.createTempZeroEditDialogData()
        activity.zeroEditDialog!!.previewZeroEditBean.defaultTime =
            activity.zeroEditDialog!!.saveZeroEditBean.defaultTime
        activity.zeroEditDialog!!.previewZeroEditBean.selectTime =
            activity.zeroEditDialog!!.saveZeroEditBean.selectTime
        if (activity.zeroEditDialog!!.saveZeroEditBean.defaultTime) {
            activity.binding.viewInclude0.timeLayout.useDefaultTime(true)
            activity.binding.viewInclude0.date2.useDefaultTime(true)
            // One timestamp is shared so all three time texts show the same moment.
            val time = System.currentTimeMillis()
            activity.binding.viewInclude0.date2.updateSelectText(time)
            activity.binding.viewInclude0.date3.updateSelectText(time)
            activity.binding.viewInclude0.timeLayout.updateSelectText(time)
        }
        // An unsaved edit is discarded by restoring the view from the saved bean. A saved one just
        // clears the flag for the next round.
        if (!activity.zeroEditDialog!!.save) {
            activity.updateZeroView(activity.zeroEditDialog!!.saveZeroEditBean)
        } else {
            activity.zeroEditDialog!!.save = false
        }
    }
}
