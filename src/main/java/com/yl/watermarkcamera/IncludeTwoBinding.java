/*
 * Keeps typed references to nine children of a type 2 watermark layout. They are a title row and
 * its text, a time row with clock, date and weekday views, the address view, the coordinate view
 * and the remark. An instance exists only through bind, which resolves the children in a fixed
 * order. It either returns a binding holding all of them or throws, naming the first one absent.
 * MainMarkType2Binding reads these same ids without the check.
 */
package com.yl.watermarkcamera;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yl.watermarkcamera.ui.AddressTextView;
import com.yl.watermarkcamera.ui.DateTextView;
import com.yl.watermarkcamera.ui.LaAndLongTextView;
import com.yl.watermarkcamera.ui.TimeTextView;
import com.yl.watermarkcamera.ui.WeekdayTextView;

/**
 * Watermark type 2 (include_water_mark_type_2): title, clock row, place, coordinates, remark.
 */
public final class IncludeTwoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * tv_title is bound as a LinearLayout, the title row. The title text itself is tvOtherTitle,
     * at tv_other_title.
     */
    @NonNull
    public final LinearLayout tvTitle;
    @NonNull
    public final TextView tvOtherTitle;
    @NonNull
    public final LinearLayout tvTimeLevel1;
    @NonNull
    public final TimeTextView timeLayout2;
    @NonNull
    public final DateTextView date22;
    @NonNull
    public final WeekdayTextView date23;
    @NonNull
    public final AddressTextView tvAddress;
    @NonNull
    public final LaAndLongTextView tvLaLnDt;
    @NonNull
    public final TextView tvRemark;

    /**
     * Reached only from bind, once every lookup has returned non-null.
     */
    private IncludeTwoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tvTitle, @NonNull TextView tvOtherTitle, @NonNull LinearLayout tvTimeLevel1, @NonNull TimeTextView timeLayout2, @NonNull DateTextView date22, @NonNull WeekdayTextView date23, @NonNull AddressTextView tvAddress, @NonNull LaAndLongTextView tvLaLnDt, @NonNull TextView tvRemark) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvOtherTitle = tvOtherTitle;
        this.tvTimeLevel1 = tvTimeLevel1;
        this.timeLayout2 = timeLayout2;
        this.date22 = date22;
        this.date23 = date23;
        this.tvAddress = tvAddress;
        this.tvLaLnDt = tvLaLnDt;
        this.tvRemark = tvRemark;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Binds the views of an included layout; names the first child that is missing. */
    @NonNull
    public static IncludeTwoBinding bind(@NonNull View rootView) {
        // Set to the current id before each lookup, so after a break it names the lookup that
        // failed; the starting zero is never reported.
        int id = 0;
        // A null from any lookup leaves this block for the throw and skips the remaining lookups.
        // With tv_address and tv_la_ln_dt both absent, only tv_address is reported.
        missing: {
            id = R.id.tv_title;
            // Searches the root's descendants. The assignment casts the generic result, so a view
            // of a different class at this id throws ClassCastException.
            LinearLayout tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missing;
            }
            id = R.id.tv_other_title;
            TextView tvOtherTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherTitle == null) {
                break missing;
            }
            id = R.id.tv_time_level1;
            LinearLayout tvTimeLevel1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLevel1 == null) {
                break missing;
            }
            id = R.id.time_layout2;
            TimeTextView timeLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (timeLayout2 == null) {
                break missing;
            }
            id = R.id.date22;
            DateTextView date22 = ViewBindings.findChildViewById(rootView, id);
            if (date22 == null) {
                break missing;
            }
            id = R.id.date23;
            WeekdayTextView date23 = ViewBindings.findChildViewById(rootView, id);
            if (date23 == null) {
                break missing;
            }
            id = R.id.tv_address;
            AddressTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missing;
            }
            id = R.id.tv_la_ln_dt;
            LaAndLongTextView tvLaLnDt = ViewBindings.findChildViewById(rootView, id);
            if (tvLaLnDt == null) {
                break missing;
            }
            id = R.id.tv_remark;
            TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missing;
            }
            // The root must itself be a LinearLayout for this cast; otherwise ClassCastException
            // arises here, after all children were found.
            return new IncludeTwoBinding((LinearLayout) rootView, tvTitle, tvOtherTitle, tvTimeLevel1, timeLayout2, date22, date23, tvAddress, tvLaLnDt, tvRemark);
        }
        // getResourceName turns id into its full resource name, ending in id/ followed by the
        // child's layout id, for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
