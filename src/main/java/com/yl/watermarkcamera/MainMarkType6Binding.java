package com.yl.watermarkcamera;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.yl.watermarkcamera.ui.DateTextView;
import com.yl.watermarkcamera.ui.TimeTextView;
import com.yl.watermarkcamera.ui.WeekdayTextView;

/** Views of include_water_mark_type_6.xml, the type 6 (meeting record) watermark of the camera screen. */
public final class MainMarkType6Binding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvRemark;
    public final LinearLayout tvMeetingAddress;
    public final LinearLayout tvContentOfMeeting;
    public final LinearLayout tvMeetingAddressGps;
    public final LinearLayout tvMeetingNumbers;
    public final TextView tvContentOfMeetingGps;
    public final TextView tvMeetingAddressTitle;
    public final TextView tvMeetingNumbersGps;
    public final TimeTextView llUserDate;
    public final DateTextView llDefaultGps;
    public final WeekdayTextView tvDefaultGps;

    public MainMarkType6Binding(View root) {
        this.root = (LinearLayout) root;
        tvRemark = root.findViewById(R.id.tv_remark);
        tvMeetingAddress = root.findViewById(R.id.tv_time_label2);
        tvContentOfMeeting = root.findViewById(R.id.tv_level1);
        tvMeetingAddressGps = root.findViewById(R.id.tv_level2);
        tvMeetingNumbers = root.findViewById(R.id.tv_level3);
        tvContentOfMeetingGps = root.findViewById(R.id.tv_level1_title);
        tvMeetingAddressTitle = root.findViewById(R.id.tv_level2_title);
        tvMeetingNumbersGps = root.findViewById(R.id.tv_level3_title);
        llUserDate = root.findViewById(R.id.time_layout4);
        llDefaultGps = root.findViewById(R.id.date42);
        tvDefaultGps = root.findViewById(R.id.date43);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
