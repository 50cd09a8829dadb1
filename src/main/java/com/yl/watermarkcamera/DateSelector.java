/*
 * Parcelable contract for a date selection, generic in the selection type S: it exposes the
 * selected days and ranges, whether the selection is complete, a theme style resource and the
 * current selection, which may be null.
 */
package com.yl.watermarkcamera;

import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;
import androidx.core.util.Pair;

import java.util.Collection;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public interface DateSelector<S> extends Parcelable {
    void d();

    @NonNull
    String e();

    @NonNull
    Collection<Pair<Long, Long>> getSelectedRanges();

    @StyleRes
    int getThemeResId();

    boolean isSelectionComplete();

    @NonNull
    String i();

    @NonNull
    Collection<Long> getSelectedDays();

    @Nullable
    S getSelection();

    @NonNull
    View l();
}
