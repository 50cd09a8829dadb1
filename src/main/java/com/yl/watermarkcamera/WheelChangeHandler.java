package com.yl.watermarkcamera;

/** Told after a wheel change has been applied to the other wheels. */
public interface WheelChangeHandler {
    void onChanged();
}
