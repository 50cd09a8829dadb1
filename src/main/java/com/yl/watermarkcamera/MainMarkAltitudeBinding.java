package com.yl.watermarkcamera;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.yl.watermarkcamera.ui.AddressTextView;

/** Views of main_mark_altitude.xml, the type 5 (altitude), drawn over the whole preview watermark of the camera screen. */
public final class MainMarkAltitudeBinding implements ViewBinding {
    public final FrameLayout root;
    public final AddressTextView tvTakePhotoLocation;

    public MainMarkAltitudeBinding(View root) {
        this.root = (FrameLayout) root;
        tvTakePhotoLocation = root.findViewById(R.id.tv_take_photo_location);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
