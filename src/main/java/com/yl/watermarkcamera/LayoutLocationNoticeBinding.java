/*
 * Casts the given notice view to LinearLayout and resolves its tip and open-location text views
 * once, in the constructor.
 */
package com.yl.watermarkcamera;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Views of layout_location_notice.xml, the location permission notice of the camera screen. */
public final class LayoutLocationNoticeBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvLocationTip;
    public final TextView tvOpenLocation;

    public LayoutLocationNoticeBinding(View root) {
        this.root = (LinearLayout) root;
        // Neither lookup is checked. An id absent from the inflated view leaves its field null
        // rather than failing here.
        tvLocationTip = root.findViewById(R.id.tv_location_tip);
        tvOpenLocation = root.findViewById(R.id.tv_open_location);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
