/*
 * Keeps typed references to fifteen children of a type 3 watermark layout. They are a time row
 * with its clock, date and weekday views, two further time rows with title texts, three level rows
 * with title texts, and the remark. bind is the only way to get an instance: it resolves every
 * child in a fixed order and aborts at the first one that is absent. Otherwise it builds the
 * binding around the root, cast to LinearLayout. MainMarkType3Binding reads the same ids with
 * plain findViewById and no check.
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
 * Watermark type 3 (include_water_mark_type_3): time row, work and property rows, remark.
 */
public final class IncludeThreeBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view that was passed to bind, typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Despite the tv prefix this is the LinearLayout of the time row. timeLayout3, date32 and
     * date33 are separate fields, looked up from the same root rather than from this row.
     */
    @NonNull
    public final LinearLayout tvTimeLabel;
    @NonNull
    public final TimeTextView timeLayout3;
    @NonNull
    public final DateTextView date32;
    @NonNull
    public final WeekdayTextView date33;
    /**
     * tvTimeLevel2, tvTimeLevel3 and tvLevel1 to tvLevel3 are LinearLayouts, while the matching
     * Title fields are TextViews. Changing one of these widgets in the layout requires changing
     * its field type here, or the assignment cast in bind fails.
     */
    @NonNull
    public final LinearLayout tvTimeLevel2;
    @NonNull
    public final TextView tvTimeTitle2;
    @NonNull
    public final LinearLayout tvTimeLevel3;
    @NonNull
    public final TextView tvTimeTitle3;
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
     * Private and fed only by bind after every lookup succeeded, so all fifteen fields are
     * non-null.
     */
    private IncludeThreeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tvTimeLabel, @NonNull TimeTextView timeLayout3, @NonNull DateTextView date32, @NonNull WeekdayTextView date33, @NonNull LinearLayout tvTimeLevel2, @NonNull TextView tvTimeTitle2, @NonNull LinearLayout tvTimeLevel3, @NonNull TextView tvTimeTitle3, @NonNull LinearLayout tvLevel1, @NonNull TextView tvLevel1Title, @NonNull LinearLayout tvLevel2, @NonNull TextView tvLevel2Title, @NonNull LinearLayout tvLevel3, @NonNull TextView tvLevel3Title, @NonNull TextView tvRemark) {
        this.rootView = rootView;
        this.tvTimeLabel = tvTimeLabel;
        this.timeLayout3 = timeLayout3;
        this.date32 = date32;
        this.date33 = date33;
        this.tvTimeLevel2 = tvTimeLevel2;
        this.tvTimeTitle2 = tvTimeTitle2;
        this.tvTimeLevel3 = tvTimeLevel3;
        this.tvTimeTitle3 = tvTimeTitle3;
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
    public static IncludeThreeBinding bind(@NonNull View rootView) {
        // The initial zero is overwritten before the first lookup. After a failed lookup, id keeps
        // that lookup's own id, which is what the exception reports.
        int id = 0;
        // Each null result breaks out of this block to the throw, and the remaining lookups are
        // skipped. Only when all fifteen succeed does control reach the return. Because the checks
        // run top to bottom, the earliest absent id in this sequence is the one named. For
        // example, with date33 and tv_remark both absent, the error names date33.
        missing: {
            id = R.id.tv_time_label;
            // findChildViewById looks only among the descendants of rootView. Its result is cast
            // to the variable's type on assignment, so a view of another class under this id
            // throws ClassCastException instead of taking the missing path.
            LinearLayout tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLabel == null) {
                break missing;
            }
            id = R.id.time_layout3;
            TimeTextView timeLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (timeLayout3 == null) {
                break missing;
            }
            id = R.id.date32;
            DateTextView date32 = ViewBindings.findChildViewById(rootView, id);
            if (date32 == null) {
                break missing;
            }
            id = R.id.date33;
            WeekdayTextView date33 = ViewBindings.findChildViewById(rootView, id);
            if (date33 == null) {
                break missing;
            }
            id = R.id.tv_time_level2;
            LinearLayout tvTimeLevel2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLevel2 == null) {
                break missing;
            }
            id = R.id.tv_time_title2;
            TextView tvTimeTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeTitle2 == null) {
                break missing;
            }
            id = R.id.tv_time_level3;
            LinearLayout tvTimeLevel3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLevel3 == null) {
                break missing;
            }
            id = R.id.tv_time_title3;
            TextView tvTimeTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeTitle3 == null) {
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
            // Arguments follow the constructor's parameter order. Swapping two of the same type,
            // such as two of the TextViews, would still compile and bind the wrong views to those
            // fields. The LinearLayout cast needs the root itself to be one.
            return new IncludeThreeBinding((LinearLayout) rootView, tvTimeLabel, timeLayout3, date32, date33, tvTimeLevel2, tvTimeTitle2, tvTimeLevel3, tvTimeTitle3, tvLevel1, tvLevel1Title, tvLevel2, tvLevel2Title, tvLevel3, tvLevel3Title, tvRemark);
        }
        // getResourceName turns the numeric id into its full resource name, for example one ending
        // in id/tv_level2_title, so the message identifies the child by its layout name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
