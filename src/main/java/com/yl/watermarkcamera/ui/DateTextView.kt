/*
 * Shows the date as yyyy.MM.dd and refreshes it at each local midnight. A runnable posted on the
 * view's queue sets the text and then reposts itself for the next midnight. Attaching starts the
 * chain and detaching removes it. useDefaultTime(false) lets the chain end so a value from
 * updateSelectText stays; true resumes the live date.
 */
package com.yl.watermarkcamera.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/*
 * Description:日期控件
 */

class DateTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
    private var useDefaultTime = true// 是否自动显示当前日期

    // 同一个 Runnable 用于投递和移除定时更新
    private val updateRunnable = Runnable { this.updateDate() }

    init {
        updateDate()  // 初始化时设置当前时间
    }

    // 获取下一天零点的时间，用于更新日期
    private fun getNextDay(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }

    // 开始定时更新
    private fun startUpdatingDate() {
        val currentDate = Calendar.getInstance().time
        // At 18:00 the delay is 6 hours, which is 21,600,000 ms, so the next update falls exactly
        // at midnight.
        val nextDay = getNextDay(currentDate)

        // 计算距离下一天的毫秒数
        val delayMillis = nextDay.time - currentDate.time
        removeCallbacks(updateRunnable)
        postDelayed(updateRunnable, delayMillis)
    }

    // 停止定时更新
    private fun stopUpdatingDate() {
        removeCallbacks(updateRunnable)
    }

    // 更新日期时间
    private fun updateDate() {
        // When turned off, this returns before rescheduling, which ends the daily chain;
        // useDefaultTime(true) starts it again.
        if (!useDefaultTime) return
        val currentDate = Calendar.getInstance().time
        text = dateFormat.format(currentDate)
        startUpdatingDate()  // 每天更新一次
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts the chain even when useDefaultTime is false; the posted update then returns
        // without changing the text.
        startUpdatingDate()  // 当控件附加到窗口时开始定时更新
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopUpdatingDate()  // 当控件从窗口移除时停止定时更新
    }

    /**
     * The timestamp is in milliseconds. While useDefaultTime is true, the next midnight update
     * replaces it with today's date.
     */
    fun updateSelectText(timestamp: Long) {
        text = dateFormat.format(timestamp)
    }

    fun useDefaultTime(show: Boolean) {
        useDefaultTime = show
        // Turning it back on shows today's date at once and restarts the daily chain.
        if (show) updateDate()
    }
}
