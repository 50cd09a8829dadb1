/*
 * Keeps the two views of the lifelong-offer row, a CountDownView and an icon, under a
 * LinearLayoutCompat root, built from views already found.
 */
package com.yl.watermarkcamera;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.yl.watermarkcamera.ui.CountDownView;

/**
 * Holds the views of the lifelong-offer row included in the subscription screen.
 */
public final class CountDownLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;
    @NonNull
    public final CountDownView countDownView;
    @NonNull
    public final ImageView iconView;

    /**
     * Stores the views as given; the root stays private and is read through getRoot.
     */
    public CountDownLayoutBinding(@NonNull LinearLayoutCompat rootView, @NonNull CountDownView countDownView,
            @NonNull ImageView iconView) {
        this.rootView = rootView;
        this.countDownView = countDownView;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
