/*
 * Reacts to a month being picked by recomputing the allowed day range in WheelDayState. It
 * compares the current year with the start and end years to decide whether the first or last month
 * caps the days. It then passes the chosen range and both month lists to updateDayCalendar and
 * finally notifies the wheel's callback if one is set.
 */
package com.yl.watermarkcamera;

import java.util.List;

/**
 * 数据变化处理，主要更新月份、天数 数据
 */
public final class OnSelectionHandler implements OnSelectionListener {

    public final WheelDayState wheel;
    public final List bigMonths;

    public final List littleMonths;

    public OnSelectionHandler(WheelDayState wheel, List bigMonths, List littleMonths) {
        this.wheel = wheel;
        this.bigMonths = bigMonths;
        this.littleMonths = littleMonths;
    }

    @Override
    public final void onItemSelected(int index) {
        int monthAtIndex, month;
        // Index is zero-based; this makes it a 1-based offset.
        monthAtIndex = index + 1;
        int startYear = wheel.startYear;
        int endYear = wheel.endYear;
        if (startYear == endYear) {//开始、结束是同一年
            // Counts from startMonth, e.g. startMonth 3 and index 2 give month 5.
            month = wheel.startMonth + monthAtIndex - 1;
            int startMonth = wheel.startMonth;
            int endMonth = wheel.endMonth;
            if (startMonth == endMonth) {
                //开始、结束是同一月
                //只能选择 startDay <--> endDay 之间
                WheelDayState.updateDayCalendar(wheel, wheel.currentYear, month, wheel.startDay, wheel.endDay,
                        bigMonths, littleMonths);
            } else if (startMonth == month) {
                // 31 is passed as the upper day even for shorter months; bigMonths and
                // littleMonths travel with it to updateDayCalendar.
                WheelDayState.updateDayCalendar(wheel, wheel.currentYear, month, wheel.startDay, 31, bigMonths,
                        littleMonths);
            } else if (endMonth == month) {
                WheelDayState.updateDayCalendar(wheel, wheel.currentYear, month, 1, wheel.endDay, bigMonths,
                        littleMonths);
            } else {
                WheelDayState.updateDayCalendar(wheel, wheel.currentYear, month, 1, 31, bigMonths, littleMonths);
            }
        } else if (wheel.currentYear == startYear) {
            month = wheel.startMonth + monthAtIndex - 1;
            if (month == wheel.startMonth) {
                WheelDayState.updateDayCalendar(wheel, wheel.currentYear, month, wheel.startDay, 31,
                        bigMonths, littleMonths);
            } else {
                WheelDayState.updateDayCalendar(wheel, wheel.currentYear, month, 1, 31, bigMonths,
                        littleMonths);
            }
        } else if (wheel.currentYear == endYear) {
            // In this branch the month passed on comes from monthPicker.getCurrentItem() + 1, not from
            // index.
            if (monthAtIndex == wheel.endMonth) {
                WheelDayState.updateDayCalendar(wheel, wheel.currentYear,
                        wheel.monthPicker.getCurrentItem() + 1, 1, this.wheel.endDay, bigMonths, littleMonths);
            } else {
                WheelDayState.updateDayCalendar(wheel, wheel.currentYear,
                        wheel.monthPicker.getCurrentItem() + 1, 1, 31, bigMonths, littleMonths);
            }
        } else {
            // In a year strictly between the bounds the index maps straight to a calendar month,
            // e.g. index 0 is month 1, with days 1 to 31 allowed.
            WheelDayState.updateDayCalendar(wheel, wheel.currentYear, monthAtIndex, 1, 31, bigMonths, littleMonths);
        }

        // Runs after every branch, so the callback fires only once the day range has been updated.
        if (wheel.callback != null) {
            ((WheelChangeHandler) wheel.callback).onChanged();
        }
    }
}
