/*
 * Abstract dialog base for permission prompts: each subclass supplies the positive button, an
 * optional negative button and the list of permissions it asks for. The three constructors simply
 * forward to the matching Dialog constructors.
 */
package com.yl.watermarkcamera;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public abstract class BasePermissionDialog extends Dialog {
    /**
     * May return null when the prompt has no negative button, so callers must check before using
     * it.
     */
    @Nullable
    public abstract View getNegativeButton();

    @NonNull
    public abstract List<String> getPermissionsToRequest();

    @NonNull
    public abstract View getPositiveButton();

    public BasePermissionDialog(@NonNull Context context) {
        super(context);
    }

    public BasePermissionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public BasePermissionDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener onCancelListener) {
        super(context, cancelable, onCancelListener);
    }
}
