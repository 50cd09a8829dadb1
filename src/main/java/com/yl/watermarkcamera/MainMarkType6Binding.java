/*
 * Looks up the meeting-named views of a watermark overlay by id under the given root, once, in the
 * constructor, and exposes them as public final fields. It reads exactly the same ids, with the
 * same view classes, as MainMarkType4Binding, so the two classes differ only in their field names.
 * The root must be the overlay's own root, since these ids repeat across overlays.
 */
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
    public final LinearLayout llTime;
    public final LinearLayout llMeetingNumbers;
    public final LinearLayout llMeetingContent;
    public final LinearLayout llMeetingAddress;
    public final TextView tvMeetingNumbers;
    public final TextView tvMeetingContent;
    public final TextView tvMeetingAddress;
    public final TimeTextView timeText;
    public final DateTextView dateText;
    public final WeekdayTextView weekdayText;

    public MainMarkType6Binding(View root) {
        this.root = (LinearLayout) root;
        tvRemark = root.findViewById(R.id.tv_remark);
        llTime = root.findViewById(R.id.tv_time_label2);
        // Levels map in order: tv_level1 is the numbers row, tv_level2 the content row and
        // tv_level3 the address row, and each _title id is the text of its row.
        llMeetingNumbers = root.findViewById(R.id.tv_level1);
        llMeetingContent = root.findViewById(R.id.tv_level2);
        llMeetingAddress = root.findViewById(R.id.tv_level3);
        tvMeetingNumbers = root.findViewById(R.id.tv_level1_title);
        tvMeetingContent = root.findViewById(R.id.tv_level2_title);
        tvMeetingAddress = root.findViewById(R.id.tv_level3_title);
        // time_layout4, date42 and date43 are the same ids the type 4 binding reads for time, date
        // and weekday.
        timeText = root.findViewById(R.id.time_layout4);
        dateText = root.findViewById(R.id.date42);
        weekdayText = root.findViewById(R.id.date43);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
