/*
 * Holds the views of the type-two watermark edit dialog. Title, time, place and remark each have a
 * toggle layout with an icon, a row layout and a text, while the laAndLong row has only its icon
 * and layout. Save and close controls complete the set. Everything is passed in already found, and
 * getRoot returns rootView as a plain View.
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

/** Holds the views of the type-two edit dialog's layout; contentLayout is the root itself. */
public final class DialogMarkTypeTwoEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * The toggle layouts and their icons are stored as separate fields, so changing the state
     * shown by an icon means updating the ImageView itself.
     */
    @NonNull
    public final FrameLayout placeToggleLayout;
    @NonNull
    public final FrameLayout closeLayout;
    @NonNull
    public final FrameLayout remarkToggleLayout;
    @NonNull
    public final FrameLayout timeToggleLayout;
    @NonNull
    public final FrameLayout titleToggleLayout;
    @NonNull
    public final ImageView placeToggleIcon;
    @NonNull
    public final ImageView laAndLongToggleIcon;
    @NonNull
    public final ImageView remarkToggleIcon;
    @NonNull
    public final ImageView timeToggleIcon;
    @NonNull
    public final ImageView titleToggleIcon;
    @NonNull
    public final LinearLayout placeLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout laAndLongLayout;
    @NonNull
    public final LinearLayout remarkLayout;
    @NonNull
    public final LinearLayout timeLayout;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final TextView placeText;
    @NonNull
    public final TextView remarkText;
    @NonNull
    public final TextView saveText;
    /**
     * A CustomDateTextView rather than a plain TextView like the other texts, so code can call
     * that class's own methods on it.
     */
    @NonNull
    public final CustomDateTextView timeText;
    @NonNull
    public final TextView titleText;

    /**
     * Twenty-two views arrive in field order. Many neighbouring parameters share a type, so
     * swapping two of them still compiles and shows up only on screen.
     */
    public DialogMarkTypeTwoEditBinding(@NonNull LinearLayout rootView,
        @NonNull FrameLayout placeToggleLayout, @NonNull FrameLayout closeLayout,
        @NonNull FrameLayout remarkToggleLayout, @NonNull FrameLayout timeToggleLayout,
        @NonNull FrameLayout titleToggleLayout, @NonNull ImageView placeToggleIcon,
        @NonNull ImageView laAndLongToggleIcon, @NonNull ImageView remarkToggleIcon,
        @NonNull ImageView timeToggleIcon, @NonNull ImageView titleToggleIcon,
        @NonNull LinearLayout placeLayout, @NonNull LinearLayout contentLayout,
        @NonNull LinearLayout laAndLongLayout, @NonNull LinearLayout remarkLayout,
        @NonNull LinearLayout timeLayout, @NonNull LinearLayout titleLayout, @NonNull TextView placeText,
        @NonNull TextView remarkText, @NonNull TextView saveText, @NonNull CustomDateTextView timeText,
        @NonNull TextView titleText) {
        this.rootView = rootView;
        this.placeToggleLayout = placeToggleLayout;
        this.closeLayout = closeLayout;
        this.remarkToggleLayout = remarkToggleLayout;
        this.timeToggleLayout = timeToggleLayout;
        this.titleToggleLayout = titleToggleLayout;
        this.placeToggleIcon = placeToggleIcon;
        this.laAndLongToggleIcon = laAndLongToggleIcon;
        this.remarkToggleIcon = remarkToggleIcon;
        this.timeToggleIcon = timeToggleIcon;
        this.titleToggleIcon = titleToggleIcon;
        this.placeLayout = placeLayout;
        this.contentLayout = contentLayout;
        this.laAndLongLayout = laAndLongLayout;
        this.remarkLayout = remarkLayout;
        this.timeLayout = timeLayout;
        this.titleLayout = titleLayout;
        this.placeText = placeText;
        this.remarkText = remarkText;
        this.saveText = saveText;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    /**
     * Returns rootView typed only as View; callers that need the LinearLayout use the rootView
     * field.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
