/*
 * Binds the type 5 watermark layout to its single child view, the address text. bind is the only
 * way to build one: it finds that child under the given root and either returns the binding or
 * throws, naming the missing id.
 */
package com.yl.watermarkcamera;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yl.watermarkcamera.ui.AddressTextView;

/**
 * Watermark type 5 (include_water_mark_type_5): laid over the whole photo, with the place.
 */
public final class IncludeFiveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AddressTextView tvAddress;

    private IncludeFiveBinding(@NonNull LinearLayout rootView, @NonNull AddressTextView tvAddress) {
        this.rootView = rootView;
        this.tvAddress = tvAddress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Binds the views of an included layout; names the first child that is missing. */
    @NonNull
    public static IncludeFiveBinding bind(@NonNull View rootView) {
        // When the block is left, id holds the id being looked up, so the exception below names
        // that view; the 0 is overwritten before any break.
        int id = 0;
        missing: {
            id = R.id.tv_address;
            // Looks among rootView's children, not rootView itself, and returns null when no child
            // has this id or when rootView is not a ViewGroup.
            AddressTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missing;
            }
            // Throws ClassCastException if the included layout's root is not a LinearLayout.
            return new IncludeFiveBinding((LinearLayout) rootView, tvAddress);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
