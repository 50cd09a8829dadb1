package com.yl.watermarkcamera;

import java.util.Date;

/** Gets the time on a {@link TimePicker}'s wheels each time they change. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
