/*
 * Holds the web page screen's five views as final fields, passed in ready by the caller; getRoot
 * hands back the LinearLayoutCompat root as a plain View.
 */
package com.yl.watermarkcamera;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the web page screen (WebViewActivity).
 */
public final class WebViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;
    @NonNull
    public final FrameLayout backLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final WebView webView;

    /**
     * Every parameter has its own type, so two cannot be swapped without a compile error; the root
     * must be an AndroidX LinearLayoutCompat, which is not a LinearLayout.
     */
    public WebViewBinding(@NonNull LinearLayoutCompat root, @NonNull FrameLayout backLayout, @NonNull ProgressBar progressBar, @NonNull TextView tvTitle, @NonNull WebView webView) {
        this.root = root;
        this.backLayout = backLayout;
        this.progressBar = progressBar;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
