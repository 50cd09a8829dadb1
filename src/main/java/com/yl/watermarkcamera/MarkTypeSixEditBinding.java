package com.yl.watermarkcamera;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yl.watermarkcamera.ui.CustomDateTextView;

/**
 * Holds the views of the type six (meeting) edit dialog layout. The constructor takes the views in
 * the order of their ids, which have the same roles as in the other edit dialogs: fl_* is an item's
 * show/hide switch holding its iv_* icon, ll_* the item's row that opens its editor, tv_save the
 * save button.
 */
public final class MarkTypeSixEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final FrameLayout flClose;
    /** The remark row: opens the remark editor. */
    @NonNull
    public final LinearLayout llEditRemark;
    /** The remark switch. */
    @NonNull
    public final FrameLayout flRemark;
    /** The save button. */
    @NonNull
    public final TextView tvSave;
    /** The meeting content row: opens its editor. */
    @NonNull
    public final LinearLayout llEditMeetingContent;
    /** The meeting address switch. */
    @NonNull
    public final FrameLayout flMeetingAddress;
    @NonNull
    public final ImageView ivMeetingContent;
    @NonNull
    public final ImageView ivMeetingNumbers;
    @NonNull
    public final ImageView ivMeetingAddress;
    @NonNull
    public final ImageView ivRemark;
    @NonNull
    public final ImageView ivShowTime;
    @NonNull
    public final LinearLayout llContainer;
    /** The meeting numbers row: opens its editor. */
    @NonNull
    public final LinearLayout llEditMeetingNumbers;
    /** The meeting numbers switch. */
    @NonNull
    public final FrameLayout flMeetingNumbers;
    /** The meeting content switch. */
    @NonNull
    public final FrameLayout flMeetingContent;
    /** The time switch. */
    @NonNull
    public final FrameLayout flShowTime;
    /** The meeting address row: opens its editor. */
    @NonNull
    public final LinearLayout llEditMeetingAddress;
    @NonNull
    public final TextView tvMeetingContent;
    @NonNull
    public final TextView tvMeetingNumbers;
    @NonNull
    public final TextView tvMeetingAddress;
    @NonNull
    public final TextView tvRemark;
    /** The time row: opens the time picker. */
    @NonNull
    public final LinearLayout llSelectTime;
    @NonNull
    public final CustomDateTextView customDateText;

    public MarkTypeSixEditBinding(@NonNull LinearLayout root, @NonNull FrameLayout flClose,
            @NonNull FrameLayout flMeetingContentSwitch, @NonNull FrameLayout flMeetingNumberSwitch,
            @NonNull FrameLayout flMeetingPlaceSwitch, @NonNull FrameLayout flRemarkSwitch,
            @NonNull FrameLayout flTimeSwitch, @NonNull ImageView ivMeetingContent,
            @NonNull ImageView ivMeetingNumber, @NonNull ImageView ivMeetingPlace, @NonNull ImageView ivRemark,
            @NonNull ImageView ivTime, @NonNull LinearLayout llContainer, @NonNull LinearLayout llMeetingContentRow,
            @NonNull LinearLayout llMeetingNumberRow, @NonNull LinearLayout llMeetingPlaceRow,
            @NonNull LinearLayout llRemarkRow, @NonNull LinearLayout llTimeRow, @NonNull TextView tvMeetingContent,
            @NonNull TextView tvMeetingNumber, @NonNull TextView tvMeetingPlace, @NonNull TextView tvRemark,
            @NonNull TextView tvSave, @NonNull CustomDateTextView tvTime) {
        this.root = root;
        this.flClose = flClose;
        this.flMeetingContent = flMeetingContentSwitch;
        this.flMeetingNumbers = flMeetingNumberSwitch;
        this.flMeetingAddress = flMeetingPlaceSwitch;
        this.flRemark = flRemarkSwitch;
        this.flShowTime = flTimeSwitch;
        this.ivMeetingContent = ivMeetingContent;
        this.ivMeetingNumbers = ivMeetingNumber;
        this.ivMeetingAddress = ivMeetingPlace;
        this.ivRemark = ivRemark;
        this.ivShowTime = ivTime;
        this.llContainer = llContainer;
        this.llEditMeetingContent = llMeetingContentRow;
        this.llEditMeetingNumbers = llMeetingNumberRow;
        this.llEditMeetingAddress = llMeetingPlaceRow;
        this.llEditRemark = llRemarkRow;
        this.llSelectTime = llTimeRow;
        this.tvMeetingContent = tvMeetingContent;
        this.tvMeetingNumbers = tvMeetingNumber;
        this.tvMeetingAddress = tvMeetingPlace;
        this.tvRemark = tvRemark;
        this.tvSave = tvSave;
        this.customDateText = tvTime;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
