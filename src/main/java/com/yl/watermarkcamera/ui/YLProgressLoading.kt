/*
 * Builds a centered, lightly dimmed loading dialog from a fixed layout and style. Obtain it
 * through create, then call showLoading and hideLoading, which just show and dismiss it. Each
 * create call replaces the dialog held in mDialog.
 */
package com.yl.watermarkcamera.ui

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.Gravity

import com.yl.watermarkcamera.R

class YLProgressLoading private constructor(context: Context, theme: Int) : Dialog(context, theme) {

    companion object {
        private lateinit var mDialog: YLProgressLoading

        private var animDrawable: AnimationDrawable? = null

        fun create(context: Context): YLProgressLoading {
            mDialog = YLProgressLoading(context, R.style.CustomProgressDialogStyle)
            mDialog.setContentView(R.layout.dialog_progress_loading)
            mDialog.setCancelable(true)
            mDialog.setCanceledOnTouchOutside(false)
            // Back press cancels the dialog but outside touches do not. The attributes are written
            // back so that the 0.2 dim takes effect.
            mDialog.window!!.attributes.gravity = Gravity.CENTER
            val lp = mDialog.window!!.attributes
            lp.dimAmount = 0.2f
            mDialog.window!!.attributes = lp
            return mDialog
        }

    }

    fun showLoading() {
        show()
    }

    fun hideLoading() {
        dismiss()
    }

}
