/*
 * Shows a storage-permission notice with one confirm button. Tapping the button closes the dialog
 * and then runs the optional callback. Construction binds the layout and throws
 * NullPointerException if confirmButton is missing.
 */
package com.yl.watermarkcamera.dialog

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.StoragePermissionBinding
import com.yl.watermarkcamera.app.BaseActivity

class StoragePermissionDialog(
    context: Context,
    cancelable: Boolean,
    private val callback: (() -> Unit)?
) : BaseDialog(context) {
    private var mcontext: Context
    private var binding: StoragePermissionBinding? = null

    init {
        setCancelable(cancelable)
        mcontext = context
        inflateView()
    }

    private fun inflateView() {
        val view =
            (mcontext as BaseActivity<*>).layoutInflater.inflate(R.layout.storage_permission, null)
        val confirmButton = ViewBindings.findChildViewById<TextView>(view, R.id.confirmButton)
        if (confirmButton == null) {
            val id = view.resources.getResourceName(R.id.confirmButton)
            throw NullPointerException("Missing required view with ID: $id")
        } else {
            val rootView = view as LinearLayout
            binding = StoragePermissionBinding(rootView, confirmButton)
            setContentView(rootView)
            setNormal()
            binding!!.confirmButton.setOnClickListener {
                // The dialog is dismissed before the callback runs, so work started by the
                // callback happens with the notice already closed.
                dismiss()
                callback?.invoke()
            }
        }
    }
}
