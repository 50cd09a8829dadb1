/*
 * When invoked, this resets twoEditDialog: the preview is rebuilt from the saved bean, and the
 * date and time views switch to the current time if default time is on. The saved bean is then
 * pushed back into the view, unless a save just happened.
 */
package com.yl.watermarkcamera.activity

internal class PhotoApplyTwoEditDialogData(private val activity: WaterMarkFromPhotoResultActivity) :
    () -> Unit {
    override fun invoke() {
        activity.twoEditDialog!!.let {
            // The preview starts again from a copy of the saved bean, dropping unsaved edits.
            it.previewTwoEditBean = it.saveTwoEditBean.copy()
            if (it.saveTwoEditBean.defaultTime) {
                activity.binding.viewInclude2.timeLayout2.useDefaultTime(true)
                activity.binding.viewInclude2.date22.useDefaultTime(true)

                // The time is read once, so date22, date23 and timeLayout2 all show the same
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
                // Clearing the flag means the next invocation restores the view again unless
                // another save sets it.
                it.save = false
            }


        }
    }

}
