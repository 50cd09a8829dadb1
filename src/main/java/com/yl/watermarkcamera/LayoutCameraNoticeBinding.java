/*
 * Casts the given notice view to LinearLayout and looks up its open-camera text view once, at
 * construction, so callers reuse that reference.
 */
package com.yl.watermarkcamera;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Views of layout_camera_notice.xml, the camera permission notice of the camera screen. */
public final class LayoutCameraNoticeBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvOpenCamera;

    public LayoutCameraNoticeBinding(View root) {
        this.root = (LinearLayout) root;
        // findViewById returns null if tv_open_camera is absent. No check is made, so the field
        // may be null.
        tvOpenCamera = root.findViewById(R.id.tv_open_camera);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
