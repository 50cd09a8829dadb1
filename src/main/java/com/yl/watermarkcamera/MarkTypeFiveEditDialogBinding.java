package com.yl.watermarkcamera;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the type five edit dialog layout that the dialog keeps: the close button and
 * the content whose height it reports (the root itself).
 */
public final class MarkTypeFiveEditDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final FrameLayout flClose;
    @NonNull
    public final LinearLayout llContent;

    public MarkTypeFiveEditDialogBinding(@NonNull LinearLayout root, @NonNull FrameLayout flClose,
            @NonNull LinearLayout llContent) {
        this.root = root;
        this.flClose = flClose;
        this.llContent = llContent;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
