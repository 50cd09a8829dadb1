package com.yl.watermarkcamera.activity

import com.yl.watermarkcamera.bean.TypeTwoEditBean

internal class ShowTwoEditDialogAction(private val activity: WaterMarkFromPhotoResultActivity) :
    () -> Unit {
    override fun invoke() {
        // Throws if twoEditDialog is still null, so it must exist before this runs.
        activity.twoEditDialog!!.let {
            // The preview starts again from defaults and keeps only the saved time settings.
            it.previewTwoEditBean = TypeTwoEditBean.createDefaultEditDialogData()
            it.previewTwoEditBean.defaultTime = it.saveTwoEditBean.defaultTime
            it.previewTwoEditBean.selectTime = it.saveTwoEditBean.selectTime
            if (it.saveTwoEditBean.defaultTime) {
                activity.binding.viewInclude2.timeLayout2.useDefaultTime(true)
                activity.binding.viewInclude2.date22.useDefaultTime(true)

                // One shared timestamp keeps the date, week and time views showing the same
                // instant.
                val time = System.currentTimeMillis()

                activity.binding.viewInclude2.date22.updateSelectText(time)
                activity.binding.viewInclude2.date23.updateSelectText(time)
                activity.binding.viewInclude2.timeLayout2.updateSelectText(time)
            }
            //保存按钮点击之后不需要恢复
            if (!it.save) {
                activity.updateTwoView(it.saveTwoEditBean)
            } else {
                // Reset here so the next call without a save restores again.
                it.save = false
            }


        }
    }

}
