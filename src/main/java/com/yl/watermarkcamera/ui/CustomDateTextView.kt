/*
 * Shows the current date, weekday and time, using a 12- or 24-hour pattern picked from the system
 * setting at construction. Each update reposts the same runnable through the view's own queue for
 * the start of the next minute. Attaching starts the chain and detaching removes it.
 * useDefaultTime(false) lets the refresh end, so a value from updateSelectText stays; true shows
 * the live time again.
 */
package com.yl.watermarkcamera.ui

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 自定义日期控件,支持默认展示时间或者选择时间
 */
class CustomDateTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val dateFormat: SimpleDateFormat
    private val is24HourFormat: Boolean
    private var useDefaultTime = true// 是否自动显示当前时间

    // 同一个 Runnable 用于投递和移除定时更新
    private val updateRunnable = Runnable { this.updateDateTime() }

    init {
        // The setting is read only once, so a later system change does not alter this view's
        // pattern.
        is24HourFormat = DateFormat.is24HourFormat(context)

        if (is24HourFormat) {
            dateFormat = SimpleDateFormat("yyyy.MM.dd EEEE HH:mm", Locale.getDefault())
        } else {
            dateFormat = SimpleDateFormat("yyyy.MM.dd EEEE hh:mm a", Locale.getDefault())
        }

        updateDateTime()  // 初始化时设置当前时间
    }

    // 获取下一分钟的时间，用于更新时间
    private fun getNextMinute(date: Date): Date {
        // Rounds up to the next whole minute: 10:15:42.300 becomes 10:16:00.000.
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.MINUTE, 1)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }

    // 开始定时更新
    private fun startUpdatingDateTime() {
        val currentDate = Calendar.getInstance().time
        // For that example the delay is 17,700 ms, so the next update lands on the minute
        // boundary.
        val nextMinute = getNextMinute(currentDate)

        // 计算距离下一分钟的毫秒数
        val delayMillis = nextMinute.time - currentDate.time
        removeCallbacks(updateRunnable)
        postDelayed(updateRunnable, delayMillis)
    }

    // 停止定时更新
    private fun stopUpdatingDateTime() {
        removeCallbacks(updateRunnable)
    }

    // 更新日期时间
    private fun updateDateTime() {
        // When turned off, this returns before rescheduling, which ends the periodic chain;
        // useDefaultTime(true) starts it again.
        if (!useDefaultTime) return
        val currentDate = Calendar.getInstance().time
        text = dateFormat.format(currentDate)
        startUpdatingDateTime()  // 每分钟更新一次
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts the chain even when useDefaultTime is false; the posted update then returns
        // without touching the text.
        startUpdatingDateTime()  // 当控件附加到窗口时开始定时更新
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopUpdatingDateTime()  // 当控件从窗口移除时停止定时更新
    }

    /**
     * Formats a millisecond timestamp with the same pattern. While useDefaultTime is true, the
     * next minute tick overwrites it.
     */
    fun updateSelectText(timestamp: Long) {
        text = dateFormat.format(timestamp)
    }

    fun useDefaultTime(show: Boolean) {
        useDefaultTime = show
        if (show) updateDateTime()
    }
}
