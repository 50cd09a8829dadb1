/*
 * Groups the three views of the Alipay login dialog, a close icon and a confirm text under a
 * FrameLayout root, from views already found.
 */
package com.yl.watermarkcamera;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the Alipay login dialog.
 */
public final class AlipayLoginDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvConfirm;

    /**
     * Stores the views as given; getRoot returns the root with its FrameLayout type.
     */
    public AlipayLoginDialogBinding(@NonNull FrameLayout root, @NonNull ImageView ivClose, @NonNull TextView tvConfirm) {
        this.root = root;
        this.ivClose = ivClose;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }
}
