package com.yl.watermarkcamera;

import android.view.View;

import java.util.Date;

/** Gets the time confirmed in a {@link TimePicker} and the view it was opened for. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
