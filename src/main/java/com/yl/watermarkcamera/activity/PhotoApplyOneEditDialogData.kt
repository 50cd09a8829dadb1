/*
 * When invoked, this resets oneEditDialog: the preview is rebuilt from the saved bean, and the
 * date and time views switch to the current time if default time is on. The saved bean is then
 * pushed back into the view, unless a save just happened.
 */
package com.yl.watermarkcamera.activity

internal class PhotoApplyOneEditDialogData(private val activity: WaterMarkFromPhotoResultActivity) :
    () -> Unit {
    override fun invoke() {
        // The `!!` throws if oneEditDialog is still null, so the dialog must exist before this
        // runs.
        activity.oneEditDialog!!.let {
            // Any unsaved preview edits are dropped: the preview is a copy of the saved bean.
            it.previewOneEditBean = it.saveOneEditBean.copy()
            if (it.saveOneEditBean.defaultTime) {
                activity.binding.viewInclude1.timeLayout.useDefaultTime(true)
                activity.binding.viewInclude1.date2.useDefaultTime(true)

                // The time is read once, so all three views show the same instant.
                val time = System.currentTimeMillis()

                activity.binding.viewInclude1.date2.updateSelectText(time)
                activity.binding.viewInclude1.date3.updateSelectText(time)
                activity.binding.viewInclude1.timeLayout.updateSelectText(time)
            }
            //保存按钮点击之后不需要恢复
            if (!it.save) {
                activity.updateOneView(it.saveOneEditBean)
            } else {
                it.save = false
            }
        }
    }

}
