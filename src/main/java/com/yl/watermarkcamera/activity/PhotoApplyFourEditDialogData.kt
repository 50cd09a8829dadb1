/*
 * When invoked, this resets fourEditDialog: the preview is rebuilt from the saved bean, and the
 * date and time views switch to the current time if default time is on. The saved bean is then
 * pushed back into the view, unless a save just happened.
 */
package com.yl.watermarkcamera.activity

internal class PhotoApplyFourEditDialogData(private val activity: WaterMarkFromPhotoResultActivity) :
    () -> Unit {
    override fun invoke() {
        activity.fourEditDialog!!.let {
            // The preview starts again from a copy of the saved bean, dropping unsaved edits.
            it.previewFourEditBean = it.saveFourEditBean.copy()
            if (it.saveFourEditBean.defaultTime) {
                activity.binding.viewInclude4.timeLayout4.useDefaultTime(true)
                activity.binding.viewInclude4.date42.useDefaultTime(true)

                // The time is read once, so date42, date43 and timeLayout4 all show the same
                // instant.
                val time = System.currentTimeMillis()

                activity.binding.viewInclude4.date42.updateSelectText(time)
                activity.binding.viewInclude4.date43.updateSelectText(time)
                activity.binding.viewInclude4.timeLayout4.updateSelectText(time)
            }
            //保存按钮点击之后不需要恢复
            if (!it.save) {
                activity.updateFourView(it.saveFourEditBean)
            } else {
                // Clearing the flag means the next invocation restores the view again unless
                // another save sets it.
                it.save = false
            }

        }
    }

}
