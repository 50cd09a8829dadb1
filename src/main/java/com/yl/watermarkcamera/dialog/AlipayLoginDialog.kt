/*
 * Shows a cancelable-or-not dialog with a close icon and a confirm text, bound by hand from
 * dialog_alipay_login. Inflation runs in the constructor, so a layout missing either view fails
 * when the dialog is created. Confirming closes the dialog and then passes the clicked view to the
 * optional callback.
 */
package com.yl.watermarkcamera.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.yl.watermarkcamera.AlipayLoginDialogBinding
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.app.BaseActivity

class AlipayLoginDialog(context: Context, cancelable: Boolean, private val callback: ((view: View) -> Unit)?) : BaseDialog(context) {

    private var mcontext = context

    private var binding: AlipayLoginDialogBinding? = null

    private var autoDismiss = true

    init {
        setCancelable(cancelable)
        inflateView()
    }

    private fun inflateView() {
        // The context must be a BaseActivity; any other Context makes this cast throw a
        // ClassCastException.
        val view = (mcontext as BaseActivity<*>).layoutInflater.inflate(R.layout.dialog_alipay_login, null, false)
        // id always holds the view being looked up, so the exception below names the first view
        // that is missing.
        var id = R.id.iv_circle_close
        val closeView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_circle_close)
        if (closeView != null) {
            id = R.id.tv_alipay_login
            val confirmView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_alipay_login)
            if (confirmView != null) {
                val root = view as FrameLayout
                binding = AlipayLoginDialogBinding(root, closeView, confirmView)
                setContentView(root)
                setNormal()
                binding!!.ivClose.setOnClickListener { dismiss() }
                binding!!.tvConfirm.setOnClickListener {
                    // The dialog is dismissed before the callback runs, so the callback sees it
                    // already closed.
                    dismiss()
                    callback?.invoke(it)
                }
                return
            }
        }
        // Reached only when a required child view was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

}
