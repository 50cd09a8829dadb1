/*
 * Holds the views of the screen that shows a finished photo: the photo, a tag image and tag text,
 * and the back, return, save and share controls. The views are passed in already found and kept as
 * final fields, and getRoot gives the outer ConstraintLayout.
 */
package com.yl.watermarkcamera;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the result screen (activity_water_mark_result), bound by WaterMarkResultActivity.
 */
public final class ActivityWaterMarkResultBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FrameLayout backLayout;
    @NonNull
    public final ImageView tagImage;
    @NonNull
    public final ImageView photoImage;
    @NonNull
    public final LinearLayout returnLayout;
    @NonNull
    public final LinearLayout saveLayout;
    @NonNull
    public final LinearLayout shareLayout;
    @NonNull
    public final TextView tagText;

    /**
     * Assigns each view as given, with no lookup or check, so the caller supplies views from the
     * result layout.
     */
    public ActivityWaterMarkResultBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout backLayout, @NonNull ImageView tagImage,
                                          @NonNull ImageView photoImage, @NonNull LinearLayout returnLayout, @NonNull LinearLayout saveLayout,
                                          @NonNull LinearLayout shareLayout, @NonNull TextView tagText) {
        this.root = root;
        this.backLayout = backLayout;
        this.tagImage = tagImage;
        this.photoImage = photoImage;
        this.returnLayout = returnLayout;
        this.saveLayout = saveLayout;
        this.shareLayout = shareLayout;
        this.tagText = tagText;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
