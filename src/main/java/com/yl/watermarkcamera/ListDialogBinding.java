/*
 * View binding for a list dialog layout that holds its root linear layout, a close area, a content
 * container and a recycler view; getRoot hands back the root.
 */
package com.yl.watermarkcamera;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final FrameLayout closeLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * All four views are required non-null and stored as given; the binding creates nothing
     * itself.
     */
    public ListDialogBinding(@NonNull LinearLayout root, @NonNull FrameLayout closeLayout, @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.closeLayout = closeLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
