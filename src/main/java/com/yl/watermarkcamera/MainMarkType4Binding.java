/*
 * Looks up the views of one watermark overlay by id under the given root, all at once in the
 * constructor, and keeps them in public final fields so callers can set texts and visibility
 * without further lookups. The ids it reads (tv_level1 to tv_level3, tv_remark, date42 and others)
 * are also read by the type 6 and type 7 bindings. The root passed in must therefore be the
 * overlay's own root, because findViewById called from a higher parent returns the first match it
 * finds.
 */
package com.yl.watermarkcamera;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.yl.watermarkcamera.ui.DateTextView;
import com.yl.watermarkcamera.ui.TimeTextView;
import com.yl.watermarkcamera.ui.WeekdayTextView;

/** Views of include_water_mark_type_4.xml, the type 4 (inspection record) watermark of the camera screen. */
public final class MainMarkType4Binding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvRemark;
    public final LinearLayout llTime;
    public final LinearLayout llInspectionAddress;
    public final LinearLayout llInspectionPeoples;
    public final LinearLayout llInspectionContent;
    public final TextView tvInspectionAddress;
    public final TextView tvInspectionPeoples;
    public final TextView tvInspectionContent;
    public final TimeTextView timeText;
    public final DateTextView dateText;
    public final WeekdayTextView weekdayText;

    public MainMarkType4Binding(View root) {
        // Throws ClassCastException if the given root is not a LinearLayout.
        this.root = (LinearLayout) root;
        // findViewById returns null when the id is not under root, so the field stays null; a view
        // of another class at that id makes the implicit cast fail with ClassCastException.
        tvRemark = root.findViewById(R.id.tv_remark);
        llTime = root.findViewById(R.id.tv_time_label2);
        llInspectionAddress = root.findViewById(R.id.tv_level1);
        llInspectionPeoples = root.findViewById(R.id.tv_level2);
        llInspectionContent = root.findViewById(R.id.tv_level3);
        tvInspectionAddress = root.findViewById(R.id.tv_level1_title);
        tvInspectionPeoples = root.findViewById(R.id.tv_level2_title);
        tvInspectionContent = root.findViewById(R.id.tv_level3_title);
        timeText = root.findViewById(R.id.time_layout4);
        dateText = root.findViewById(R.id.date42);
        weekdayText = root.findViewById(R.id.date43);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
