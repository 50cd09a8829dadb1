/*
 * Holds the empty page's root and its emptyLayout as public final fields from constructor
 * arguments. Both are LinearLayout, so passing them in swapped order still compiles.
 */
package com.yl.watermarkcamera;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the empty page of the notices screen.
 */
public final class NewsEmptyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout emptyLayout;

    public NewsEmptyBinding(@NonNull LinearLayout root, @NonNull LinearLayout emptyLayout) {
        this.root = root;
        this.emptyLayout = emptyLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
