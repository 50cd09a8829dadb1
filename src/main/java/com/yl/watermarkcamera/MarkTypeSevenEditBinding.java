/*
 * Carries the type seven edit dialog's views as public final fields set from constructor
 * arguments, with no lookup of its own. Each of its three items (address, remark and date) has a
 * toggle FrameLayout with an ImageView and a row LinearLayout. The address and remark rows show a
 * TextView, and the time row shows a CustomDateTextView.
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

/**
 * Holds the views of the type seven edit dialog layout; the root is both rootLayout and
 * contentLayout.
 */
public final class MarkTypeSevenEditBinding implements ViewBinding {
    /**
     * Set from the constructor parameter named root; contentLayout is a separate parameter and is
     * the same view only when the caller passes the same one.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final FrameLayout closeLayout;
    @NonNull
    public final FrameLayout addressToggleLayout;
    @NonNull
    public final FrameLayout remarkToggleLayout;
    /**
     * The date toggle belongs with timeLayout and timeText; no field is named for the date row
     * itself.
     */
    @NonNull
    public final FrameLayout dateToggleLayout;
    @NonNull
    public final ImageView addressToggleImage;
    @NonNull
    public final ImageView remarkToggleImage;
    @NonNull
    public final ImageView dateToggleImage;
    @NonNull
    public final LinearLayout addressLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout remarkLayout;
    @NonNull
    public final LinearLayout timeLayout;
    /** The address text. */
    @NonNull
    public final TextView addressText;
    /** The remark text. */
    @NonNull
    public final TextView remarkText;
    @NonNull
    public final TextView saveText;
    /** The time text. */
    @NonNull
    public final CustomDateTextView timeText;

    /**
     * Parameters are grouped by view class: root, then four FrameLayouts (close first), three
     * ImageViews, four LinearLayouts, three TextViews (save last) and finally the time view.
     * Arguments of one class can be swapped without a compile error.
     */
    public MarkTypeSevenEditBinding(@NonNull LinearLayout root, @NonNull FrameLayout closeLayout,
            @NonNull FrameLayout addressToggleLayout, @NonNull FrameLayout remarkToggleLayout,
            @NonNull FrameLayout dateToggleLayout, @NonNull ImageView addressToggleImage,
            @NonNull ImageView remarkToggleImage, @NonNull ImageView dateToggleImage,
            @NonNull LinearLayout addressLayout, @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout remarkLayout, @NonNull LinearLayout timeLayout, @NonNull TextView addressText,
            @NonNull TextView remarkText, @NonNull TextView saveText, @NonNull CustomDateTextView timeText) {
        this.rootLayout = root;
        this.closeLayout = closeLayout;
        this.addressToggleLayout = addressToggleLayout;
        this.remarkToggleLayout = remarkToggleLayout;
        this.dateToggleLayout = dateToggleLayout;
        this.addressToggleImage = addressToggleImage;
        this.remarkToggleImage = remarkToggleImage;
        this.dateToggleImage = dateToggleImage;
        this.addressLayout = addressLayout;
        this.contentLayout = contentLayout;
        this.remarkLayout = remarkLayout;
        this.timeLayout = timeLayout;
        this.addressText = addressText;
        this.remarkText = remarkText;
        this.saveText = saveText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
