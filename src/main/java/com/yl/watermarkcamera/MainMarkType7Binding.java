package com.yl.watermarkcamera;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.yl.watermarkcamera.ui.AddressTextView;
import com.yl.watermarkcamera.ui.CustomDateTextView;
import com.yl.watermarkcamera.ui.LaTextView;
import com.yl.watermarkcamera.ui.LaTextViewFormat;
import com.yl.watermarkcamera.ui.LongTextView;
import com.yl.watermarkcamera.ui.LongTextViewFormat;

/** Views of include_water_mark_type_7.xml, the type 7 (address and coordinates) watermark of the camera screen. */
public final class MainMarkType7Binding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvRemark;
    public final LinearLayout tvLa;
    public final LinearLayout tvLong;
    public final CustomDateTextView llDate;
    public final AddressTextView tvLocationAddress;
    public final LaTextViewFormat tvLaLat;
    public final LaTextView tvLaValue;
    public final LongTextView tvLongValue;
    public final LongTextViewFormat tvInstallLocation;

    public MainMarkType7Binding(View root) {
        this.root = (LinearLayout) root;
        tvRemark = root.findViewById(R.id.tv_remark);
        tvLa = root.findViewById(R.id.tv_level2);
        tvLong = root.findViewById(R.id.tv_level3);
        llDate = root.findViewById(R.id.tv_time_label2);
        tvLocationAddress = root.findViewById(R.id.tv_level1);
        tvLaLat = root.findViewById(R.id.tv_la_and_long1);
        tvLaValue = root.findViewById(R.id.tv_la_and_long2);
        tvLongValue = root.findViewById(R.id.tv_la_and_long4);
        tvInstallLocation = root.findViewById(R.id.tv_la_and_long3);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
