/*
 * Holds the new folder dialog's views as public final fields from constructor arguments. getRoot
 * returns the LinearLayout type itself, so callers need no cast.
 */
package com.yl.watermarkcamera;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the new folder dialog.
 */
public final class NewFolderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final EditText editText;
    @NonNull
    public final FrameLayout clearButton;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView confirmButton;

    /**
     * cancelButton and confirmButton are both TextView, so swapping them still compiles but wires
     * the wrong buttons.
     */
    public NewFolderBinding(@NonNull LinearLayout root, @NonNull EditText editText, @NonNull FrameLayout clearButton, @NonNull TextView cancelButton, @NonNull TextView confirmButton) {
        this.root = root;
        this.editText = editText;
        this.clearButton = clearButton;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
