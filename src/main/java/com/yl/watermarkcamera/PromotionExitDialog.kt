package com.yl.watermarkcamera

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView

/** The one-time offer dialog of the subscription screen: confirm buys it, cancel leaves. */
class PromotionExitDialog(activity: Activity) : Dialog(activity, R.style.PromotionDialogStyle) {

    var countDownTimer: PromotionCountDownTimer? = null

    var onConfirmClick: (() -> Unit)? = null

    var onCancelClick: (() -> Unit)? = null

    val contentView: View

    val countDownText: TextView

    /** The offer's price line, which the subscription screen writes. */
    val priceText: TextView

    init {
        setContentView(R.layout.dialog_promotion_exit)
        setCanceledOnTouchOutside(false)
        contentView = findViewById(R.id.ll_promotion_content)
        countDownText = findViewById(R.id.tv_promotion_count_down)
        priceText = findViewById(R.id.tv_promotion_price)
        findViewById<View>(R.id.tv_promotion_confirm).setOnClickListener { onConfirmClick?.invoke() }
        findViewById<View>(R.id.tv_promotion_cancel).setOnClickListener { onCancelClick?.invoke() }
    }
}
