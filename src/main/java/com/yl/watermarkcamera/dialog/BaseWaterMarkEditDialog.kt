/*
 * Base for watermark edit dialogs: it opens a bottom-anchored time picker preset to the current
 * moment. Subclasses must report their content height.
 */
package com.yl.watermarkcamera.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.yl.watermarkcamera.OnTimeSelectChangeListener
import com.yl.watermarkcamera.OnTimeSelectListener
import com.yl.watermarkcamera.PickerOptions
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.TimePicker
import java.util.Calendar

abstract class BaseWaterMarkEditDialog constructor(context: Context) : BaseDialog(context) {

    open var liftedHeight = 0
    open var save = false
    open fun showTimeDialog(context: Context, view: View, listener: OnTimeSelectListener) {
        //时间选择器
        val options = PickerOptions()
        options.context = context
        options.timeSelectListener = listener
        // Both listeners are no-ops; only the select listener passed in gets the chosen time.
        options.timeSelectChangeListener = OnTimeSelectChangeListener { }
        // Six flags. The first five are on and the last is off.
        options.type = booleanArrayOf(true, true, true, true, true, false)
        options.isDialog = true
        options.cyclic = false
        options.cancelListener = View.OnClickListener { }
        options.itemsVisibleCount = 5
        options.lineSpacingMultiplier = 3.5f
        options.isAlphaGradient = true
        val timePicker = TimePicker(options)
        val dialog: Dialog = timePicker.dialog
        // The picker content fills the width and sits at the bottom with no side margins, matching
        // the window gravity set below.
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        timePicker.contentContainer.setLayoutParams(params)
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.3f)
        }
        // The picker opens on the current moment each time, not on any earlier selection.
        val calendar = Calendar.getInstance()
        timePicker.pickerOptions.date = calendar
        timePicker.setTime()
        // The clicked view is stored on the picker, which can pass it back through its listener.
        timePicker.clickView = view
        // isDialog was set to true above, so this method always takes the dialog branch.
        if (timePicker.pickerOptions.isDialog) {
            timePicker.dialog?.show()
        } else if (!(timePicker.rootView.parent != null || timePicker.showing)) {
            // Not shown yet: attach the picker to the decor view and animate it in
            timePicker.showing = true
            timePicker.pickerOptions.decorView.addView(timePicker.rootView)
            timePicker.contentContainer.startAnimation(timePicker.inAnim)
            timePicker.rootView.requestFocus()
        }
    }

    /**
     * Subclasses return the pixel height of their edit content.
     */
    abstract fun height(): Int
}
