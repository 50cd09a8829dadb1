/*
 * Gives the code that runs the nearby place list its root, its close area and its list as final
 * fields; the caller inflates the layout and passes each view in.
 */
package com.yl.watermarkcamera;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the nearby place list dialog.
 */
public final class PoiListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final FrameLayout closeView;
    @NonNull
    public final RecyclerView recyclerView;

    public PoiListBinding(@NonNull LinearLayout root, @NonNull FrameLayout closeView, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.closeView = closeView;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the root exactly as passed in, typed as LinearLayout rather than a plain View.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
