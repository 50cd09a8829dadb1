package com.yl.watermarkcamera.dialog

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.yl.watermarkcamera.app.BaseActivity
import com.yl.watermarkcamera.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The least BaseActivity, as the hosts are (the permission and place dialogs cast to it). */
class EditDialogHost : BaseActivity<ViewBinding>() {
    override fun initViewBinding(): ViewBinding {
        val root = FrameLayout(this)
        return ViewBinding { root }
    }
}

fun hostActivity(): EditDialogHost = Robolectric.buildActivity(EditDialogHost::class.java).setup().get()

fun Dialog.click(id: Int) {
    findViewById<View>(id).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Types [text] into the text editor the last tap opened and confirms it. */
fun typeInLatestEditor(text: String) {
    val editor = ShadowDialog.getLatestDialog()
    editor.findViewById<EditText>(R.id.et_content).setText(text)
    editor.click(R.id.tv_save)
}

/** The time picker the last tap opened: its wheels (year, month, day, hour, minute, second). */
fun latestPickerWheels(): List<NumberPicker> {
    fun collect(view: View): List<NumberPicker> = when (view) {
        is NumberPicker -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { collect(view.getChildAt(it)) }
        else -> emptyList()
    }
    return collect(ShadowDialog.getLatestDialog().window!!.decorView)
}

/** Turns [wheel] to [value] as a finger does: the wheel tells its listener. */
fun scroll(wheel: NumberPicker, value: Int) {
    val old = wheel.value
    wheel.value = value
    val field = NumberPicker::class.java.getDeclaredField("mOnValueChangeListener").apply { isAccessible = true }
    (field.get(wheel) as NumberPicker.OnValueChangeListener).onValueChange(wheel, old, value)
}

/** Taps the latest picker's button that reads [text]. */
fun tapPickerButton(text: String) {
    fun find(view: View): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    find(ShadowDialog.getLatestDialog().window!!.decorView)!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
