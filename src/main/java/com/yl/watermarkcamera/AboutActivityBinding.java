/*
 * Keeps the five views of the about screen together so the activity reads them as fields instead
 * of looking each one up. The constructor takes views that were already found, and getRoot returns
 * the outer LinearLayout as a plain View.
 */
package com.yl.watermarkcamera;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the about screen (AboutActivity).
 */
public final class AboutActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final FrameLayout backLayout;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView privacyText;
    @NonNull
    public final TextView versionText;

    /**
     * Only stores what it is given and does no search, so the caller must pass the matching views
     * of the about layout.
     */
    public AboutActivityBinding(@NonNull LinearLayout root, @NonNull FrameLayout backLayout, @NonNull ImageView logoImage, @NonNull TextView privacyText, @NonNull TextView versionText) {
        this.root = root;
        this.backLayout = backLayout;
        this.logoImage = logoImage;
        this.privacyText = privacyText;
        this.versionText = versionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
