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

/** Views of main_mark_type7.xml, the type 7 (address and coordinates) watermark of the camera screen. */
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
        tvLa = root.findViewById(R.id.tv_la);
        tvLong = root.findViewById(R.id.tv_long);
        llDate = root.findViewById(R.id.ll_date);
        tvLocationAddress = root.findViewById(R.id.tv_location_address);
        tvLaLat = root.findViewById(R.id.tv_la_lat);
        tvLaValue = root.findViewById(R.id.tv_la_value);
        tvLongValue = root.findViewById(R.id.tv_long_value);
        tvInstallLocation = root.findViewById(R.id.tv_install_location);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
