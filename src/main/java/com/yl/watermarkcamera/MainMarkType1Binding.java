package com.yl.watermarkcamera;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.yl.watermarkcamera.ui.DateTextView;
import com.yl.watermarkcamera.ui.TimeTextView;
import com.yl.watermarkcamera.ui.WeekdayTextView;

/** Views of main_mark_type1.xml, the type 1 (construction record) watermark of the camera screen. */
public final class MainMarkType1Binding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvRemark;
    public final LinearLayout tvProjectName;
    public final LinearLayout tvConstructionWorkers;
    public final LinearLayout tvConstructionContent;
    public final LinearLayout tvConstructionAddress;
    public final LinearLayout tvDate;
    public final TextView tvProjectNameGps;
    public final TextView tvConstructionWorkersGps;
    public final TextView tvConstructionContentGps;
    public final TextView tvConstructionAddressGps;
    public final TimeTextView tvDateGps;
    public final DateTextView tvDateGpsUserToTime;
    public final WeekdayTextView tvDefaultGpsTime;

    public MainMarkType1Binding(View root) {
        this.root = (LinearLayout) root;
        tvRemark = root.findViewById(R.id.tv_remark);
        tvProjectName = root.findViewById(R.id.tv_project_name);
        tvConstructionWorkers = root.findViewById(R.id.tv_construction_workers);
        tvConstructionContent = root.findViewById(R.id.tv_construction_content);
        tvConstructionAddress = root.findViewById(R.id.tv_construction_address);
        tvDate = root.findViewById(R.id.tv_date);
        tvProjectNameGps = root.findViewById(R.id.tv_project_name_gps);
        tvConstructionWorkersGps = root.findViewById(R.id.tv_construction_workers_gps);
        tvConstructionContentGps = root.findViewById(R.id.tv_construction_content_gps);
        tvConstructionAddressGps = root.findViewById(R.id.tv_construction_address_gps);
        tvDateGps = root.findViewById(R.id.tv_date_gps);
        tvDateGpsUserToTime = root.findViewById(R.id.tv_date_gps_user_to_time);
        tvDefaultGpsTime = root.findViewById(R.id.tv_default_gps_time);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
