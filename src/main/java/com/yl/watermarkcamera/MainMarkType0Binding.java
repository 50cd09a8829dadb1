package com.yl.watermarkcamera;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.yl.watermarkcamera.ui.DateTextView;
import com.yl.watermarkcamera.ui.TimeTextView;
import com.yl.watermarkcamera.ui.WeekdayTextView;

/** Views of main_mark_type0.xml, the type 0 (time and place) watermark of the camera screen. */
public final class MainMarkType0Binding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvRemark;
    public final TextView tvLocation;
    public final TextView tvLocationGpsTime;
    public final TimeTextView llDefaultTime;
    public final DateTextView llDefaultOrUserTime;
    public final WeekdayTextView tvUserTime;

    public MainMarkType0Binding(View root) {
        this.root = (LinearLayout) root;
        tvRemark = root.findViewById(R.id.tv_remark);
        tvLocation = root.findViewById(R.id.tv_location);
        tvLocationGpsTime = root.findViewById(R.id.tv_location_gps_time);
        llDefaultTime = root.findViewById(R.id.ll_default_time);
        llDefaultOrUserTime = root.findViewById(R.id.ll_default_or_user_time);
        tvUserTime = root.findViewById(R.id.tv_user_time);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
