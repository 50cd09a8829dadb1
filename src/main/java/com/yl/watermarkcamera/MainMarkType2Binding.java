/*
 * Casts an inflated type 2 watermark view to LinearLayout and resolves nine children with
 * unchecked findViewById, so an absent id leaves its field null. IncludeTwoBinding binds the same
 * ids but throws instead.
 */
package com.yl.watermarkcamera;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.yl.watermarkcamera.ui.AddressTextView;
import com.yl.watermarkcamera.ui.DateTextView;
import com.yl.watermarkcamera.ui.LaAndLongTextView;
import com.yl.watermarkcamera.ui.TimeTextView;
import com.yl.watermarkcamera.ui.WeekdayTextView;

/** Views of include_water_mark_type_2.xml, the type 2 (check-in) watermark of the camera screen. */
public final class MainMarkType2Binding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvRemark;
    public final AddressTextView tvAddress;
    public final LinearLayout llTime;
    public final LaAndLongTextView tvLaAndLong;
    public final LinearLayout llTitle;
    public final TextView tvTitle;
    public final TimeTextView timeText;
    public final DateTextView dateText;
    public final WeekdayTextView weekdayText;

    public MainMarkType2Binding(View root) {
        this.root = (LinearLayout) root;
        tvRemark = root.findViewById(R.id.tv_remark);
        tvAddress = root.findViewById(R.id.tv_address);
        // llTime reads tv_time_level1, the time row container.
        llTime = root.findViewById(R.id.tv_time_level1);
        // tvLaAndLong reads tv_la_ln_dt as a LaAndLongTextView. A different class at that id makes
        // this assignment throw ClassCastException.
        tvLaAndLong = root.findViewById(R.id.tv_la_ln_dt);
        // The title row is tv_title, typed LinearLayout, and its text is tv_other_title. The field
        // prefixes therefore do not match the id prefixes.
        llTitle = root.findViewById(R.id.tv_title);
        tvTitle = root.findViewById(R.id.tv_other_title);
        timeText = root.findViewById(R.id.time_layout2);
        dateText = root.findViewById(R.id.date22);
        weekdayText = root.findViewById(R.id.date23);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
