package com.yl.watermarkcamera.dialog

import android.app.Activity
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import com.yl.watermarkcamera.MarkTypeFiveEditDialogBinding
import com.yl.watermarkcamera.ui.CustomDateTextView

class MarkTypeFiveEditDialog(private val activity: Activity, cancelable: Boolean) : BaseWaterMarkEditDialog(activity) {

    private var binding: MarkTypeFiveEditDialogBinding? = null

    init {
        setCancelable(cancelable)
        // The screen behind this dialog stays undimmed.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        inflateView()
    }

    private fun inflateView() {
        val view = activity.layoutInflater.inflate(2131427387, null, false)
        // id tracks the view being checked, so the exception names the first one missing.
        var id = 2131230941
        val closeLayout = ViewBindings.findChildViewById<FrameLayout>(view, 2131230941)
        if (closeLayout != null) {
            id = 2131231044
            // Several children are checked only for presence; the binding stores just the close
            // layout and the root.
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131231044) != null) {
                id = 2131231069
                if (ViewBindings.findChildViewById<ImageView>(view, 2131231069) != null) {
                    val root = view as LinearLayout
                    id = 2131231136
                    if (ViewBindings.findChildViewById<LinearLayout>(view, 2131231136) != null) {
                        id = 2131231489
                        if (ViewBindings.findChildViewById<TextView>(view, 2131231489) != null) {
                            id = 2131231490
                            if (ViewBindings.findChildViewById<TextView>(view, 2131231490) != null) {
                                id = 2131231495
                                if (ViewBindings.findChildViewById<CustomDateTextView>(view, 2131231495) != null) {
                                    // Root is passed twice, serving as both the binding root and
                                    // llContent, so height() measures the whole dialog.
                                    binding = MarkTypeFiveEditDialogBinding(root, closeLayout, root)
                                    setContentView(root)
                                    binding!!.flClose.setOnClickListener { dismiss() }
                                    // Sized after setContentView, once the content is in place.
                                    setFullScreenWidthWithBottom()
                                    initData()
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    private fun initData() {
    }

    override fun height(): Int {
        // Returns 0 until layout has run; binding is always set here, because a failed inflation
        // throws from the constructor.
        return binding!!.llContent.height
    }

}
