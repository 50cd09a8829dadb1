/*
 * Carries the root and the confirm button of the storage permission dialog as final fields; the
 * caller inflates the layout and passes both views in.
 */
package com.yl.watermarkcamera;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the storage permission dialog.
 */
public final class StoragePermissionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView confirmButton;

    public StoragePermissionBinding(@NonNull LinearLayout root, @NonNull TextView confirmButton) {
        this.root = root;
        this.confirmButton = confirmButton;
    }

    /**
     * Returns the root as given, typed as LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
