/*
 * Shows a one-field text editor with a title, a close button, a live character count and a save
 * action. Views are found one by one and bound by hand in the constructor. The text field starts
 * with the given default text and the keyboard shown. Saving passes the current text to the
 * optional callback, then dismisses.
 */
package com.yl.watermarkcamera.dialog

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import com.yl.watermarkcamera.MarkEditDialogBinding
import com.yl.watermarkcamera.R

/**
 * When titleId is null, the title keeps whatever text the layout gives it.
 */
class MarkEditDialog(private val activity: Activity, cancelable: Boolean, private val defaultString: String, private val titleId: Int?, private val callbackInterface: CallbackInterface?) : BaseDialog(activity) {

    private var binding: MarkEditDialogBinding? = null

    init {
        setCancelable(cancelable)
        inflateView()
    }

    private fun inflateView() {
        val view = activity.layoutInflater.inflate(R.layout.dialog_mark_edit, null, false)
        // id follows each lookup, so a missing view is reported by its own resource name.
        var id = R.id.et_content
        val contentEdit = ViewBindings.findChildViewById<EditText>(view, R.id.et_content)
        if (contentEdit != null) {
            id = R.id.fl_close
            val closeLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_close)
            if (closeLayout != null) {
                id = R.id.iv_close
                // iv_close is only checked for presence. Clicks are handled on the flClose
                // container around it.
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_close) != null) {
                    id = R.id.tv_length
                    val countText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_length)
                    if (countText != null) {
                        id = R.id.tv_save
                        val confirmText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_save)
                        if (confirmText != null) {
                            id = R.id.tv_title
                            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                            if (titleText != null) {
                                val root = view as LinearLayout
                                binding = MarkEditDialogBinding(root, contentEdit, closeLayout, countText, confirmText, titleText)
                                setContentView(root)
                                setNormal()

                                titleId?.let {
                                    binding!!.tvTitle.text = activity.getString(it)
                                }

                                binding!!.flClose.setOnClickListener { dismiss() }
                                // The callback runs before dismiss, the opposite order from
                                // AlipayLoginDialog.
                                binding!!.tvConfirm.setOnClickListener {
                                    callbackInterface?.onCallback(binding!!.etContent.text.toString())
                                    dismiss()
                                }

                                binding!!.etContent.setText(defaultString)
                                // Both branches give the text length; for example, "abc" puts the
                                // cursor at 3 and "" at 0.
                                val selection = if (defaultString.isEmpty()) 0 else defaultString.length
                                binding!!.etContent.setSelection(selection)
                                // The count is set by hand here because the watcher is added only
                                // after setText, so the initial text does not trigger it.
                                binding!!.tvCount.text = selection.toString()
                                binding!!.etContent.requestFocus()
                                // Asks the window to show the keyboard along with the focused
                                // field.
                                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                                binding!!.etContent.addTextChangedListener(object : TextWatcher {
                                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                                    override fun afterTextChanged(s: Editable?) {
                                        // A null Editable counts as 0 characters.
                                        binding!!.tvCount.text = (s?.length ?: 0).toString()
                                    }
                                })
                                return
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


    /**
     * Receives the edited text when save is tapped. Closing the dialog another way does not call
     * it.
     */
    interface CallbackInterface {
        fun onCallback(result: String)
    }
}
