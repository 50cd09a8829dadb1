package com.yl.watermarkcamera

import android.os.CountDownTimer

/** Shows the time left of the exit offer in [dialog], as HH:MM:SS, each second. */
class PromotionCountDownTimer(private val dialog: PromotionExitDialog, millisInFuture: Long) :
    CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        show(millisUntilFinished)
    }

    override fun onFinish() {
        show(0)
    }

    private fun show(millis: Long) {
        val left = "%02d:%02d:%02d".format(millis / 3_600_000, millis / 60_000 % 60, millis / 1000 % 60)
        dialog.countDownText.text = dialog.context.getString(R.string.promotion_exit_count_down, left)
    }
}
