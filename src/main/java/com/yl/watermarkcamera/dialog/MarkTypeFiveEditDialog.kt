/*
 * Bottom-docked, full-width edit dialog for the type-five watermark, with no dimming behind it.
 * The constructor checks that the remark, save and time views exist, but it binds only the close
 * container and the root. Tapping close dismisses the dialog. height() reports the height of the
 * whole layout.
 */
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
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.ui.CustomDateTextView

class MarkTypeFiveEditDialog(private val activity: Activity, cancelable: Boolean) : BaseWaterMarkEditDialog(activity) {

    private var binding: MarkTypeFiveEditDialogBinding? = null

    init {
        setCancelable(cancelable)
        // Clearing the dim flag leaves the content behind the dialog at full brightness.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        inflateView()
    }

    private fun inflateView() {
        val view = activity.layoutInflater.inflate(R.layout.dialog_mark_type_five_edit, null, false)
        var id = R.id.fl_close
        val closeLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_close)
        if (closeLayout != null) {
            id = R.id.iv_close
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_close) != null) {
                id = R.id.iv_remark
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_remark) != null) {
                    // The root is cast before the remaining checks. A root that is not a
                    // LinearLayout throws ClassCastException, not the missing-view exception.
                    val root = view as LinearLayout
                    id = R.id.ll_remark
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_remark) != null) {
                        id = R.id.tv_remark
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_remark) != null) {
                            id = R.id.tv_save
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_save) != null) {
                                id = R.id.tv_time
                                if (ViewBindings.findChildViewById<CustomDateTextView>(view, R.id.tv_time) != null) {
                                    // The root is passed as both the root and llContent, so
                                    // height() measures the whole dialog layout.
                                    binding = MarkTypeFiveEditDialogBinding(root, closeLayout, root)
                                    setContentView(root)
                                    binding!!.flClose.setOnClickListener { dismiss() }
                                    setFullScreenWidthWithBottom()
                                    // initData has an empty body, so the dialog starts with no
                                    // data filled in.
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
        // Before the first layout pass, the view height is 0.
        return binding!!.llContent.height
    }

}
