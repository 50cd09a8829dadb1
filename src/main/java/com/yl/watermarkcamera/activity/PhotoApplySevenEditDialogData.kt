/*
 * When invoked, this resets sevenEditDialog: the preview is rebuilt from the saved bean, and
 * tvTimeLabel2 switches to the current time if default time is on. The saved bean is then pushed
 * back into the view, unless a save just happened.
 */
package com.yl.watermarkcamera.activity

internal class PhotoApplySevenEditDialogData(private val activity: WaterMarkFromPhotoResultActivity) :
    () -> Unit {
    override fun invoke() {
        activity.sevenEditDialog!!.let {
            // The preview restarts from a copy of the saved bean, dropping unsaved edits.
            it.previewSevenEditBean = it.saveSevenEditBean.copy()
            if (it.saveSevenEditBean.defaultTime) {
                activity.binding.viewInclude7.tvTimeLabel2.useDefaultTime(true)

                val time = System.currentTimeMillis()

                activity.binding.viewInclude7.tvTimeLabel2.updateSelectText(time)
            }
            //保存按钮点击之后不需要恢复
            if (!it.save) {
                activity.updateSevenView(it.saveSevenEditBean)
            } else {
                // Clearing the flag lets the next invocation restore the view again.
                it.save = false
            }

        }
    }

}
