/*
 * Holds the views of the Alipay login screen: a back control, the login layout, the agreement
 * check image with its text, and a privacy text. The constructor keeps views that were already
 * found, and getRoot returns the outer LinearLayout as a plain View.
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
 * Holds the views of the Alipay login screen (AlipayLoginActivity).
 */
public final class AlipayLoginActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final FrameLayout backLayout;
    @NonNull
    public final ImageView checkImage;
    @NonNull
    public final LinearLayout loginLayout;
    @NonNull
    public final TextView agreeText;
    @NonNull
    public final TextView privacyText;

    /**
     * Assigns the views as passed and neither looks them up nor checks them, so the caller must
     * pass views of this screen.
     */
    public AlipayLoginActivityBinding(@NonNull LinearLayout root, @NonNull FrameLayout backLayout, @NonNull ImageView checkImage, @NonNull LinearLayout loginLayout, @NonNull TextView agreeText, @NonNull TextView privacyText) {
        this.root = root;
        this.backLayout = backLayout;
        this.checkImage = checkImage;
        this.loginLayout = loginLayout;
        this.agreeText = agreeText;
        this.privacyText = privacyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
