package com.yl.watermarkcamera;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.yl.watermarkcamera.ui.DateTextView;
import com.yl.watermarkcamera.ui.TimeTextView;
import com.yl.watermarkcamera.ui.WeekdayTextView;

/** Views of main_mark_type4.xml, the type 4 (inspection record) watermark of the camera screen. */
public final class MainMarkType4Binding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvRemark;
    public final LinearLayout tvDate;
    public final LinearLayout llInspectionAddress;
    public final LinearLayout llInspectionPeoples;
    public final LinearLayout llInspectionContent;
    public final TextView tvInspectionAddressGps;
    public final TextView tvInspectionPeoplesGps;
    public final TextView tvInspectionContentGps;
    public final TimeTextView llUserDate;
    public final DateTextView llDefaultGps;
    public final WeekdayTextView tvDefaultGps;

    public MainMarkType4Binding(View root) {
        this.root = (LinearLayout) root;
        tvRemark = root.findViewById(R.id.tv_remark);
        tvDate = root.findViewById(R.id.tv_date);
        llInspectionAddress = root.findViewById(R.id.ll_inspection_address);
        llInspectionPeoples = root.findViewById(R.id.ll_inspection_peoples);
        llInspectionContent = root.findViewById(R.id.ll_inspection_content);
        tvInspectionAddressGps = root.findViewById(R.id.tv_inspection_address_gps);
        tvInspectionPeoplesGps = root.findViewById(R.id.tv_inspection_peoples_gps);
        tvInspectionContentGps = root.findViewById(R.id.tv_inspection_content_gps);
        llUserDate = root.findViewById(R.id.ll_user_date);
        llDefaultGps = root.findViewById(R.id.ll_default_gps);
        tvDefaultGps = root.findViewById(R.id.tv_default_gps);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
