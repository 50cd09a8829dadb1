/*
 * Built directly from an inflated type 0 watermark view: the constructor casts it to LinearLayout
 * and fills six fields with findViewById. IncludeZeroBinding binds the same ids but throws on an
 * absent one. Here an absent id just leaves its field null.
 */
package com.yl.watermarkcamera;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.yl.watermarkcamera.ui.DateTextView;
import com.yl.watermarkcamera.ui.TimeTextView;
import com.yl.watermarkcamera.ui.WeekdayTextView;

/** Views of include_water_mark_type_0.xml, the type 0 (time and place) watermark of the camera screen. */
public final class MainMarkType0Binding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvRemark;
    public final TextView tvLocation;
    public final TextView tvLaAndLong;
    public final TimeTextView timeText;
    public final DateTextView dateText;
    public final WeekdayTextView weekdayText;

    public MainMarkType0Binding(View root) {
        this.root = (LinearLayout) root;
        tvRemark = root.findViewById(R.id.tv_remark);
        // The field names differ from the ids: tvLocation reads tv_map_location, dateText reads
        // date2 and weekdayText reads date3.
        tvLocation = root.findViewById(R.id.tv_map_location);
        tvLaAndLong = root.findViewById(R.id.tv_map_la_and_long);
        timeText = root.findViewById(R.id.time_layout);
        dateText = root.findViewById(R.id.date2);
        weekdayText = root.findViewById(R.id.date3);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
