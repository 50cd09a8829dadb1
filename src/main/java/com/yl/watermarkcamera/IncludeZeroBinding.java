/*
 * Keeps typed references to six children of a type 0 watermark layout. They are the clock, date
 * and weekday views plus three text views for location, coordinates and remark. bind alone creates
 * instances: it resolves each child in order and stops at the first one absent, throwing an error
 * that names it. Otherwise it wraps the root as a LinearLayout together with all six.
 * MainMarkType0Binding reads the same ids without this check.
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
 * Watermark type 0 (include_water_mark_type_0): clock, date, weekday, place, coordinates, remark.
 */
public final class IncludeZeroBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * The clock, date and weekday fields use custom view classes. The layout must declare those
     * exact classes at these ids, or the assignment cast in bind fails.
     */
    @NonNull
    public final TimeTextView timeLayout;
    @NonNull
    public final DateTextView date2;
    @NonNull
    public final WeekdayTextView date3;
    @NonNull
    public final TextView tvMapLocation;
    @NonNull
    public final TextView tvMapLaAndLong;
    @NonNull
    public final TextView tvRemark;

    private IncludeZeroBinding(@NonNull LinearLayout rootView, @NonNull TimeTextView timeLayout, @NonNull DateTextView date2, @NonNull WeekdayTextView date3, @NonNull TextView tvMapLocation, @NonNull TextView tvMapLaAndLong, @NonNull TextView tvRemark) {
        this.rootView = rootView;
        this.timeLayout = timeLayout;
        this.date2 = date2;
        this.date3 = date3;
        this.tvMapLocation = tvMapLocation;
        this.tvMapLaAndLong = tvMapLaAndLong;
        this.tvRemark = tvRemark;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Binds the views of an included layout; names the first child that is missing. */
    @NonNull
    public static IncludeZeroBinding bind(@NonNull View rootView) {
        // Every path to the throw overwrites this first, so the reported id is always the lookup
        // that returned null, never zero.
        int id = 0;
        // Lookups run top to bottom. For example, if date2 is absent, the block is left right
        // after time_layout succeeds and the message names date2.
        missing: {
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
            id = R.id.tv_map_location;
            TextView tvMapLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvMapLocation == null) {
                break missing;
            }
            id = R.id.tv_map_la_and_long;
            TextView tvMapLaAndLong = ViewBindings.findChildViewById(rootView, id);
            if (tvMapLaAndLong == null) {
                break missing;
            }
            id = R.id.tv_remark;
            TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missing;
            }
            // All six lookups succeeded; the cast requires the root view itself to be a
            // LinearLayout.
            return new IncludeZeroBinding((LinearLayout) rootView, timeLayout, date2, date3, tvMapLocation, tvMapLaAndLong, tvRemark);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
