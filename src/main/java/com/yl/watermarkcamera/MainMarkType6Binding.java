package com.yl.watermarkcamera;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.yl.watermarkcamera.ui.DateTextView;
import com.yl.watermarkcamera.ui.TimeTextView;
import com.yl.watermarkcamera.ui.WeekdayTextView;

/** Views of main_mark_type6.xml, the type 6 (meeting record) watermark of the camera screen. */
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
        tvMeetingAddress = root.findViewById(R.id.tv_meeting_address);
        tvContentOfMeeting = root.findViewById(R.id.tv_content_of_meeting);
        tvMeetingAddressGps = root.findViewById(R.id.tv_meeting_address_gps);
        tvMeetingNumbers = root.findViewById(R.id.tv_meeting_numbers);
        tvContentOfMeetingGps = root.findViewById(R.id.tv_content_of_meeting_gps);
        tvMeetingAddressTitle = root.findViewById(R.id.tv_meeting_address_title);
        tvMeetingNumbersGps = root.findViewById(R.id.tv_meeting_numbers_gps);
        llUserDate = root.findViewById(R.id.ll_user_date);
        llDefaultGps = root.findViewById(R.id.ll_default_gps);
        tvDefaultGps = root.findViewById(R.id.tv_default_gps);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
