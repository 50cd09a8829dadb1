package com.yl.watermarkcamera;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

/** What a {@link TimePicker} shows and whom it tells. */
public final class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public View.OnClickListener cancelListener;
    /** Which wheels show: year, month, day, hour, minute, second. */
    public boolean[] type = {true, true, true, false, false, false};
    public boolean isDialog;
    public boolean cyclic;
    /** Kept for the wheel's look; the platform wheel draws its own items. */
    public int itemsVisibleCount = 7;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isAlphaGradient;
    /** The time the wheels open at; now when null. */
    public Calendar date;
    /** Where a picker that is not a dialog is added. */
    public ViewGroup decorView;
}
