package com.yl.watermarkcamera.activity

import com.yl.watermarkcamera.bean.TypeOneEditBean

internal class ShowOneEditDialogAction(private val activity: WaterMarkFromPhotoResultActivity) :
    () -> Unit {
    override fun invoke() {
        // Throws if oneEditDialog is still null, so it must exist before this runs.
        activity.oneEditDialog!!.let {
            // Any unsaved preview edits are dropped, and only the saved time fields carry over.
            it.previewOneEditBean = TypeOneEditBean.createDefaultEditDialogData()
            it.previewOneEditBean.defaultTime = it.saveOneEditBean.defaultTime
            it.previewOneEditBean.selectTime = it.saveOneEditBean.selectTime
            if (it.saveOneEditBean.defaultTime) {
                activity.binding.viewInclude1.timeLayout.useDefaultTime(true)
                activity.binding.viewInclude1.date2.useDefaultTime(true)

                // Read once, so the date, week and time cannot disagree across a midnight
                // boundary.
                val time = System.currentTimeMillis()

                activity.binding.viewInclude1.date2.updateSelectText(time)
                activity.binding.viewInclude1.date3.updateSelectText(time)
                activity.binding.viewInclude1.timeLayout.updateSelectText(time)
            }
            //保存按钮点击之后不需要恢复
            if (!it.save) {
                activity.updateOneView(it.saveOneEditBean)
            } else {
                // The flag is one-shot, so the next call without a save restores.
                it.save = false
            }
        }
    }

}
