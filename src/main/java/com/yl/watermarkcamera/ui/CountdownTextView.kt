/*
 * Counts down whole seconds in its text, once per second, and becomes visible when started. When
 * the timer ends it calls the listener, then hides itself through stopCountdown. stopCountdown
 * also clears the listener, so the listener must be set again before each countdown whose end
 * should be reported.
 */
package com.yl.watermarkcamera.ui

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/*
 * Description:倒计时 TextView
 */
class CountdownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(
    context, attrs, defStyleAttr
) {

    private var countDownTimer: CountDownTimer? = null
    var isCountingDown: Boolean = false
        private set
    private var countdownFinishedListener: OnCountdownFinishedListener? = null

    // 定义回调接口
    interface OnCountdownFinishedListener {
        fun onCountdownFinished()
    }

    // 设置回调
    fun setOnCountdownFinishedListener(listener: OnCountdownFinishedListener) {
        this.countdownFinishedListener = listener
    }

    /**
     * 开始倒计时
     * @param second  倒计时秒数
     */
    fun startCountdown(second: Long) {
        visibility = VISIBLE
        // Cancelling the old timer keeps it from writing over the new countdown.
        if (isCountingDown) {
            countDownTimer?.cancel()
        }

        countDownTimer = object : CountDownTimer(second * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // For second = 5: a tick at 4000 ms left gives 5 − (5000 − 4000) / 1000 = 4.
                // Integer division drops partial seconds.
                val secondsRemaining = second - (second * 1000 - millisUntilFinished) / 1000
                text = secondsRemaining.toString() // 更新倒计时文本
            }

            override fun onFinish() {
                isCountingDown = false
                countdownFinishedListener?.onCountdownFinished()
                stopCountdown()
            }
        }.start()
        isCountingDown = true
    }

    /**
     * 停止倒计时
     */
    fun stopCountdown() {
        countDownTimer?.cancel()
        isCountingDown = false
        visibility = GONE
        countdownFinishedListener = null
    }
}
