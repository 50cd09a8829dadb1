/*
 * Builds a time picker from six platform number wheels under a cancel and confirm row, shown in a
 * dialog or added to a caller's decor view. The constructor builds the views and gives each wheel
 * its range and listener, and setTime then places the wheels on a time. A change of year or month
 * goes through OnSelectionHandler by way of a shared WheelDayState, while the other wheels report
 * straight to onChanged; confirm reads all six wheels into a Date.
 */
package com.yl.watermarkcamera;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yl.watermarkcamera.dialog.BaseDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A time picker on platform wheels: year, month, day, hour, minute and second, each shown as
 * {@link PickerOptions#type} says, with cancel and confirm above them. Confirm hands the wheels'
 * time to {@link PickerOptions#timeSelectListener}; cancel hands back nothing.
 */
public final class TimePicker implements WheelChangeHandler {
    /**
     * Months are kept as strings because WheelDayState.updateDayCalendar tests them with
     * String.valueOf(month); a month in neither list, which leaves only 2, is treated as February.
     */
    private static final List<String> BIG_MONTHS = Arrays.asList("1", "3", "5", "7", "8", "10", "12");
    private static final List<String> LITTLE_MONTHS = Arrays.asList("4", "6", "9", "11");

    public final PickerOptions pickerOptions;
    /** Holds {@link #rootView} when the options ask for a dialog, else null. */
    public final Dialog dialog;
    public final FrameLayout rootView;
    public final LinearLayout contentContainer;
    public final Animation inAnim;
    /** The view handed back with the confirmed time. */
    public View clickView;
    /** True while {@link #rootView} is added to the decor view. */
    public boolean showing;

    /**
     * Shared state that monthHandler reads; the constructor fills in its wheels and callback, and
     * the year listener keeps currentYear current.
     */
    private final WheelDayState wheelDay = new WheelDayState();
    private final WheelDayState.Wheel[] wheels = new WheelDayState.Wheel[6];
    private final OnSelectionHandler monthHandler;

    public TimePicker(PickerOptions options) {
        pickerOptions = options;
        Context context = options.context;
        rootView = new FrameLayout(context);
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button(context, R.string.cancel, Gravity.START, v -> {
            if (options.cancelListener != null) {
                options.cancelListener.onClick(v);
            }
            dismiss();
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // The time is read before the picker closes; clickView goes out as last set, or null if it
        // was never set.
        buttons.addView(button(context, R.string.confirm, Gravity.END, v -> {
            if (options.timeSelectListener != null) {
                options.timeSelectListener.onTimeSelect(getTime(), clickView);
            }
            dismiss();
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        contentContainer.addView(buttons);

        LinearLayout wheelRow = new LinearLayout(context);
        // The year range comes from WheelDayState, 1900 to 2100 by default; the day wheel starts
        // at 1 to 31 and is narrowed per month later.
        int[][] ranges = {{wheelDay.startYear, wheelDay.endYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < wheels.length; i++) {
            WheelDayState.Wheel wheel = new WheelDayState.Wheel(context);
            wheel.setMinValue(ranges[i][0]);
            wheel.setMaxValue(ranges[i][1]);
            wheel.setWrapSelectorWheel(options.cyclic);
            // A hidden wheel still holds a value and getTime reads all six, so a wheel switched
            // off by type contributes whatever setTime put on it.
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        contentContainer.addView(wheelRow);

        // wheelDay points at the same month and day wheel objects that getTime reads, so a limit
        // set on the day wheel shows up in the confirmed time.
        wheelDay.monthPicker = wheels[1];
        wheelDay.dayPicker = wheels[2];
        wheelDay.callback = this;
        monthHandler = new OnSelectionHandler(wheelDay, BIG_MONTHS, LITTLE_MONTHS);
        // A new year or month limits the days; the other wheels only report the change.
        wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> {
            // currentYear is updated before monthHandler runs, so the handler reads the year just
            // chosen.
            wheelDay.currentYear = newVal;
            // The handler gets the month's zero-based item, not its value: month 3 on a wheel
            // starting at 1 arrives as 2.
            monthHandler.onItemSelected(wheels[1].getCurrentItem());
        });
        wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> monthHandler.onItemSelected(wheels[1].getCurrentItem()));
        for (int i = 2; i < wheels.length; i++) {
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> onChanged());
        }

        inAnim = AnimationUtils.loadAnimation(context, R.anim.picker_slide_in_bottom);
        if (options.isDialog) {
            BaseDialog baseDialog = new BaseDialog(context);
            baseDialog.setContentView(rootView);
            baseDialog.setFullScreenWidthWithBottom();
            dialog = baseDialog;
        } else {
            dialog = null;
        }
    }

    private static TextView button(Context context, int textId, int gravity, View.OnClickListener listener) {
        TextView button = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setGravity(gravity);
        button.setText(textId);
        button.setOnClickListener(listener);
        return button;
    }

    /** Puts the wheels on {@link PickerOptions#date}, or on now when it is null. */
    public void setTime() {
        Calendar calendar = pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        wheelDay.currentYear = year;
        wheels[0].setValue(year);
        wheels[1].setValue(month);
        // Days are limited before the day is set, so a day such as 31 is not held back by a
        // shorter month left on the wheel; NumberPicker.setValue fires no value-change listener,
        // so placing the wheels reports nothing.
        WheelDayState.updateDayCalendar(wheelDay, year, month, 1, 31, BIG_MONTHS, LITTLE_MONTHS);
        wheels[2].setValue(calendar.get(Calendar.DAY_OF_MONTH));
        wheels[3].setValue(calendar.get(Calendar.HOUR_OF_DAY));
        wheels[4].setValue(calendar.get(Calendar.MINUTE));
        wheels[5].setValue(calendar.get(Calendar.SECOND));
    }

    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current milliseconds and all other fields, so the Date comes only from
        // the wheels, exact to the second. The month goes back to zero-based: wheels reading month
        // 3, day 5 and hour 14 give Calendar month 2, the 5th at 14:00 in the default time zone.
        calendar.clear();
        calendar.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        return calendar.getTime();
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (showing) {
            pickerOptions.decorView.removeView(rootView);
            showing = false;
        }
    }

    @Override
    public void onChanged() {
        if (pickerOptions.timeSelectChangeListener != null) {
            pickerOptions.timeSelectChangeListener.onTimeSelectChanged(getTime());
        }
    }
}
