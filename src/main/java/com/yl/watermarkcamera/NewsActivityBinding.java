/*
 * Holds the notices screen's views as public final fields from constructor arguments. The empty
 * and error pages are nested as their own bindings rather than plain views. Callers reach those
 * pages' views through the nested objects, for example errorView.retryText, and getRoot returns
 * rootView.
 */
package com.yl.watermarkcamera;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the notices screen (YLNewsActivity). The root is also public as rootView.
 */
public final class NewsActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FrameLayout backLayout;
    /**
     * stateLayout, readAllLayout and backLayout are all FrameLayout, so the first three view
     * arguments can be swapped without a compile error.
     */
    @NonNull
    public final FrameLayout stateLayout;
    @NonNull
    public final FrameLayout readAllLayout;
    /**
     * Nested bindings: getRoot on each one gives the root view of that page.
     */
    @NonNull
    public final NewsEmptyBinding emptyView;
    @NonNull
    public final NewsErrorBinding errorView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    public NewsActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout backLayout, @NonNull FrameLayout stateLayout, @NonNull FrameLayout readAllLayout, @NonNull NewsEmptyBinding emptyView, @NonNull NewsErrorBinding errorView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.backLayout = backLayout;
        this.stateLayout = stateLayout;
        this.readAllLayout = readAllLayout;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
