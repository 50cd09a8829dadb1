package com.yl.watermarkcamera.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Calendar

class TimeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    private val timeHandler = Handler(Looper.getMainLooper())

    /**
     * Reposts itself every second while useDefaultTime is true. Once it is false, it returns
     * without reposting, so setting it true again does not restart the loop until the view is
     * reattached.
     */
    private val updateTimeRunnable = object : Runnable {
        override fun run() {
            if (!useDefaultTime) return
            val date = Calendar.getInstance().time
            val is24HourFormat = DateFormat.is24HourFormat(context)
            // "hh" is 12-hour with no AM/PM marker, so 14:05 shows as 02:05.
            text = DateFormat.format(if (is24HourFormat) "HH:mm" else "hh:mm", date)
            timeHandler.postDelayed(this, 1000)
        }
    }

    private fun startUpdatingTime() {

        timeHandler.post(updateTimeRunnable)
    }


    private fun stopUpdatingTime() {
        // Removing the callback on detach stops the handler from keeping the view alive after it
        // leaves the window.
        timeHandler.removeCallbacks(updateTimeRunnable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startUpdatingTime()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopUpdatingTime()
    }

    /**
     * time is in epoch millis. Call useDefaultTime(false) first, or the next tick overwrites this
     * within a second.
     */
    fun updateSelectText(time: Long) {
        val is24HourFormat = DateFormat.is24HourFormat(context)

        text = DateFormat.format(if (is24HourFormat) "HH:mm" else "hh:mm", time)
    }

    private var useDefaultTime = true
    fun useDefaultTime(useDefaultTime: Boolean) {
        this.useDefaultTime = useDefaultTime
    }
}
