/*
 * Collects the views of the screen that puts a watermark on a chosen photo. These are the image,
 * one include binding per watermark type, the drag area that holds them, and the back, type list,
 * save and share controls. Everything comes in through the constructor already bound, and each
 * include arrives as its own binding, so its children are read as viewIncludeN.field.
 */
package com.yl.watermarkcamera;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.yl.watermarkcamera.ui.DragConstraintLayout;

/**
 * Holds the views of the photo watermark screen (activity_water_mark_photo), bound by
 * WaterMarkFromPhotoResultActivity. viewInclude0..7 are the watermark types 0..7 in
 * the draggable llContent (watermarkLayout); viewIncludeAltitude is type 5 laid over the whole frame.
 */
public final class ActivityWaterMarkPhotoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FrameLayout backLayout;
    @NonNull
    public final FrameLayout flWaterMark;
    /**
     * Same binding class as viewInclude5 but a separate include, so text set on one does not
     * appear on the other.
     */
    @NonNull
    public final IncludeFiveBinding viewIncludeAltitude;
    @NonNull
    public final IncludeZeroBinding viewInclude0;
    @NonNull
    public final IncludeOneBinding viewInclude1;
    @NonNull
    public final IncludeTwoBinding viewInclude2;
    @NonNull
    public final IncludeThreeBinding viewInclude3;
    @NonNull
    public final IncludeFourBinding viewInclude4;
    @NonNull
    public final IncludeFiveBinding viewInclude5;
    /**
     * Typed IncludeFourBinding rather than a class of its own, so any field added to or removed
     * from IncludeFourBinding changes both viewInclude4 and this one.
     */
    @NonNull
    public final IncludeFourBinding viewInclude6;
    @NonNull
    public final IncludeSevenBinding viewInclude7;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final LinearLayout watermarkLayout;
    @NonNull
    public final DragConstraintLayout llContent;
    @NonNull
    public final LinearLayout typeListLayout;
    @NonNull
    public final LinearLayout saveLayout;
    @NonNull
    public final LinearLayout shareLayout;

    /**
     * Stores each view as given; the caller must already have bound every include, for instance
     * with that binding class's bind method.
     */
    public ActivityWaterMarkPhotoBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout backLayout, @NonNull FrameLayout flWaterMark,
                           @NonNull IncludeFiveBinding viewIncludeAltitude, @NonNull IncludeZeroBinding viewInclude0,
                           @NonNull IncludeOneBinding viewInclude1, @NonNull IncludeTwoBinding viewInclude2,
                           @NonNull IncludeThreeBinding viewInclude3, @NonNull IncludeFourBinding viewInclude4,
                           @NonNull IncludeFiveBinding viewInclude5, @NonNull IncludeFourBinding viewInclude6,
                           @NonNull IncludeSevenBinding viewInclude7, @NonNull ImageView ivImage, @NonNull LinearLayout watermarkLayout,
                           @NonNull DragConstraintLayout llContent, @NonNull LinearLayout typeListLayout,
                           @NonNull LinearLayout saveLayout, @NonNull LinearLayout shareLayout) {
        this.root = root;
        this.backLayout = backLayout;
        this.flWaterMark = flWaterMark;
        this.viewIncludeAltitude = viewIncludeAltitude;
        this.viewInclude0 = viewInclude0;
        this.viewInclude1 = viewInclude1;
        this.viewInclude2 = viewInclude2;
        this.viewInclude3 = viewInclude3;
        this.viewInclude4 = viewInclude4;
        this.viewInclude5 = viewInclude5;
        this.viewInclude6 = viewInclude6;
        this.viewInclude7 = viewInclude7;
        this.ivImage = ivImage;
        this.watermarkLayout = watermarkLayout;
        this.llContent = llContent;
        this.typeListLayout = typeListLayout;
        this.saveLayout = saveLayout;
        this.shareLayout = shareLayout;
    }

    /**
     * Declared as ConstraintLayout, so callers get the root's own type without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
