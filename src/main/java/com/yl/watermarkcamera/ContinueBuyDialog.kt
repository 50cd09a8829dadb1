/*
 * Lays out dialog_continue_buy and wires its two buttons as soon as the dialog is constructed.
 */
package com.yl.watermarkcamera

import android.app.Activity
import android.app.Dialog
import android.view.View

/** Asks for the auto-renewal agreement before paying: confirm runs [onConfirmClick]. */
class ContinueBuyDialog(activity: Activity) : Dialog(activity, R.style.PromotionDialogStyle) {

    var onConfirmClick: (() -> Unit)? = null

    init {
        setContentView(R.layout.dialog_continue_buy)
        findViewById<View>(R.id.tv_continue_cancel).setOnClickListener { dismiss() }
        // Confirm does not dismiss the dialog, which leaves that to the callback; with no callback
        // set, a tap does nothing.
        findViewById<View>(R.id.tv_continue_confirm).setOnClickListener { onConfirmClick?.invoke() }
    }
}
