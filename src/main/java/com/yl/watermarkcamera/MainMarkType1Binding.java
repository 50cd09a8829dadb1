package com.yl.watermarkcamera;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.yl.watermarkcamera.ui.DateTextView;
import com.yl.watermarkcamera.ui.TimeTextView;
import com.yl.watermarkcamera.ui.WeekdayTextView;

/** Views of include_water_mark_type_1.xml, the type 1 (construction record) watermark of the camera screen. */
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
        tvProjectName = root.findViewById(R.id.ll_title);
        tvConstructionWorkers = root.findViewById(R.id.ll_level1);
        tvConstructionContent = root.findViewById(R.id.ll_level2);
        tvConstructionAddress = root.findViewById(R.id.ll_level3);
        tvDate = root.findViewById(R.id.tv_time_label);
        tvProjectNameGps = root.findViewById(R.id.tv_title);
        tvConstructionWorkersGps = root.findViewById(R.id.tv_level1);
        tvConstructionContentGps = root.findViewById(R.id.tv_level2);
        tvConstructionAddressGps = root.findViewById(R.id.tv_level3);
        tvDateGps = root.findViewById(R.id.time_layout);
        tvDateGpsUserToTime = root.findViewById(R.id.date2);
        tvDefaultGpsTime = root.findViewById(R.id.date3);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
