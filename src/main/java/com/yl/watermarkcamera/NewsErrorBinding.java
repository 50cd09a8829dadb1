/*
 * Holds the error page's root, its errorLayout and retryText as public final fields from
 * constructor arguments. The notices screen reaches the retry text through
 * NewsActivityBinding.errorView.
 */
package com.yl.watermarkcamera;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the error page of the notices screen and its retry text.
 */
public final class NewsErrorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout errorLayout;
    @NonNull
    public final TextView retryText;

    /**
     * root and errorLayout share one type, so only the caller ensures they are passed in this
     * order.
     */
    public NewsErrorBinding(@NonNull LinearLayout root, @NonNull LinearLayout errorLayout, @NonNull TextView retryText) {
        this.root = root;
        this.errorLayout = errorLayout;
        this.retryText = retryText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
