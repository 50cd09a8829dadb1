/*
 * Checks that the time picker opened from MarkTypeOneEditDialog's time row limits the day wheel by
 * year and month, leap years included.
 */
package com.yl.watermarkcamera.dialog

import com.yl.watermarkcamera.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimePickerTest {

    @Test
    fun theYearAndTheMonthLimitTheDays() {
        MarkTypeOneEditDialog(hostActivity(), true, null).apply { show() }.click(R.id.ll_time)
        val (year, month, day) = latestPickerWheels()
        scroll(year, 2023)
        scroll(month, 1)
        scroll(day, 31)
        // Expected ends: 2023 February 28, 2024 February 29, April 30, May 31, 1900 February 28 (a
        // century year not divisible by 400), 2000 February 29 (divisible by 400), 2100 February
        // 28.
        val lastDays = listOf(2023 to 2, 2024 to 2, 2024 to 4, 2024 to 5, 1900 to 2, 2000 to 2, 2100 to 2).map { (y, m) ->
            scroll(year, y)
            scroll(month, m)
            day.maxValue
        }
        assertEquals(listOf(28, 29, 30, 31, 28, 29, 28), lastDays)
        // The day set to 31 was cut down by the shorter months and stays at 28 once March allows
        // 31 again, so the picker does not restore it.
        scroll(month, 3)
        assertEquals(28, day.value)
    }
}
