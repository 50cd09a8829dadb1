package com.yl.watermarkcamera.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.yl.watermarkcamera.AlipayLoginDialogBinding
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
        // Inflated without a parent, so the root's XML layout params are ignored; setContentView
        // places it.
        val view = (mcontext as BaseActivity<*>).layoutInflater.inflate(2131427385, null, false)
        // id always holds the view being looked up, so the exception names the first one missing.
        var id = 2131231042
        val closeView = ViewBindings.findChildViewById<ImageView>(view, 2131231042)
        if (closeView != null) {
            id = 2131231436
            val confirmView = ViewBindings.findChildViewById<TextView>(view, 2131231436)
            if (confirmView != null) {
                val root = view as FrameLayout
                binding = AlipayLoginDialogBinding(root, closeView, confirmView)
                setContentView(root)
                setNormal()
                binding!!.ivClose.setOnClickListener { dismiss() }
                binding!!.tvConfirm.setOnClickListener {
                    // Dismisses before the callback, so the callback runs with the dialog already
                    // closing.
                    dismiss()
                    callback?.invoke(it)
                }
                return
            }
        }
        // Reached only when a required child is absent from the layout.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

}
