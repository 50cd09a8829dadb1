/*
 * Carries the root, the confirm button and the message view of a permission dialog as final
 * fields; it inflates and looks up nothing, so its caller supplies every view.
 */
package com.yl.watermarkcamera;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the permission explanation dialog.
 */
public final class PermissionDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final TextView messageView;

    /**
     * confirmButton and messageView are both TextViews, so only their position keeps them apart.
     */
    public PermissionDialogBinding(@NonNull LinearLayout root, @NonNull TextView confirmButton, @NonNull TextView messageView) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
