/*
 * The constructor resolves the row containers and text views of a type 1 watermark view. These are
 * a title row, three level rows, the time row with clock, date and weekday views, and the remark.
 * Lookups use findViewById without checks, so an id absent from the view leaves its field null.
 * Callers reach the title and level rows both as a LinearLayout (ll fields) and as a TextView (tv
 * fields).
 */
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
    public final LinearLayout llProjectName;
    public final LinearLayout llConstructionWorkers;
    public final LinearLayout llConstructionContent;
    public final LinearLayout llConstructionAddress;
    public final LinearLayout llTime;
    public final TextView tvProjectName;
    public final TextView tvConstructionWorkers;
    public final TextView tvConstructionContent;
    public final TextView tvConstructionAddress;
    public final TimeTextView timeText;
    public final DateTextView dateText;
    public final WeekdayTextView weekdayText;

    public MainMarkType1Binding(View root) {
        this.root = (LinearLayout) root;
        tvRemark = root.findViewById(R.id.tv_remark);
        // The field names do not follow the ids. ll_title and ll_level1 to ll_level3 are the
        // LinearLayouts, while tv_title and tv_level1 to tv_level3 are the matching TextViews. For
        // example, llProjectName is ll_title and tvProjectName is tv_title.
        llProjectName = root.findViewById(R.id.ll_title);
        llConstructionWorkers = root.findViewById(R.id.ll_level1);
        llConstructionContent = root.findViewById(R.id.ll_level2);
        llConstructionAddress = root.findViewById(R.id.ll_level3);
        // llTime reads tv_time_label, a LinearLayout despite its tv prefix.
        llTime = root.findViewById(R.id.tv_time_label);
        tvProjectName = root.findViewById(R.id.tv_title);
        tvConstructionWorkers = root.findViewById(R.id.tv_level1);
        tvConstructionContent = root.findViewById(R.id.tv_level2);
        tvConstructionAddress = root.findViewById(R.id.tv_level3);
        // time_layout, date2 and date3 are the same ids MainMarkType0Binding reads, resolved here
        // within this root only.
        timeText = root.findViewById(R.id.time_layout);
        dateText = root.findViewById(R.id.date2);
        weekdayText = root.findViewById(R.id.date3);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
