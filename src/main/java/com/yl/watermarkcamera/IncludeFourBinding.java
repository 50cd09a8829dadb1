/*
 * Binds the type 4 watermark layout to its eleven child views: a time label row with time, date
 * and weekday texts, three level layouts, three level title texts and a remark text. bind checks
 * the children in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id. Only when all eleven are present does it build the
 * binding through the private constructor.
 */
package com.yl.watermarkcamera;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yl.watermarkcamera.ui.DateTextView;
import com.yl.watermarkcamera.ui.TimeTextView;
import com.yl.watermarkcamera.ui.WeekdayTextView;

/**
 * Watermark type 4 (include_water_mark_type_4): time row, inspection rows, remark; also type 6.
 */
public final class IncludeFourBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Typed LinearLayout, so the view with id tv_time_label2 must be one, or bind fails with
     * ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final LinearLayout tvTimeLabel2;
    @NonNull
    public final TimeTextView timeLayout4;
    @NonNull
    public final DateTextView date42;
    @NonNull
    public final WeekdayTextView date43;
    /**
     * tv_level1 is a LinearLayout here but a TextView in IncludeOneBinding, because each layout
     * decides the type behind a shared id. The two fields are therefore not interchangeable.
     */
    @NonNull
    public final LinearLayout tvLevel1;
    @NonNull
    public final TextView tvLevel1Title;
    @NonNull
    public final LinearLayout tvLevel2;
    @NonNull
    public final TextView tvLevel2Title;
    @NonNull
    public final LinearLayout tvLevel3;
    @NonNull
    public final TextView tvLevel3Title;
    @NonNull
    public final TextView tvRemark;

    /**
     * Private, so instances come only from bind, after all eleven views were found.
     */
    private IncludeFourBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tvTimeLabel2, @NonNull TimeTextView timeLayout4, @NonNull DateTextView date42, @NonNull WeekdayTextView date43, @NonNull LinearLayout tvLevel1, @NonNull TextView tvLevel1Title, @NonNull LinearLayout tvLevel2, @NonNull TextView tvLevel2Title, @NonNull LinearLayout tvLevel3, @NonNull TextView tvLevel3Title, @NonNull TextView tvRemark) {
        this.rootView = rootView;
        this.tvTimeLabel2 = tvTimeLabel2;
        this.timeLayout4 = timeLayout4;
        this.date42 = date42;
        this.date43 = date43;
        this.tvLevel1 = tvLevel1;
        this.tvLevel1Title = tvLevel1Title;
        this.tvLevel2 = tvLevel2;
        this.tvLevel2Title = tvLevel2Title;
        this.tvLevel3 = tvLevel3;
        this.tvLevel3Title = tvLevel3Title;
        this.tvRemark = tvRemark;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Binds the views of an included layout; names the first child that is missing. */
    @NonNull
    public static IncludeFourBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when one fails and the block is left, id names that
        // view for the message below.
        int id = 0;
        missing: {
            id = R.id.tv_time_label2;
            // Searches rootView's children, not rootView itself. A null result means no child has
            // this id, or the root is not a ViewGroup.
            LinearLayout tvTimeLabel2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLabel2 == null) {
                break missing;
            }
            id = R.id.time_layout4;
            TimeTextView timeLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (timeLayout4 == null) {
                break missing;
            }
            // If date42 is absent, the first two lookups succeed, id becomes R.id.date42, and the
            // break skips date43 through tv_remark, so the message names date42. A later missing
            // view is reported only once this one is present.
            id = R.id.date42;
            DateTextView date42 = ViewBindings.findChildViewById(rootView, id);
            if (date42 == null) {
                break missing;
            }
            id = R.id.date43;
            WeekdayTextView date43 = ViewBindings.findChildViewById(rootView, id);
            if (date43 == null) {
                break missing;
            }
            id = R.id.tv_level1;
            LinearLayout tvLevel1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel1 == null) {
                break missing;
            }
            id = R.id.tv_level1_title;
            TextView tvLevel1Title = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel1Title == null) {
                break missing;
            }
            id = R.id.tv_level2;
            LinearLayout tvLevel2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel2 == null) {
                break missing;
            }
            id = R.id.tv_level2_title;
            TextView tvLevel2Title = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel2Title == null) {
                break missing;
            }
            id = R.id.tv_level3;
            LinearLayout tvLevel3 = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel3 == null) {
                break missing;
            }
            id = R.id.tv_level3_title;
            TextView tvLevel3Title = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel3Title == null) {
                break missing;
            }
            id = R.id.tv_remark;
            TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missing;
            }
            // Throws ClassCastException if the included layout's root is not a LinearLayout.
            return new IncludeFourBinding((LinearLayout) rootView, tvTimeLabel2, timeLayout4, date42, date43, tvLevel1, tvLevel1Title, tvLevel2, tvLevel2Title, tvLevel3, tvLevel3Title, tvRemark);
        }
        // Reached only through a break; getResourceName turns the int id into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
