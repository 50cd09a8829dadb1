package com.yl.watermarkcamera;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.yl.watermarkcamera.ui.AddressTextView;

/** Views of include_water_mark_type_5.xml, the type 5 (altitude) watermark of the camera screen, drawn over the whole preview. */
public final class MainMarkAltitudeBinding implements ViewBinding {
    public final LinearLayout root;
    public final AddressTextView tvTakePhotoLocation;

    public MainMarkAltitudeBinding(View root) {
        this.root = (LinearLayout) root;
        tvTakePhotoLocation = root.findViewById(R.id.tv_address);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
