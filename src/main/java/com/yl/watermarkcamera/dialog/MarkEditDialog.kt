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

class MarkEditDialog(private val activity: Activity, cancelable: Boolean, private val defaultString: String, private val titleId: Int?, private val callbackInterface: CallbackInterface?) : BaseDialog(activity) {

    private var binding: MarkEditDialogBinding? = null

    init {
        setCancelable(cancelable)
        inflateView()
    }

    private fun inflateView() {
        val view = activity.layoutInflater.inflate(2131427386, null, false)
        // id tracks the view being looked up, so the exception names the first missing one.
        var id = 2131230918
        val contentEdit = ViewBindings.findChildViewById<EditText>(view, 2131230918)
        if (contentEdit != null) {
            id = 2131230941
            val closeLayout = ViewBindings.findChildViewById<FrameLayout>(view, 2131230941)
            if (closeLayout != null) {
                id = 2131231044
                // The close icon is only checked for presence; the binding keeps no reference to
                // it.
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131231044) != null) {
                    id = 2131231464
                    val countText = ViewBindings.findChildViewById<TextView>(view, 2131231464)
                    if (countText != null) {
                        id = 2131231490
                        val confirmText = ViewBindings.findChildViewById<TextView>(view, 2131231490)
                        if (confirmText != null) {
                            id = 2131231496
                            val titleText = ViewBindings.findChildViewById<TextView>(view, 2131231496)
                            if (titleText != null) {
                                val root = view as LinearLayout
                                binding = MarkEditDialogBinding(root, contentEdit, closeLayout, countText, confirmText, titleText)
                                setContentView(root)
                                setNormal()

                                // A null titleId keeps the title text from the layout.
                                titleId?.let {
                                    binding!!.tvTitle.text = activity.getString(it)
                                }

                                binding!!.flClose.setOnClickListener { dismiss() }
                                binding!!.tvConfirm.setOnClickListener {
                                    // The callback gets the current text before dismissal; empty
                                    // input arrives as an empty string.
                                    callbackInterface?.onCallback(binding!!.etContent.text.toString())
                                    dismiss()
                                }

                                binding!!.etContent.setText(defaultString)
                                // The cursor goes to the end of the seeded text; an empty default
                                // gives 0, the same as its length.
                                val selection = if (defaultString.isEmpty()) 0 else defaultString.length
                                binding!!.etContent.setSelection(selection)
                                // The count starts at the seeded length, e.g. a default of "abc"
                                // shows 3.
                                binding!!.tvCount.text = selection.toString()
                                binding!!.etContent.requestFocus()
                                // Asks for the keyboard to open with the dialog, since the field
                                // already has focus.
                                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                                // Added after setText, so seeding does not fire it; that is why
                                // the count was set by hand above.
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


    interface CallbackInterface {
        fun onCallback(result: String)
    }
}
