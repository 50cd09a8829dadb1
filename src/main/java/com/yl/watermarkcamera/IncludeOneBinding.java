/*
 * Binds the type 1 watermark layout to its thirteen child views. These are a title layout and
 * text, three level layouts with their level texts, a time label row with time, date and weekday
 * texts, and a remark text. bind looks each one up in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so only a complete set reaches the
 * private constructor.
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
 * Watermark type 1 (include_water_mark_type_1): project rows, time row, remark.
 */
public final class IncludeOneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final LinearLayout llLevel1;
    /**
     * tv_level1 names a TextView here and a LinearLayout in IncludeFourBinding; ids are shared
     * across layouts, so the type comes from this layout file.
     */
    @NonNull
    public final TextView tvLevel1;
    @NonNull
    public final LinearLayout llLevel2;
    @NonNull
    public final TextView tvLevel2;
    @NonNull
    public final LinearLayout llLevel3;
    @NonNull
    public final TextView tvLevel3;
    /**
     * Typed LinearLayout, so the view with id tv_time_label must be one, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout tvTimeLabel;
    /**
     * Typed TimeTextView; bind casts the view found for time_layout to this class.
     */
    @NonNull
    public final TimeTextView timeLayout;
    @NonNull
    public final DateTextView date2;
    @NonNull
    public final WeekdayTextView date3;
    @NonNull
    public final TextView tvRemark;

    /**
     * Private, so only bind creates a binding, after all thirteen lookups succeed.
     */
    private IncludeOneBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTitle, @NonNull TextView tvTitle, @NonNull LinearLayout llLevel1, @NonNull TextView tvLevel1, @NonNull LinearLayout llLevel2, @NonNull TextView tvLevel2, @NonNull LinearLayout llLevel3, @NonNull TextView tvLevel3, @NonNull LinearLayout tvTimeLabel, @NonNull TimeTextView timeLayout, @NonNull DateTextView date2, @NonNull WeekdayTextView date3, @NonNull TextView tvRemark) {
        this.rootView = rootView;
        this.llTitle = llTitle;
        this.tvTitle = tvTitle;
        this.llLevel1 = llLevel1;
        this.tvLevel1 = tvLevel1;
        this.llLevel2 = llLevel2;
        this.tvLevel2 = tvLevel2;
        this.llLevel3 = llLevel3;
        this.tvLevel3 = tvLevel3;
        this.tvTimeLabel = tvTimeLabel;
        this.timeLayout = timeLayout;
        this.date2 = date2;
        this.date3 = date3;
        this.tvRemark = tvRemark;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Binds the views of an included layout; names the first child that is missing. */
    @NonNull
    public static IncludeOneBinding bind(@NonNull View rootView) {
        // Starts at 0, but each step overwrites it before its lookup, so at a break it holds the
        // id that was not found.
        int id = 0;
        missing: {
            id = R.id.ll_title;
            // Finds the view among rootView's children; a root that is not a ViewGroup gives null
            // here, and bind then throws for ll_title.
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missing;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missing;
            }
            id = R.id.ll_level1;
            LinearLayout llLevel1 = ViewBindings.findChildViewById(rootView, id);
            if (llLevel1 == null) {
                break missing;
            }
            id = R.id.tv_level1;
            TextView tvLevel1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel1 == null) {
                break missing;
            }
            id = R.id.ll_level2;
            LinearLayout llLevel2 = ViewBindings.findChildViewById(rootView, id);
            if (llLevel2 == null) {
                break missing;
            }
            id = R.id.tv_level2;
            TextView tvLevel2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel2 == null) {
                break missing;
            }
            id = R.id.ll_level3;
            LinearLayout llLevel3 = ViewBindings.findChildViewById(rootView, id);
            if (llLevel3 == null) {
                break missing;
            }
            // If tv_level3 is missing but the seven views before it exist, id is R.id.tv_level3
            // when the break runs. The last five lookups are then skipped, and the message ends
            // with the resource name of tv_level3.
            id = R.id.tv_level3;
            TextView tvLevel3 = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel3 == null) {
                break missing;
            }
            id = R.id.tv_time_label;
            LinearLayout tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLabel == null) {
                break missing;
            }
            id = R.id.time_layout;
            TimeTextView timeLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) {
                break missing;
            }
            id = R.id.date2;
            DateTextView date2 = ViewBindings.findChildViewById(rootView, id);
            if (date2 == null) {
                break missing;
            }
            id = R.id.date3;
            WeekdayTextView date3 = ViewBindings.findChildViewById(rootView, id);
            if (date3 == null) {
                break missing;
            }
            // IncludeFourBinding also looks up tv_remark, but each binding searches only under its
            // own root, so neither picks up the other's remark.
            id = R.id.tv_remark;
            TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missing;
            }
            // The cast throws ClassCastException if the included layout's root is not a
            // LinearLayout.
            return new IncludeOneBinding((LinearLayout) rootView, llTitle, tvTitle, llLevel1, tvLevel1, llLevel2, tvLevel2, llLevel3, tvLevel3, tvTimeLabel, timeLayout, date2, date3, tvRemark);
        }
        // Reached only through a break; getResourceName makes the message show the id's name
        // rather than its number.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
