/*
 * Shows a permission notice with a single confirm button and returns control to the caller through
 * an optional callback. The constructor builds the view and binding, and updateMsg can change the
 * message text at any point after construction.
 */
package com.yl.watermarkcamera.dialog

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.yl.watermarkcamera.PermissionDialogBinding
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.app.BaseActivity

class PermissionDialog(
    context: Context, cancelable: Boolean,
    private val callback: (() -> Unit)?
) : BaseDialog(context) {
    private var mcontext: Context? = null
    private var binding: PermissionDialogBinding? = null

    init {
        setCancelable(cancelable)
        mcontext = context
        inflateView()
    }

    private fun inflateView() {
        // The context must be a BaseActivity, or this cast throws.
        val view = (mcontext as BaseActivity<*>).layoutInflater.inflate(R.layout.dialog_permission, null, false)
        // Binds the child views of the inflated layout, failing on the first one that is missing
        val confirmButton = ViewBindings.findChildViewById<TextView>(view, R.id.tv_agree)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_agree))
        val messageView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_message)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_message))
        val root = view as LinearLayout
        binding = PermissionDialogBinding(root, confirmButton, messageView)
        setContentView(root)
        setNormal()

        binding!!.confirmButton.setOnClickListener {
            // The dialog is dismissed before the callback runs; with a null callback the button
            // only closes it.
            dismiss()
            callback?.invoke()
        }
    }

    fun updateMsg(msg: String) {
        // Replaces the message text directly, with no spans and no change to visibility.
        binding!!.messageView.text = msg
    }
}
