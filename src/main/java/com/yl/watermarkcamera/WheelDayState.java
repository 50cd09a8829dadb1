package com.yl.watermarkcamera;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.List;

/**
 * The date range of a {@link TimePicker} and its month and day wheels, as
 * {@link OnSelectionHandler} reads them when the month wheel moves.
 */
public final class WheelDayState {
    public int startYear = 1900;
    public int endYear = 2100;
    public int startMonth = 1;
    public int endMonth = 12;
    public int startDay = 1;
    public int endDay = 31;
    /** The year on the year wheel. */
    public int currentYear;
    /** The month wheel. */
    public Wheel monthPicker;
    public Wheel dayPicker;
    /** A {@link WheelChangeHandler}, told after the days are limited. */
    public Object callback;

    /**
     * Lets the day wheel run from startDay to endDay, but not past the last day of month in year;
     * bigMonths have 31 days, littleMonths 30, and February 28 or 29. The wheel keeps its day when
     * it still fits, else it takes the nearest bound.
     */
    public static void updateDayCalendar(WheelDayState wheel, int year, int month, int startDay, int endDay,
                                         List bigMonths, List littleMonths) {
        int lastDay;
        if (bigMonths.contains(String.valueOf(month))) {
            lastDay = 31;
        } else if (littleMonths.contains(String.valueOf(month))) {
            lastDay = 30;
        } else if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
            lastDay = 29;
        } else {
            lastDay = 28;
        }
        wheel.dayPicker.setMinValue(startDay);
        wheel.dayPicker.setMaxValue(Math.min(endDay, lastDay));
    }

    /** A platform number wheel that also tells its zero-based item. */
    public static final class Wheel extends NumberPicker {
        public Wheel(Context context) {
            super(context);
        }

        public int getCurrentItem() {
            return getValue() - getMinValue();
        }
    }
}
