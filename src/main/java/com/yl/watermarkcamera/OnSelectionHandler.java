package com.yl.watermarkcamera;

import java.util.List;

/**
 * 数据变化处理，主要更新月份、天数 数据
 */
public final class OnSelectionHandler implements OnSelectionListener {

    public final WheelDayState wheel;
    public final List dayList;

    public final List monthList;

    public OnSelectionHandler(WheelDayState wheel, List dayList, List monthList) {
        this.wheel = wheel;
        this.dayList = dayList;
        this.monthList = monthList;
    }

    /**
     * Rebuilds the day list for the month chosen at zero-based index, limits the days to the
     * configured start and end dates, then notifies the change callback.
     */
    @Override
    public final void onItemSelected(int index) {
        int monthAtIndex, month;
        monthAtIndex = index + 1;
        int startYear = wheel.startYear;
        int endYear = wheel.endYear;
        if (startYear == endYear) {//开始、结束是同一年
            // Months are counted from startMonth here. For example, startMonth 3 and index 2 give
            // month 5.
            month = wheel.startMonth + monthAtIndex - 1;
            int startMonth = wheel.startMonth;
            int endMonth = wheel.endMonth;
            if (startMonth == endMonth) {
                //开始、结束是同一月
                //只能选择 startDay <--> endDay 之间
                WheelDayState.updateDayCalendar(wheel, wheel.currentMonth, month, wheel.startDay, wheel.endDay,
                        dayList, monthList);
            } else if (startMonth == month) {
                // Only the lower bound is clipped to startDay here. The upper bound of 31 is
                // passed for every month that does not end the range.
                WheelDayState.updateDayCalendar(wheel, wheel.currentMonth, month, wheel.startDay, 31, dayList,
                        monthList);
            } else if (endMonth == month) {
                WheelDayState.updateDayCalendar(wheel, wheel.currentMonth, month, 1, wheel.endDay, dayList,
                        monthList);
            } else {
                WheelDayState.updateDayCalendar(wheel, wheel.currentMonth, month, 1, 31, dayList, monthList);
            }
        } else if (wheel.currentMonth == startYear) {
            month = wheel.startMonth + monthAtIndex - 1;
            if (month == wheel.startMonth) {
                WheelDayState.updateDayCalendar(wheel, wheel.currentMonth, month, wheel.startDay, 31,
                        dayList, monthList);
            } else {
                WheelDayState.updateDayCalendar(wheel, wheel.currentMonth, month, 1, 31, dayList,
                        monthList);
            }
        } else if (wheel.currentMonth == endYear) {
            // In this branch the month passed on comes from picker.getCurrentItem() + 1, not from
            // index.
            if (monthAtIndex == wheel.endMonth) {
                WheelDayState.updateDayCalendar(wheel, wheel.currentMonth,
                        wheel.picker.getCurrentItem() + 1, 1, this.wheel.endDay, dayList, monthList);
            } else {
                WheelDayState.updateDayCalendar(wheel, wheel.currentMonth,
                        wheel.picker.getCurrentItem() + 1, 1, 31, dayList, monthList);
            }
        } else {
            WheelDayState.updateDayCalendar(wheel, wheel.currentMonth, monthAtIndex, 1, 31, dayList, monthList);
        }

        // The callback is cast to WheelChangeHandler, so any other callback type throws
        // ClassCastException.
        if (wheel.callback != null) {
            ((WheelChangeHandler) wheel.callback).onChanged();
        }
    }
}
