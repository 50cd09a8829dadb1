/*
 * Shows a dialog for entering a name, prefilled with defaultString, and passes the entered text to
 * callbackInterface when the user confirms. The constructor applies cancelable and then builds the
 * whole view in inflateView, so the dialog is ready to show once it is constructed. Every click
 * and text listener reads the binding created there. A clear button empties the field and is shown
 * only while the field holds text. Both confirm and cancel close the dialog.
 */
package com.yl.watermarkcamera.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.yl.watermarkcamera.NewFolderBinding
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.app.BaseActivity

class NewFolderDialog(
    context: Context,
    cancelable: Boolean,
    private val defaultString: String,
    private val callbackInterface: CallbackInterface?,
) : BaseDialog(context) {
    private var mcontext: Context? = null
    private var binding: NewFolderBinding? = null

    init {
        setCancelable(cancelable)
        mcontext = context
        inflateView()
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    private fun inflateView() {
        // The context passed in must be a BaseActivity, or this cast throws ClassCastException
        // before any view exists.
        val view = (mcontext as BaseActivity<*>).layoutInflater.inflate(R.layout.dialog_new_folder, null, false)
        // Binds the child views of the inflated layout, failing on the first one that is missing
        val editText = ViewBindings.findChildViewById<EditText>(view, R.id.edit_name)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.edit_name))
        val clearButton = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_clear)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fl_clear))
        val cancelButton = ViewBindings.findChildViewById<TextView>(view, R.id.tv_cancel)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_cancel))
        val confirmButton = ViewBindings.findChildViewById<TextView>(view, R.id.tv_ok)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_ok))
        val root = view as LinearLayout
        binding = NewFolderBinding(root, editText, clearButton, cancelButton, confirmButton)
        setContentView(root)
        setNormal()

        binding!!.cancelButton.setOnClickListener {
            dismiss()
        }

        binding!!.confirmButton.setOnClickListener {
            val text = binding!!.editText.text.toString()
            // An empty field closes the dialog without calling back. Text made only of spaces is
            // not empty and is passed on unchanged.
            if (text.isNotEmpty()) {
                callbackInterface?.onCallback(text)
            }
            dismiss()
        }

        // The text is set before the TextWatcher is attached, so the watcher never sees this first
        // value. The check below sets the clear button's starting state instead.
        binding!!.editText.setText(defaultString)
        if (defaultString.isEmpty()) {
            binding!!.clearButton.visibility = View.GONE
        }
        // Puts the cursor after the last character; for example, a default of "Photos" gives
        // selection 6.
        binding!!.editText.setSelection(defaultString.length)
        binding!!.editText.requestFocus()
        // Asks for the soft keyboard to open with the window, so the focused field can be typed
        // into at once.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        binding!!.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.isEmpty()) {
                    binding!!.clearButton.visibility = View.GONE
                } else {
                    binding!!.clearButton.visibility = View.VISIBLE
                }
            }
        })
        binding!!.clearButton.setOnClickListener {
            // Emptying the field fires afterTextChanged, which hides the clear button.
            binding!!.editText.setText("")
        }
    }

    interface CallbackInterface {
        fun onCallback(result: String)
    }
}
