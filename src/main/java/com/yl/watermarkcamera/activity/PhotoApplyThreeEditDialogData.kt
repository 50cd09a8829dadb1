/*
 * When invoked, this resets threeEditDialog: the preview is rebuilt from the saved bean, and the
 * date and time views switch to the current time if default time is on. The saved bean is then
 * pushed back into the view, unless a save just happened.
 */
package com.yl.watermarkcamera.activity

internal class PhotoApplyThreeEditDialogData(private val activity: WaterMarkFromPhotoResultActivity) :
    () -> Unit {
    override fun invoke() {
        activity.threeEditDialog!!.let {
            // Any unsaved preview edits are dropped: the preview is a copy of the saved bean.
            it.previewThreeEditBean = it.saveThreeEditBean.copy()
            if (it.saveThreeEditBean.defaultTime) {
                activity.binding.viewInclude3.timeLayout3.useDefaultTime(true)
                activity.binding.viewInclude3.date32.useDefaultTime(true)

                // The time is read once, so date32, date33 and timeLayout3 all show the same
                // instant.
                val time = System.currentTimeMillis()

                activity.binding.viewInclude3.date32.updateSelectText(time)
                activity.binding.viewInclude3.date33.updateSelectText(time)
                activity.binding.viewInclude3.timeLayout3.updateSelectText(time)
            }
            //保存按钮点击之后不需要恢复
            if (!it.save) {
                activity.updateThreeView(it.saveThreeEditBean)
            } else {
                // Clearing the flag means the next invocation restores the view again unless
                // another save sets it.
                it.save = false
            }
        }
    }

}
