/*
 * Gives the type-zero edit dialog its 16 views as final fields: a close area, switch areas and
 * images, several layouts and texts, and a CustomDateTextView for the time. It stores what it is
 * given and looks nothing up, so the caller supplies every view of the inflated layout.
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

/** Holds the views of the type-zero edit dialog's layout; rootLayout is the root itself. */
public final class TypeZeroEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    /**
     * Of the three FrameLayouts, two are switch areas, for place and remark.
     */
    @NonNull
    public final FrameLayout closeLayout;
    @NonNull
    public final FrameLayout placeSwitchLayout;
    @NonNull
    public final FrameLayout remarkSwitchLayout;
    /**
     * Three ImageViews, one for each switch image: laAndLong, place and remark.
     */
    @NonNull
    public final ImageView laAndLongSwitchImage;
    @NonNull
    public final ImageView placeSwitchImage;
    @NonNull
    public final ImageView remarkSwitchImage;
    /**
     * Five LinearLayouts besides root: rootLayout and the laAndLong, location, remark and time
     * layouts.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout laAndLongLayout;
    @NonNull
    public final LinearLayout locationLayout;
    @NonNull
    public final LinearLayout remarkLayout;
    @NonNull
    public final LinearLayout timeLayout;
    @NonNull
    public final TextView placeText;
    @NonNull
    public final TextView remarkText;
    @NonNull
    public final TextView saveText;
    /**
     * timeText is the only CustomDateTextView, the one field that needs more than a TextView.
     */
    @NonNull
    public final CustomDateTextView timeText;

    /**
     * Same-typed arguments bind by position alone, so this order must be kept: root, three
     * FrameLayouts, three ImageViews, five LinearLayouts, three TextViews, then timeText.
     */
    public TypeZeroEditBinding(@NonNull LinearLayout root, @NonNull FrameLayout closeLayout,
                               @NonNull FrameLayout placeSwitchLayout, @NonNull FrameLayout remarkSwitchLayout,
                               @NonNull ImageView laAndLongSwitchImage, @NonNull ImageView placeSwitchImage,
                               @NonNull ImageView remarkSwitchImage, @NonNull LinearLayout rootLayout,
                               @NonNull LinearLayout laAndLongLayout, @NonNull LinearLayout locationLayout,
                               @NonNull LinearLayout remarkLayout, @NonNull LinearLayout timeLayout,
                               @NonNull TextView placeText, @NonNull TextView remarkText, @NonNull TextView saveText,
                               @NonNull CustomDateTextView timeText) {
        this.root = root;
        this.closeLayout = closeLayout;
        this.placeSwitchLayout = placeSwitchLayout;
        this.remarkSwitchLayout = remarkSwitchLayout;
        this.laAndLongSwitchImage = laAndLongSwitchImage;
        this.placeSwitchImage = placeSwitchImage;
        this.remarkSwitchImage = remarkSwitchImage;
        this.rootLayout = rootLayout;
        this.laAndLongLayout = laAndLongLayout;
        this.locationLayout = locationLayout;
        this.remarkLayout = remarkLayout;
        this.timeLayout = timeLayout;
        this.placeText = placeText;
        this.remarkText = remarkText;
        this.saveText = saveText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
