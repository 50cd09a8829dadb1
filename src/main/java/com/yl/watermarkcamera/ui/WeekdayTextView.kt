/*
 * Shows the full weekday name for the current day, set once on attach, or for a chosen
 * epoch-millisecond time through updateSelectText; it does not roll over by itself at midnight.
 */
package com.yl.watermarkcamera.ui

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Calendar

class WeekdayTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val date = Calendar.getInstance().time
        text = DateFormat.format("EEEE", date)
    }

    fun updateSelectText(time: Long) {
        // "EEEE" formats the full weekday name in the device locale, for example Monday.
        text = DateFormat.format("EEEE", time)
    }
}
