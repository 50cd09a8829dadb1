/*
 * Carries the views of the type four edit dialog as public final fields filled from constructor
 * arguments, with no lookup of its own. The fields form five items: inspection address, inspection
 * content, inspection peoples, remark and time. Each item has a FrameLayout check area with an
 * ImageView and a LinearLayout row. The first four rows show a TextView and the time row shows a
 * CustomDateTextView. getRoot returns root. containerLayout is a separate field and is the same
 * view only if the caller passes it twice.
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
 * Holds the views of the type four edit dialog layout. The root is also the container whose height
 * the dialog reports.
 */
public final class MarkTypeFourEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final FrameLayout closeLayout;
    /**
     * The check layouts and images pair up by prefix: inspectionAddressCheckLayout goes with
     * inspectionAddressCheckImage, and likewise for content, peoples, remark and time.
     */
    @NonNull
    public final FrameLayout inspectionAddressCheckLayout;
    @NonNull
    public final FrameLayout inspectionContentCheckLayout;
    @NonNull
    public final FrameLayout inspectionPeoplesCheckLayout;
    @NonNull
    public final FrameLayout remarkCheckLayout;
    @NonNull
    public final FrameLayout timeCheckLayout;
    @NonNull
    public final ImageView inspectionAddressCheckImage;
    @NonNull
    public final ImageView inspectionContentCheckImage;
    @NonNull
    public final ImageView inspectionPeoplesCheckImage;
    @NonNull
    public final ImageView remarkCheckImage;
    @NonNull
    public final ImageView timeCheckImage;
    @NonNull
    public final LinearLayout containerLayout;
    /**
     * Item rows; their texts carry the same prefixes, except that the time row's text is dateText.
     */
    @NonNull
    public final LinearLayout inspectionAddressLayout;
    @NonNull
    public final LinearLayout inspectionContentLayout;
    @NonNull
    public final LinearLayout inspectionPeoplesLayout;
    @NonNull
    public final LinearLayout remarkLayout;
    @NonNull
    public final LinearLayout timeLayout;
    @NonNull
    public final TextView inspectionAddressText;
    @NonNull
    public final TextView inspectionContentText;
    @NonNull
    public final TextView inspectionPeoplesText;
    @NonNull
    public final TextView remarkText;
    /**
     * The save control is the TextView itself, unlike the close control, which is a FrameLayout.
     */
    @NonNull
    public final TextView saveText;
    @NonNull
    public final CustomDateTextView dateText;

    /**
     * Parameters run by view class, not by item: root, then six FrameLayouts (close first), five
     * ImageViews, six LinearLayouts (container first), five TextViews (save last) and finally the
     * date view. Neighbours of one class can be swapped without a compile error, so callers must
     * follow this order exactly.
     */
    public MarkTypeFourEditBinding(@NonNull LinearLayout root, @NonNull FrameLayout closeLayout,
            @NonNull FrameLayout inspectionAddressCheckLayout, @NonNull FrameLayout inspectionContentCheckLayout,
            @NonNull FrameLayout inspectionPeoplesCheckLayout, @NonNull FrameLayout remarkCheckLayout,
            @NonNull FrameLayout timeCheckLayout, @NonNull ImageView inspectionAddressCheckImage,
            @NonNull ImageView inspectionContentCheckImage, @NonNull ImageView inspectionPeoplesCheckImage,
            @NonNull ImageView remarkCheckImage, @NonNull ImageView timeCheckImage,
            @NonNull LinearLayout containerLayout, @NonNull LinearLayout inspectionAddressLayout,
            @NonNull LinearLayout inspectionContentLayout, @NonNull LinearLayout inspectionPeoplesLayout,
            @NonNull LinearLayout remarkLayout, @NonNull LinearLayout timeLayout,
            @NonNull TextView inspectionAddressText, @NonNull TextView inspectionContentText,
            @NonNull TextView inspectionPeoplesText, @NonNull TextView remarkText, @NonNull TextView saveText,
            @NonNull CustomDateTextView dateText) {
        this.root = root;
        this.closeLayout = closeLayout;
        this.inspectionAddressCheckLayout = inspectionAddressCheckLayout;
        this.inspectionContentCheckLayout = inspectionContentCheckLayout;
        this.inspectionPeoplesCheckLayout = inspectionPeoplesCheckLayout;
        this.remarkCheckLayout = remarkCheckLayout;
        this.timeCheckLayout = timeCheckLayout;
        this.inspectionAddressCheckImage = inspectionAddressCheckImage;
        this.inspectionContentCheckImage = inspectionContentCheckImage;
        this.inspectionPeoplesCheckImage = inspectionPeoplesCheckImage;
        this.remarkCheckImage = remarkCheckImage;
        this.timeCheckImage = timeCheckImage;
        this.containerLayout = containerLayout;
        this.inspectionAddressLayout = inspectionAddressLayout;
        this.inspectionContentLayout = inspectionContentLayout;
        this.inspectionPeoplesLayout = inspectionPeoplesLayout;
        this.remarkLayout = remarkLayout;
        this.timeLayout = timeLayout;
        this.inspectionAddressText = inspectionAddressText;
        this.inspectionContentText = inspectionContentText;
        this.inspectionPeoplesText = inspectionPeoplesText;
        this.remarkText = remarkText;
        this.saveText = saveText;
        this.dateText = dateText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
