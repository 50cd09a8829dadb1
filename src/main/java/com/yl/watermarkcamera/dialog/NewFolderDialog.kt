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
import com.yl.watermarkcamera.app.BaseActivity

/**
 * Dialog asking for a folder name, prefilled with defaultString. Only a non-empty entry is
 * reported through callbackInterface.
 */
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
        // The context must be a BaseActivity. Any other context throws ClassCastException here,
        // while the dialog is being constructed.
        val view = (mcontext as BaseActivity<*>).layoutInflater.inflate(2131427396, null, false)
        // Binds the child views of the inflated layout, failing on the first one that is missing
        val editText = ViewBindings.findChildViewById<EditText>(view, 2131230917)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131230917))
        val clearButton = ViewBindings.findChildViewById<FrameLayout>(view, 2131230939)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131230939))
        val cancelButton = ViewBindings.findChildViewById<TextView>(view, 2131231437)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231437))
        val confirmButton = ViewBindings.findChildViewById<TextView>(view, 2131231478)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231478))
        val root = view as LinearLayout
        binding = NewFolderBinding(root, editText, clearButton, cancelButton, confirmButton)
        setContentView(root)
        setNormal()

        binding!!.cancelButton.setOnClickListener {
            dismiss()
        }

        binding!!.confirmButton.setOnClickListener {
            val text = binding!!.editText.text.toString()
            // Empty input is not reported, but the dialog still closes, just as with cancel.
            if (text.isNotEmpty()) {
                callbackInterface?.onCallback(text)
            }
            dismiss()
        }

        binding!!.editText.setText(defaultString)
        // The watcher is attached only after this setText, so the prefill never triggers it. This
        // check sets the clear button's starting state instead.
        if (defaultString.isEmpty()) {
            binding!!.clearButton.visibility = View.GONE
        }
        // Puts the cursor after the prefilled text: "Photos" places it at index 6.
        binding!!.editText.setSelection(defaultString.length)
        binding!!.editText.requestFocus()
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        binding!!.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Keeps the clear button shown exactly while there is text. Clearing through the
                // button also lands here and hides it.
                if (p0 == null || p0.isEmpty()) {
                    binding!!.clearButton.visibility = View.GONE
                } else {
                    binding!!.clearButton.visibility = View.VISIBLE
                }
            }
        })
        binding!!.clearButton.setOnClickListener {
            binding!!.editText.setText("")
        }
    }

    interface CallbackInterface {
        fun onCallback(result: String)
    }
}
