/*
 * Keeps the ConstraintLayout its caller passes in and returns it from getRoot as a plain View;
 * nothing is inflated or looked up here.
 */
package com.yl.watermarkcamera;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The launch screen's layout, splash.xml: its root alone. */
public final class SplashBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public SplashBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
