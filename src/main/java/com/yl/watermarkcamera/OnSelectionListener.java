package com.yl.watermarkcamera;

/** Told the zero-based item a wheel has stopped on. */
public interface OnSelectionListener {
    void onItemSelected(int index);
}
