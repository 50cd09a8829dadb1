package com.yl.watermarkcamera;

import android.view.View;
import androidx.annotation.NonNull;

/**
 * Watermark type 6 (include_water_mark_type_6): time row, meeting rows, remark. Its views and ids
 * are those of type 4, so type 4's binding serves it.
 */
public final class IncludeSixBinding {
    private IncludeSixBinding() {
    }

    @NonNull
    public static IncludeFourBinding bind(@NonNull View rootView) {
        return IncludeFourBinding.bind(rootView);
    }
}
