/*
 * Shows a clock label. While the view is attached and default mode is on, a runnable on a
 * main-looper Handler rewrites the text each second as hours and minutes. It uses 24-hour or
 * 12-hour form to match the system setting. Turning default mode off lets a fixed time from
 * updateSelectText stay on screen, and detaching removes the queued runnable.
 */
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
     * without reposting; useDefaultTime(true) starts it again.
     */
    private val updateTimeRunnable = object : Runnable {
        override fun run() {
            if (!useDefaultTime) return
            val date = Calendar.getInstance().time
            // The setting is read on every tick, so a change to the system's 24-hour choice shows
            // within a second.
            val is24HourFormat = DateFormat.is24HourFormat(context)
            text = DateFormat.format(if (is24HourFormat) "HH:mm" else "hh:mm a", date)
            timeHandler.postDelayed(this, 1000)
        }
    }

    private fun startUpdatingTime() {
        // Removing first keeps at most one copy queued; repeated starts would otherwise run
        // parallel loops.
        timeHandler.removeCallbacks(updateTimeRunnable)
        timeHandler.post(updateTimeRunnable)
    }


    private fun stopUpdatingTime() {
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

    fun updateSelectText(time: Long) {
        val is24HourFormat = DateFormat.is24HourFormat(context)

        // time is in epoch milliseconds; in 12-hour mode 14:05 shows as 02:05 plus the locale's PM
        // marker. Call useDefaultTime(false) first, or the next tick overwrites this text.
        text = DateFormat.format(if (is24HourFormat) "HH:mm" else "hh:mm a", time)
    }

    private var useDefaultTime = true
    /**
     * Passing false leaves the pending callback queued; the runnable then sees the flag and stops
     * on its own.
     */
    fun useDefaultTime(useDefaultTime: Boolean) {
        this.useDefaultTime = useDefaultTime
        if (useDefaultTime) startUpdatingTime()
    }
}
