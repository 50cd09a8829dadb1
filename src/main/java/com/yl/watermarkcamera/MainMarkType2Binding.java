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
    public final AddressTextView tvHotCaseAddress;
    public final LinearLayout tvTime;
    public final LaAndLongTextView tvGps;
    public final LinearLayout tvHotCase;
    public final TextView tvHotCaseTitle;
    public final TimeTextView llUserDate;
    public final DateTextView llDefaultGps;
    public final WeekdayTextView tvDefaultGps;

    public MainMarkType2Binding(View root) {
        this.root = (LinearLayout) root;
        tvRemark = root.findViewById(R.id.tv_remark);
        tvHotCaseAddress = root.findViewById(R.id.tv_address);
        tvTime = root.findViewById(R.id.tv_time_level1);
        tvGps = root.findViewById(R.id.tv_la_ln_dt);
        tvHotCase = root.findViewById(R.id.tv_title);
        tvHotCaseTitle = root.findViewById(R.id.tv_other_title);
        llUserDate = root.findViewById(R.id.time_layout2);
        llDefaultGps = root.findViewById(R.id.date22);
        tvDefaultGps = root.findViewById(R.id.date23);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
