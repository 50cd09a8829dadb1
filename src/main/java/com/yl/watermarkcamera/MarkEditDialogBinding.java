/*
 * Carries the text editor dialog's views as public final fields. The constructor only stores what
 * the caller passes and does no lookup, so each view must be handed in parameter order. The
 * @NonNull marks are lint hints, not runtime checks, so a null argument is stored as it is.
 */
package com.yl.watermarkcamera;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Holds the views of the text editor dialog's layout. */
public final class MarkEditDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final FrameLayout flClose;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvTitle;

    /**
     * The last three parameters are all TextView, so swapping count, confirm and title still
     * compiles but binds the wrong views.
     */
    public MarkEditDialogBinding(@NonNull LinearLayout root, @NonNull EditText etContent, @NonNull FrameLayout flClose,
                                 @NonNull TextView tvCount, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
        this.root = root;
        this.etContent = etContent;
        this.flClose = flClose;
        this.tvCount = tvCount;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
