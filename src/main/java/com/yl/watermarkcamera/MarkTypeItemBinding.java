/*
 * Holds the views of one list tile as public final fields taken from the constructor. getRoot
 * narrows its return type to LinearLayout, so callers need no cast.
 */
package com.yl.watermarkcamera;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one tile of the watermark type list.
 */
public final class MarkTypeItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * lastItemLayout and typeLayout are both FrameLayout, so their constructor arguments can be
     * swapped without a compile error.
     */
    @NonNull
    public final FrameLayout lastItemLayout;
    @NonNull
    public final FrameLayout typeLayout;
    @NonNull
    public final ImageView ivType;
    @NonNull
    public final TextView tvTypeName;

    public MarkTypeItemBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout lastItemLayout, @NonNull FrameLayout typeLayout, @NonNull ImageView ivType, @NonNull TextView tvTypeName) {
        this.rootLayout = rootLayout;
        this.lastItemLayout = lastItemLayout;
        this.typeLayout = typeLayout;
        this.ivType = ivType;
        this.tvTypeName = tvTypeName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
