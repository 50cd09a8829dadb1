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
 * WaterMarkFromPhotoResultActivity. viewInclude0..6 and viewInclude8 are the watermark types 0..7 in
 * the draggable llContent (ivSwitch); viewInclude9 is type 5 laid over the whole frame.
 */
public final class ActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FrameLayout ivBack;
    @NonNull
    public final FrameLayout flWaterMark;
    @NonNull
    public final IncludeFiveBinding viewInclude9;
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
    @NonNull
    public final IncludeFourBinding viewInclude6;
    @NonNull
    public final IncludeSevenBinding viewInclude8;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final LinearLayout ivSwitch;
    @NonNull
    public final DragConstraintLayout llContent;
    @NonNull
    public final LinearLayout tvListTitle;
    @NonNull
    public final LinearLayout tvSave;
    @NonNull
    public final LinearLayout tvCacheImage;

    public ActivityBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout ivBack, @NonNull FrameLayout flWaterMark,
                           @NonNull IncludeFiveBinding viewInclude9, @NonNull IncludeZeroBinding viewInclude0,
                           @NonNull IncludeOneBinding viewInclude1, @NonNull IncludeTwoBinding viewInclude2,
                           @NonNull IncludeThreeBinding viewInclude3, @NonNull IncludeFourBinding viewInclude4,
                           @NonNull IncludeFiveBinding viewInclude5, @NonNull IncludeFourBinding viewInclude6,
                           @NonNull IncludeSevenBinding viewInclude8, @NonNull ImageView ivImage, @NonNull LinearLayout ivSwitch,
                           @NonNull DragConstraintLayout llContent, @NonNull LinearLayout tvListTitle,
                           @NonNull LinearLayout tvSave, @NonNull LinearLayout tvCacheImage) {
        this.root = root;
        this.ivBack = ivBack;
        this.flWaterMark = flWaterMark;
        this.viewInclude9 = viewInclude9;
        this.viewInclude0 = viewInclude0;
        this.viewInclude1 = viewInclude1;
        this.viewInclude2 = viewInclude2;
        this.viewInclude3 = viewInclude3;
        this.viewInclude4 = viewInclude4;
        this.viewInclude5 = viewInclude5;
        this.viewInclude6 = viewInclude6;
        this.viewInclude8 = viewInclude8;
        this.ivImage = ivImage;
        this.ivSwitch = ivSwitch;
        this.llContent = llContent;
        this.tvListTitle = tvListTitle;
        this.tvSave = tvSave;
        this.tvCacheImage = tvCacheImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
