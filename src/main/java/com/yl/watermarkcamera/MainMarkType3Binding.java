/*
 * Casts an inflated type 3 watermark view to LinearLayout and resolves fifteen children with
 * unchecked findViewById. They are five row LinearLayouts with their five TextViews, the time row
 * LinearLayout, the clock, date and weekday views, and the remark. IncludeThreeBinding reads the
 * same ids but throws on an absent one. Here an absent id leaves its field null.
 */
package com.yl.watermarkcamera;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.yl.watermarkcamera.ui.DateTextView;
import com.yl.watermarkcamera.ui.TimeTextView;
import com.yl.watermarkcamera.ui.WeekdayTextView;

/** Views of include_water_mark_type_3.xml, the type 3 (property work) watermark of the camera screen. */
public final class MainMarkType3Binding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvRemark;
    public final LinearLayout llWorkContent;
    public final LinearLayout llWorkArea;
    public final LinearLayout llTime;
    public final LinearLayout llPersonInCharge;
    public final LinearLayout llCommunityName;
    public final LinearLayout llCompanyName;
    public final TextView tvWorkContent;
    public final TextView tvWorkArea;
    public final TextView tvPersonInCharge;
    public final TextView tvCommunityName;
    public final TextView tvCompanyName;
    public final TimeTextView timeText;
    public final DateTextView dateText;
    public final WeekdayTextView weekdayText;

    public MainMarkType3Binding(View root) {
        this.root = (LinearLayout) root;
        tvRemark = root.findViewById(R.id.tv_remark);
        // Fields map to positional ids. llWorkContent is tv_time_level2 and llWorkArea is
        // tv_time_level3. llPersonInCharge, llCommunityName and llCompanyName are tv_level1 to
        // tv_level3, each a LinearLayout.
        llWorkContent = root.findViewById(R.id.tv_time_level2);
        llWorkArea = root.findViewById(R.id.tv_time_level3);
        llTime = root.findViewById(R.id.tv_time_label);
        llPersonInCharge = root.findViewById(R.id.tv_level1);
        llCommunityName = root.findViewById(R.id.tv_level2);
        llCompanyName = root.findViewById(R.id.tv_level3);
        // The matching TextViews come from the title ids. For example, tvWorkContent is
        // tv_time_title2 and tvCompanyName is tv_level3_title.
        tvWorkContent = root.findViewById(R.id.tv_time_title2);
        tvWorkArea = root.findViewById(R.id.tv_time_title3);
        tvPersonInCharge = root.findViewById(R.id.tv_level1_title);
        tvCommunityName = root.findViewById(R.id.tv_level2_title);
        tvCompanyName = root.findViewById(R.id.tv_level3_title);
        // time_layout3, date32 and date33 are type 3's own clock ids, distinct from the
        // time_layout, date2 and date3 read for types 0 and 1.
        timeText = root.findViewById(R.id.time_layout3);
        dateText = root.findViewById(R.id.date32);
        weekdayText = root.findViewById(R.id.date33);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
