/*
 * Wraps an inflated LinearLayout and keeps typed references to nine of its children: date, place,
 * coordinate rows and remark. Callers use these references instead of doing their own lookups. The
 * constructor is private, so instances come only from bind. bind looks the children up in a fixed
 * order and stops at the first one that is absent. It then either builds the binding from all nine
 * or throws. The fields are final and set once, so a binding stays tied to the view tree it was
 * bound to.
 */
package com.yl.watermarkcamera;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yl.watermarkcamera.ui.AddressTextView;
import com.yl.watermarkcamera.ui.CustomDateTextView;
import com.yl.watermarkcamera.ui.LaTextView;
import com.yl.watermarkcamera.ui.LaTextViewFormat;
import com.yl.watermarkcamera.ui.LongTextView;
import com.yl.watermarkcamera.ui.LongTextViewFormat;

/**
 * Watermark type 7 (include_water_mark_type_7): date and time, place, latitude and longitude rows, remark.
 */
public final class IncludeSevenBinding implements ViewBinding {
    /**
     * The view given to bind, kept typed as LinearLayout; getRoot hands it back unchanged.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CustomDateTextView tvTimeLabel2;
    @NonNull
    public final AddressTextView tvLevel1;
    /**
     * Bound as a LinearLayout, not a text view, despite the tv prefix. If the layout puts a view
     * of another class at this id, the assignment cast in bind fails.
     */
    @NonNull
    public final LinearLayout tvLevel2;
    @NonNull
    public final LaTextViewFormat tvLaAndLong1;
    @NonNull
    public final LaTextView tvLaAndLong2;
    @NonNull
    public final LinearLayout tvLevel3;
    @NonNull
    public final LongTextViewFormat tvLaAndLong3;
    @NonNull
    public final LongTextView tvLaAndLong4;
    @NonNull
    public final TextView tvRemark;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so none of the arguments is
     * null.
     */
    private IncludeSevenBinding(@NonNull LinearLayout rootView, @NonNull CustomDateTextView tvTimeLabel2, @NonNull AddressTextView tvLevel1, @NonNull LinearLayout tvLevel2, @NonNull LaTextViewFormat tvLaAndLong1, @NonNull LaTextView tvLaAndLong2, @NonNull LinearLayout tvLevel3, @NonNull LongTextViewFormat tvLaAndLong3, @NonNull LongTextView tvLaAndLong4, @NonNull TextView tvRemark) {
        this.rootView = rootView;
        this.tvTimeLabel2 = tvTimeLabel2;
        this.tvLevel1 = tvLevel1;
        this.tvLevel2 = tvLevel2;
        this.tvLaAndLong1 = tvLaAndLong1;
        this.tvLaAndLong2 = tvLaAndLong2;
        this.tvLevel3 = tvLevel3;
        this.tvLaAndLong3 = tvLaAndLong3;
        this.tvLaAndLong4 = tvLaAndLong4;
        this.tvRemark = tvRemark;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Binds the views of an included layout; names the first child that is missing. */
    @NonNull
    public static IncludeSevenBinding bind(@NonNull View rootView) {
        // The starting zero never reaches the message. Each lookup first stores its id here, so
        // when a lookup comes back null this holds exactly that view's id.
        int id = 0;
        // The labeled block turns each failed lookup into a jump to the single throw below.
        // Reaching the return means all nine views were found. Lookups run top to bottom, so if
        // both tv_level1 and tv_remark are absent, only tv_level1 is reported.
        missing: {
            id = R.id.tv_time_label2;
            // findChildViewById searches below rootView, not rootView itself. Its generic result
            // is cast to the declared type on assignment, so a view of another class at this id
            // raises ClassCastException rather than the missing-view error.
            CustomDateTextView tvTimeLabel2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLabel2 == null) {
                break missing;
            }
            id = R.id.tv_level1;
            AddressTextView tvLevel1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel1 == null) {
                break missing;
            }
            id = R.id.tv_level2;
            LinearLayout tvLevel2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel2 == null) {
                break missing;
            }
            id = R.id.tv_la_and_long1;
            LaTextViewFormat tvLaAndLong1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLaAndLong1 == null) {
                break missing;
            }
            id = R.id.tv_la_and_long2;
            LaTextView tvLaAndLong2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLaAndLong2 == null) {
                break missing;
            }
            id = R.id.tv_level3;
            LinearLayout tvLevel3 = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel3 == null) {
                break missing;
            }
            id = R.id.tv_la_and_long3;
            LongTextViewFormat tvLaAndLong3 = ViewBindings.findChildViewById(rootView, id);
            if (tvLaAndLong3 == null) {
                break missing;
            }
            id = R.id.tv_la_and_long4;
            LongTextView tvLaAndLong4 = ViewBindings.findChildViewById(rootView, id);
            if (tvLaAndLong4 == null) {
                break missing;
            }
            id = R.id.tv_remark;
            TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missing;
            }
            // The cast requires the bound root itself to be a LinearLayout. Any other root throws
            // ClassCastException here, after all children were found.
            return new IncludeSevenBinding((LinearLayout) rootView, tvTimeLabel2, tvLevel1, tvLevel2, tvLaAndLong1, tvLaAndLong2, tvLevel3, tvLaAndLong3, tvLaAndLong4, tvRemark);
        }
        // Example: with tv_time_label2 and tv_level1 present but tv_level2 absent, id is
        // R.id.tv_level2. getResourceName then yields its full resource name ending in
        // id/tv_level2, which the message carries.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
