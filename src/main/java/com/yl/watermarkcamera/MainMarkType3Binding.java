package com.yl.watermarkcamera;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.yl.watermarkcamera.ui.DateTextView;
import com.yl.watermarkcamera.ui.TimeTextView;
import com.yl.watermarkcamera.ui.WeekdayTextView;

/** Views of include_water_mark_type_3.xml, the type 3 (property work) watermark of the camera screen. */
public final class MainMarkType3Binding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvRemark;
    public final LinearLayout llWorkContent;
    public final LinearLayout llWorkArea;
    public final LinearLayout llUserTime;
    public final LinearLayout llPersonInCharge;
    public final LinearLayout llDefaultCodeTitle;
    public final LinearLayout llDefaultCompanyNameTitle;
    public final TextView tvWorkContentGps;
    public final TextView tvWorkAreaGps;
    public final TextView tvPersonInChargeGps;
    public final TextView tvDefaultCode;
    public final TextView tvDefaultCompanyName;
    public final TimeTextView llUserDate;
    public final DateTextView llDefaultGps;
    public final WeekdayTextView tvDefaultGps;

    public MainMarkType3Binding(View root) {
        this.root = (LinearLayout) root;
        tvRemark = root.findViewById(R.id.tv_remark);
        llWorkContent = root.findViewById(R.id.tv_time_level2);
        llWorkArea = root.findViewById(R.id.tv_time_level3);
        llUserTime = root.findViewById(R.id.tv_time_label);
        llPersonInCharge = root.findViewById(R.id.tv_level1);
        llDefaultCodeTitle = root.findViewById(R.id.tv_level2);
        llDefaultCompanyNameTitle = root.findViewById(R.id.tv_level3);
        tvWorkContentGps = root.findViewById(R.id.tv_time_title2);
        tvWorkAreaGps = root.findViewById(R.id.tv_time_title3);
        tvPersonInChargeGps = root.findViewById(R.id.tv_level1_title);
        tvDefaultCode = root.findViewById(R.id.tv_level2_title);
        tvDefaultCompanyName = root.findViewById(R.id.tv_level3_title);
        llUserDate = root.findViewById(R.id.time_layout3);
        llDefaultGps = root.findViewById(R.id.date32);
        tvDefaultGps = root.findViewById(R.id.date33);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
