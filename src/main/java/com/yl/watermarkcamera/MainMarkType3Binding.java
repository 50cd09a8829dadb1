package com.yl.watermarkcamera;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.yl.watermarkcamera.ui.DateTextView;
import com.yl.watermarkcamera.ui.TimeTextView;
import com.yl.watermarkcamera.ui.WeekdayTextView;

/** Views of main_mark_type3.xml, the type 3 (property work) watermark of the camera screen. */
public final class MainMarkType3Binding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvRemark;
    public final LinearLayout llWorkContent;
    public final LinearLayout llWorkArea;
    public final LinearLayout llUserTime;
    public final LinearLayout llPersonInCharge;
    public final LinearLayout llDefaultCodeTitle;
    public final LinearLayout llDefaultCompanyNameTitle;
    public final TextView tvWorkContentGps;
    public final TextView tvWorkAreaGps;
    public final TextView tvPersonInChargeGps;
    public final TextView tvDefaultCode;
    public final TextView tvDefaultCompanyName;
    public final TimeTextView llUserDate;
    public final DateTextView llDefaultGps;
    public final WeekdayTextView tvDefaultGps;

    public MainMarkType3Binding(View root) {
        this.root = (LinearLayout) root;
        tvRemark = root.findViewById(R.id.tv_remark);
        llWorkContent = root.findViewById(R.id.ll_work_content);
        llWorkArea = root.findViewById(R.id.ll_work_area);
        llUserTime = root.findViewById(R.id.ll_user_time);
        llPersonInCharge = root.findViewById(R.id.ll_person_in_charge);
        llDefaultCodeTitle = root.findViewById(R.id.ll_default_code_title);
        llDefaultCompanyNameTitle = root.findViewById(R.id.ll_default_company_name_title);
        tvWorkContentGps = root.findViewById(R.id.tv_work_content_gps);
        tvWorkAreaGps = root.findViewById(R.id.tv_work_area_gps);
        tvPersonInChargeGps = root.findViewById(R.id.tv_person_in_charge_gps);
        tvDefaultCode = root.findViewById(R.id.tv_default_code);
        tvDefaultCompanyName = root.findViewById(R.id.tv_default_company_name);
        llUserDate = root.findViewById(R.id.ll_user_date);
        llDefaultGps = root.findViewById(R.id.ll_default_gps);
        tvDefaultGps = root.findViewById(R.id.tv_default_gps);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
