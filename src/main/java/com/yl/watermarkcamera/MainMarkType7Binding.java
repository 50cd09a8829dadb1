/*
 * Looks up the address, coordinate and date views of a watermark overlay under the given root,
 * once, in the constructor. It reads some ids that the type 4 and type 6 bindings read as other
 * view classes. Here tv_time_label2 becomes a CustomDateTextView and tv_level1 an AddressTextView.
 * The root must therefore be the overlay whose views have these classes, or the casts fail with
 * ClassCastException.
 */
package com.yl.watermarkcamera;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.yl.watermarkcamera.ui.AddressTextView;
import com.yl.watermarkcamera.ui.CustomDateTextView;
import com.yl.watermarkcamera.ui.LaTextView;
import com.yl.watermarkcamera.ui.LaTextViewFormat;
import com.yl.watermarkcamera.ui.LongTextView;
import com.yl.watermarkcamera.ui.LongTextViewFormat;

/** Views of include_water_mark_type_7.xml, the type 7 (address and coordinates) watermark of the camera screen. */
public final class MainMarkType7Binding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvRemark;
    public final LinearLayout llLa;
    public final LinearLayout llLong;
    public final CustomDateTextView dateText;
    public final AddressTextView tvLocationAddress;
    public final LaTextViewFormat tvLaLabel;
    public final LaTextView tvLaValue;
    public final LongTextView tvLongValue;
    public final LongTextViewFormat tvLongLabel;

    public MainMarkType7Binding(View root) {
        this.root = (LinearLayout) root;
        tvRemark = root.findViewById(R.id.tv_remark);
        llLa = root.findViewById(R.id.tv_level2);
        llLong = root.findViewById(R.id.tv_level3);
        dateText = root.findViewById(R.id.tv_time_label2);
        tvLocationAddress = root.findViewById(R.id.tv_level1);
        // The four tv_la_and_long ids alternate label and value: 1 is the latitude label, 2 the
        // latitude value, 3 the longitude label and 4 the longitude value.
        tvLaLabel = root.findViewById(R.id.tv_la_and_long1);
        tvLaValue = root.findViewById(R.id.tv_la_and_long2);
        tvLongValue = root.findViewById(R.id.tv_la_and_long4);
        tvLongLabel = root.findViewById(R.id.tv_la_and_long3);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
