/*
 * Carries the five views of a dialog with a title, a message and two buttons as final fields, so
 * the code that shows it reaches them directly; it inflates and looks up nothing itself.
 */
package com.yl.watermarkcamera;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the title, message and two-button dialog.
 */
public final class NormalDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView leftButton;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final TextView rightButton;
    @NonNull
    public final TextView titleView;

    /**
     * Views are stored as given; the four TextViews share one type, so swapping two of them here
     * still compiles but binds the wrong view.
     */
    public NormalDialogBinding(@NonNull LinearLayout root, @NonNull TextView leftButton, @NonNull TextView messageView, @NonNull TextView rightButton, @NonNull TextView titleView) {
        this.root = root;
        this.leftButton = leftButton;
        this.messageView = messageView;
        this.rightButton = rightButton;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
