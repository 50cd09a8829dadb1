/*
 * Gives the type-three edit dialog its 32 views as final fields. Seven rows (community name,
 * company name, person in charge, remark, time, work area and work content) each bring four views:
 * a FrameLayout, an ImageView, a LinearLayout and a text view. The close area, the save text and
 * the root complete the set. The class finds nothing itself, so whoever builds it must already
 * hold every view of the inflated layout.
 */
package com.yl.watermarkcamera;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yl.watermarkcamera.ui.CustomDateTextView;

/** Holds the views of the type-three edit dialog's layout; llRoot is the root itself. */
public final class TypeThreeEditDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    /**
     * flClose is the one FrameLayout outside the seven rows.
     */
    @NonNull
    public final FrameLayout flClose;
    @NonNull
    public final FrameLayout flCommunityName;
    @NonNull
    public final FrameLayout flCompanyName;
    @NonNull
    public final FrameLayout flPersonInCharge;
    @NonNull
    public final FrameLayout flRemark;
    @NonNull
    public final FrameLayout flTime;
    @NonNull
    public final FrameLayout flWorkArea;
    @NonNull
    public final FrameLayout flWorkContent;
    /**
     * One ImageView per row, in the same row order as the FrameLayouts above.
     */
    @NonNull
    public final ImageView ivCommunityName;
    @NonNull
    public final ImageView ivCompanyName;
    @NonNull
    public final ImageView ivPersonInCharge;
    @NonNull
    public final ImageView ivRemark;
    @NonNull
    public final ImageView ivTime;
    @NonNull
    public final ImageView ivWorkArea;
    @NonNull
    public final ImageView ivWorkContent;
    /**
     * The LinearLayouts break that order: llRoot sits second and llCompanyName comes after
     * llWorkArea, and the constructor takes them in this same order.
     */
    @NonNull
    public final LinearLayout llCommunityName;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final LinearLayout llPersonInCharge;
    @NonNull
    public final LinearLayout llRemark;
    @NonNull
    public final LinearLayout llTime;
    @NonNull
    public final LinearLayout llWorkArea;
    @NonNull
    public final LinearLayout llCompanyName;
    @NonNull
    public final LinearLayout llWorkContent;
    /**
     * tvSave sits among the row texts but belongs to no row.
     */
    @NonNull
    public final TextView tvCommunityName;
    @NonNull
    public final TextView tvCompanyName;
    @NonNull
    public final TextView tvPersonInCharge;
    @NonNull
    public final TextView tvRemark;
    @NonNull
    public final TextView tvSave;
    /**
     * tvTime is the one CustomDateTextView while every other text field is a plain TextView, so
     * the caller must pass that type here.
     */
    @NonNull
    public final CustomDateTextView tvTime;
    @NonNull
    public final TextView tvWorkArea;
    @NonNull
    public final TextView tvWorkContent;

    /**
     * Arguments bind by position only, and same-typed views can be swapped and still compile. A
     * caller must follow this exact order, including llRoot second among the LinearLayouts and
     * tvSave fifth among the TextViews.
     */
    public TypeThreeEditDialogBinding(@NonNull LinearLayout root, @NonNull FrameLayout flClose,
        @NonNull FrameLayout flCommunityName, @NonNull FrameLayout flCompanyName,
        @NonNull FrameLayout flPersonInCharge, @NonNull FrameLayout flRemark, @NonNull FrameLayout flTime,
        @NonNull FrameLayout flWorkArea, @NonNull FrameLayout flWorkContent,
        @NonNull ImageView ivCommunityName, @NonNull ImageView ivCompanyName,
        @NonNull ImageView ivPersonInCharge, @NonNull ImageView ivRemark, @NonNull ImageView ivTime,
        @NonNull ImageView ivWorkArea, @NonNull ImageView ivWorkContent,
        @NonNull LinearLayout llCommunityName, @NonNull LinearLayout llRoot,
        @NonNull LinearLayout llPersonInCharge, @NonNull LinearLayout llRemark, @NonNull LinearLayout llTime,
        @NonNull LinearLayout llWorkArea, @NonNull LinearLayout llCompanyName,
        @NonNull LinearLayout llWorkContent, @NonNull TextView tvCommunityName,
        @NonNull TextView tvCompanyName, @NonNull TextView tvPersonInCharge, @NonNull TextView tvRemark,
        @NonNull TextView tvSave, @NonNull CustomDateTextView tvTime, @NonNull TextView tvWorkArea,
        @NonNull TextView tvWorkContent) {
        this.root = root;
        this.flClose = flClose;
        this.flCommunityName = flCommunityName;
        this.flCompanyName = flCompanyName;
        this.flPersonInCharge = flPersonInCharge;
        this.flRemark = flRemark;
        this.flTime = flTime;
        this.flWorkArea = flWorkArea;
        this.flWorkContent = flWorkContent;
        this.ivCommunityName = ivCommunityName;
        this.ivCompanyName = ivCompanyName;
        this.ivPersonInCharge = ivPersonInCharge;
        this.ivRemark = ivRemark;
        this.ivTime = ivTime;
        this.ivWorkArea = ivWorkArea;
        this.ivWorkContent = ivWorkContent;
        this.llCommunityName = llCommunityName;
        this.llRoot = llRoot;
        this.llPersonInCharge = llPersonInCharge;
        this.llRemark = llRemark;
        this.llTime = llTime;
        this.llWorkArea = llWorkArea;
        this.llCompanyName = llCompanyName;
        this.llWorkContent = llWorkContent;
        this.tvCommunityName = tvCommunityName;
        this.tvCompanyName = tvCompanyName;
        this.tvPersonInCharge = tvPersonInCharge;
        this.tvRemark = tvRemark;
        this.tvSave = tvSave;
        this.tvTime = tvTime;
        this.tvWorkArea = tvWorkArea;
        this.tvWorkContent = tvWorkContent;
    }

    /**
     * Returns root, typed as a plain View though the field is a LinearLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
